/*
 * Butter Knife view binder for CancelActivity_v2. The InnerUnbinder constructor looks up every
 * annotated view in source and assigns it to the matching target field. It gives seven views
 * debouncing click listeners that forward to target.onViewClicked: the back icon, the five reason
 * rows al1 to al5 and the cancel-order button. The checkboxes cb1 to cb5 get no listener. Taps
 * land on their rows, and the activity sets the boxes from there. unbind nulls every field,
 * detaches all seven listeners and clears the target. A second call throws.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class CancelActivity_v2$$ViewBinder<T extends CancelActivity_v2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each clickable view is kept in its own field so unbind can detach the listener it attached.
   */
  protected static class InnerUnbinder<T extends CancelActivity_v2> implements Unbinder {
    protected T target;

    /**
     * Back icon view. The next five fields are rows al1 to al5 in order, and the last is the
     * cancel-order button.
     */
    private View view2131689618;

    private View view2131689644;

    private View view2131689646;

    private View view2131689648;

    private View view2131689650;

    private View view2131689652;

    private View view2131689654;

    /**
     * Lookups follow field order. Each required lookup fails if its id is absent from source, so
     * the layout must contain all seventeen ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method, and it appears only in the failure
      // message for a missing view.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131689618 = view;
      // The debouncing listener ignores repeat clicks that come before the previous click is
      // dispatched, so a fast double tap on the cancel button sends one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      // Each checkbox is bound just before its row. Only the row receives clicks.
      target.cb1 = finder.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_1, "field 'al1' and method 'onViewClicked'");
      target.al1 = finder.castView(view, R.id.al_1, "field 'al1'");
      view2131689644 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cb2 = finder.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_2, "field 'al2' and method 'onViewClicked'");
      target.al2 = finder.castView(view, R.id.al_2, "field 'al2'");
      view2131689646 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cb3 = finder.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_3, "field 'al3' and method 'onViewClicked'");
      target.al3 = finder.castView(view, R.id.al_3, "field 'al3'");
      view2131689648 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cb4 = finder.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_4, "field 'al4' and method 'onViewClicked'");
      target.al4 = finder.castView(view, R.id.al_4, "field 'al4'");
      view2131689650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cb5 = finder.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.al_5, "field 'al5' and method 'onViewClicked'");
      target.al5 = finder.castView(view, R.id.al_5, "field 'al5'");
      view2131689652 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The reason text field is bound without a listener. The activity only toggles its
      // visibility and reads its text.
      target.etReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_cancel_order, "field 'btCancelOrder' and method 'onViewClicked'");
      target.btCancelOrder = finder.castView(view, R.id.bt_cancel_order, "field 'btCancelOrder'");
      view2131689654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a double unbind: the first call sets target to null, and a second call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is nulled, 17 in all, so the activity holds no views after unbinding.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.cb1 = null;
      target.al1 = null;
      target.cb2 = null;
      target.al2 = null;
      target.cb3 = null;
      target.al3 = null;
      target.cb4 = null;
      target.al4 = null;
      target.cb5 = null;
      target.al5 = null;
      target.etReason = null;
      target.btCancelOrder = null;

      // All seven listeners are removed before the target is dropped. Otherwise the views would
      // still reach the activity through the listeners.
      view2131689618.setOnClickListener(null);
      view2131689618 = null;
      view2131689644.setOnClickListener(null);
      view2131689644 = null;
      view2131689646.setOnClickListener(null);
      view2131689646 = null;
      view2131689648.setOnClickListener(null);
      view2131689648 = null;
      view2131689650.setOnClickListener(null);
      view2131689650 = null;
      view2131689652.setOnClickListener(null);
      view2131689652 = null;
      view2131689654.setOnClickListener(null);
      view2131689654 = null;

      this.target = null;
    }
  }
}
