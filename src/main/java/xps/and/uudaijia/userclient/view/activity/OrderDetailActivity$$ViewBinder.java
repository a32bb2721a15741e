/*
 * Wires the order-detail screen's views to the fields of an OrderDetailActivity. bind creates an
 * InnerUnbinder, whose constructor looks up each view by resource id inside source and stores it
 * on the target. It also hooks the back arrow and the call-driver icon to target.onViewClicked.
 * unbind reverses this: it nulls every bound field, detaches both click listeners and drops the
 * target, so it may run only once per bind.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the InnerUnbinder constructor, so the returned object already
    // holds every binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target field so that unbind can still reach this view to remove its
     * click listener.
     */
    private View actionbarIvBackView;

    private View ivCallDriverView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The findRequired lookups fail when the id is absent from source, and the quoted text names
      // the field in that failure; the AsType variants also cast to the given class.
      target.actionbar_al = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbar_al'", AutoRelativeLayout.class);
      View view;
      // One lookup serves both the field and the click listener, so the text mentions both.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
      // in progress, which keeps quick repeated taps from calling onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
      target.ivDriverHeader = finder.findRequiredViewAsType(source, R.id.iv_driver_header, "field 'ivDriverHeader'", ImageView.class);
      target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_call_driver, "field 'ivCallDriver' and method 'onViewClicked'");
      target.ivCallDriver = finder.castView(view, R.id.iv_call_driver, "field 'ivCallDriver'");
      ivCallDriverView = view;
      // Same forwarding as for the back arrow; onViewClicked tells the two sources apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.alStartLocation = finder.findRequiredViewAsType(source, R.id.al_start_location, "field 'alStartLocation'", AutoLinearLayout.class);
      target.tvStartLocation = finder.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
      target.tvEndLocation = finder.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
      target.al_order_panle = finder.findRequiredViewAsType(source, R.id.al_order_panle, "field 'al_order_panle'", AutoLinearLayout.class);
      target.af = finder.findRequiredViewAsType(source, R.id.af, "field 'af'", AutoFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbar_al = null;
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.container = null;
      target.ivDriverHeader = null;
      target.tvDriverName = null;
      target.ivCallDriver = null;
      target.tvStartTime = null;
      target.alStartLocation = null;
      target.tvStartLocation = null;
      target.tvEndLocation = null;
      target.al_order_panle = null;
      target.af = null;

      // The listeners hold references to target through the anonymous classes, so they are
      // detached before the saved views are released.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      ivCallDriverView.setOnClickListener(null);
      ivCallDriverView = null;

      // Cleared last; its null value is what makes a later unbind fail.
      this.target = null;
    }
  }
}
