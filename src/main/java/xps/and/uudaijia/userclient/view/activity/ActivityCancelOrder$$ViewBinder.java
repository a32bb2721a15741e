/*
 * Butter Knife view binder for ActivityCancelOrder. bind creates an InnerUnbinder whose
 * constructor finds each annotated view in source and stores it in the matching target field. It
 * also gives the back icon and the confirm button click listeners that forward to
 * target.onViewClicked. unbind is the reverse step. It nulls the same fields, detaches both
 * listeners and drops the target, so it can succeed only once per bind.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class ActivityCancelOrder$$ViewBinder<T extends ActivityCancelOrder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so unbind can undo exactly what the constructor
   * set up.
   */
  protected static class InnerUnbinder<T extends ActivityCancelOrder> implements Unbinder {
    protected T target;

    /**
     * The back icon, kept so unbind can remove its click listener.
     */
    private View view2131689618;

    /**
     * The confirm button, kept for the same reason as the back icon.
     */
    private View view2131689659;

    /**
     * Lookups go in layout-field order. A required lookup fails when its id is not in source, so
     * every id listed here must exist in the activity's layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only names the field and method in the failure message for a
      // missing view.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131689618 = view;
      // The debouncing listener drops further clicks that arrive before the current one has been
      // dispatched, so a double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      // Plain View field, so no cast type is given.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.tbReason1 = finder.findRequiredViewAsType(source, R.id.tb_reason_1, "field 'tbReason1'", ToggleButton.class);
      target.tbReason2 = finder.findRequiredViewAsType(source, R.id.tb_reason_2, "field 'tbReason2'", ToggleButton.class);
      target.tbReason3 = finder.findRequiredViewAsType(source, R.id.tb_reason_3, "field 'tbReason3'", ToggleButton.class);
      target.tbReason4 = finder.findRequiredViewAsType(source, R.id.tb_reason_4, "field 'tbReason4'", ToggleButton.class);
      target.etReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
      target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
      view2131689659 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.tbReason1 = null;
      target.tbReason2 = null;
      target.tbReason3 = null;
      target.tbReason4 = null;
      target.etReason = null;
      target.btConfirm = null;

      // Detaching the listeners stops the views from keeping the target reachable through the
      // anonymous listener classes.
      view2131689618.setOnClickListener(null);
      view2131689618 = null;
      view2131689659.setOnClickListener(null);
      view2131689659 = null;

      this.target = null;
    }
  }
}
