/*
 * Binds the views of a YHJSYActivity layout to its fields and sends clicks from four views to
 * target.onViewClicked: the back icon, the right-hand action-bar text and the two tab labels. The
 * InnerUnbinder constructor does all the lookups, throwing if an id is missing or a view has the
 * wrong type, and keeps each clickable view in a field of its own. unbind then clears the target's
 * fields and those four listeners, and nulls its own target so that only the first call succeeds.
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

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class YHJSYActivity$$ViewBinder<T extends YHJSYActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YHJSYActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields mirror the four views that get listeners; unbind needs them because the
     * target's copies are already nulled by that point.
     */
    private View actionbarIvBackView;

    private View actionbarTvRightView;

    private View tvDaijiaView;

    private View tvPincheView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // YHJSYActivity.init replaces this listener with the activity's own onClick on the back
          // icon, so this route is not the one taken for back clicks.
          target.onViewClicked(p0);
        }
      });
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      // Unlike the title, the right-hand text is clickable here; its click is what sends the
      // no-coupon broadcast in YHJSYActivity.
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "field 'actionbarTvRight' and method 'onViewClicked'");
      target.actionbarTvRight = finder.castView(view, R.id.actionbar_tv_right, "field 'actionbarTvRight'");
      actionbarTvRightView = view;
      // The debouncing wrapper drops a click that arrives while an earlier one is still pending,
      // so a quick double tap is unlikely to send the broadcast twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_daijia, "field 'tvDaijia' and method 'onViewClicked'");
      target.tvDaijia = finder.castView(view, R.id.tv_daijia, "field 'tvDaijia'");
      tvDaijiaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vIndicatorDaijia = finder.findRequiredView(source, R.id.v_indicator_daijia, "field 'vIndicatorDaijia'");
      target.alDaijia = finder.findRequiredViewAsType(source, R.id.al_daijia, "field 'alDaijia'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinche' and method 'onViewClicked'");
      target.tvPinche = finder.castView(view, R.id.tv_pinche, "field 'tvPinche'");
      tvPincheView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vIndicatorPinche = finder.findRequiredView(source, R.id.v_indicator_pinche, "field 'vIndicatorPinche'");
      target.alPinche = finder.findRequiredViewAsType(source, R.id.al_pinche, "field 'alPinche'", AutoLinearLayout.class);
      target.alAboveServiceType = finder.findRequiredViewAsType(source, R.id.al_above_service_type, "field 'alAboveServiceType'", AutoLinearLayout.class);
      // tabContainer is the frame into which the activity swaps its two fragments.
      target.tabContainer = finder.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; failing here avoids calling methods on views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.tvDaijia = null;
      target.vIndicatorDaijia = null;
      target.alDaijia = null;
      target.tvPinche = null;
      target.vIndicatorPinche = null;
      target.alPinche = null;
      target.alAboveServiceType = null;
      target.tabContainer = null;

      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      // Clearing with null also drops any other listener set on this view after binding.
      actionbarTvRightView.setOnClickListener(null);
      actionbarTvRightView = null;
      tvDaijiaView.setOnClickListener(null);
      tvDaijiaView = null;
      tvPincheView.setOnClickListener(null);
      tvPincheView = null;

      // After this the unbinder holds no references to the activity or its views.
      this.target = null;
    }
  }
}
