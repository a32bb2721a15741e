/*
 * Binds MyOrderActivity's header, tab and billing views to their layout ids and detaches them
 * again. bind creates an InnerUnbinder whose constructor looks up fourteen required views and
 * casts them to the field types. It attaches debouncing click listeners to the two tab labels and
 * the billing label, each forwarding to onViewClicked. The three clickable views are also kept in
 * private fields, so unbind can clear their listeners after nulling the target's fields; unbind
 * throws if it has already run.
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

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_daijia label so unbind can remove its listener.
     */
    private View view2131689699;

    /**
     * Holds the tv_pinche label so unbind can remove its listener.
     */
    private View view2131689702;

    /**
     * Holds the tv_billling label so unbind can remove its listener.
     */
    private View view2131689620;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The back icon gets no listener here; MyOrderActivity attaches its own in init.
      target.actionbarIvBack = finder.findRequiredViewAsType(source, R.id.actionbar_iv_back, "field 'actionbarIvBack'", ImageView.class);
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.tabContainer = finder.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", FrameLayout.class);
      // The gap line and the two indicators are bound as plain View, so no cast to a subtype is
      // made.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      view = finder.findRequiredView(source, R.id.tv_daijia, "field 'tvDaijia' and method 'onViewClicked'");
      target.tvDaijia = finder.castView(view, R.id.tv_daijia, "field 'tvDaijia'");
      view2131689699 = view;
      // The debouncing listener ignores further taps on debounced views until the current tap has
      // been handled, so a quick double tap on a tab does not fire twice.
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
      view2131689702 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.vIndicatorPinche = finder.findRequiredView(source, R.id.v_indicator_pinche, "field 'vIndicatorPinche'");
      target.alPinche = finder.findRequiredViewAsType(source, R.id.al_pinche, "field 'alPinche'", AutoLinearLayout.class);
      target.alAboveServiceType = finder.findRequiredViewAsType(source, R.id.al_above_service_type, "field 'alAboveServiceType'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_billling, "field 'tvBillling' and method 'onViewClicked'");
      target.tvBillling = finder.castView(view, R.id.tv_billling, "field 'tvBillling'");
      view2131689620 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the saved views below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.actionbarAl = null;
      target.tabContainer = null;
      target.vGapLine = null;
      target.tvDaijia = null;
      target.vIndicatorDaijia = null;
      target.alDaijia = null;
      target.tvPinche = null;
      target.vIndicatorPinche = null;
      target.alPinche = null;
      target.alAboveServiceType = null;
      target.tvBillling = null;

      // Listeners are removed through the saved views because the target's own fields were nulled
      // above.
      view2131689699.setOnClickListener(null);
      view2131689699 = null;
      view2131689702.setOnClickListener(null);
      view2131689702 = null;
      view2131689620.setOnClickListener(null);
      view2131689620 = null;

      this.target = null;
    }
  }
}
