/*
 * Wires the comment screen's views into fields of a CommentDriverActivity and sends its back-arrow
 * and confirm-button clicks to the activity's onViewClicked. bind only creates an InnerUnbinder,
 * whose constructor does every lookup in one pass against the given source. The returned unbinder
 * later clears each field and listener it set. It keeps the two clickable views so it can detach
 * their listeners, and it supports a single unbind.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.view.RatingBar;

public class CommentDriverActivity$$ViewBinder<T extends CommentDriverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the constructor, so a view that is missing or of the wrong type
    // fails here rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommentDriverActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener. It is the same view object as
     * target.actionbarIvBack, which unbind clears separately.
     */
    private View actionbarIvBackView;

    private View btConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error raised when source has no view with this id.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // DebouncingOnClickListener suppresses a second click in the same quick burst, so a double
      // tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.ivDriverHead = finder.findRequiredViewAsType(source, R.id.iv_driver_head, "field 'ivDriverHead'", ImageView.class);
      target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
      target.etReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
      // The confirm button reuses the same local and the same handler, and onViewClicked tells the
      // two apart by view id.
      view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
      target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
      btConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.businessRatingBar = finder.findRequiredViewAsType(source, R.id.business_RatingBar, "field 'businessRatingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.ivDriverHead = null;
      target.tvDriverName = null;
      target.etReason = null;
      target.btConfirm = null;
      target.businessRatingBar = null;

      // Listeners are detached through the kept views rather than the target fields, since those
      // fields were nulled just above.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      btConfirmView.setOnClickListener(null);
      btConfirmView = null;

      this.target = null;
    }
  }
}
