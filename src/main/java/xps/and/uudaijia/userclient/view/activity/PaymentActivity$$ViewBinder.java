/*
 * Binds PaymentActivity's annotated view fields and click handlers to the views in its inflated
 * layout, and undoes those bindings later. When ButterKnife.bind(this) runs in
 * PaymentActivity.init, it reaches bind here, which builds an InnerUnbinder. The InnerUnbinder
 * constructor looks up every required view by id, stores each one into the activity's matching
 * field, and routes six of them to the activity's single onViewClicked switch. The unbinder keeps
 * its own references to those six clickable views, so unbind can detach their listeners after the
 * activity's fields have been nulled.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and wiring happen inside the InnerUnbinder constructor, so the returned object
    // is the only handle that can later clear what was bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference per view that got a click listener; a non-null target
   * means the bindings are still live.
   */
  protected static class InnerUnbinder<T extends PaymentActivity> implements Unbinder {
    protected T target;

    /**
     * The six View fields below record the clickable views so unbind can remove their listeners
     * even after the target's own fields are set to null.
     */
    private View actionbarIvBackView;

    private View actionbarTvRightView;

    private View wxLayoutView;

    private View zfbLayoutView;

    private View yeLayoutView;

    private View xjTextView;

    /**
     * Runs every lookup in sequence; findRequiredView and findRequiredViewAsType throw, naming the
     * field from the description string, when an id is absent, so any missing view stops the whole
     * binding.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and onViewClicked because this one view feeds both;
      // the same pattern repeats for the other five clickable views.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = (ImageView) finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // DebouncingOnClickListener drops a repeated tap that arrives before the previous click has
      // been handled, so a double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are fetched and cast in one step and are not kept by the
      // unbinder.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "field 'actionbarTvRight' and method 'onViewClicked'");
      target.actionbarTvRight = (TextView) finder.castView(view, R.id.actionbar_tv_right, "field 'actionbarTvRight'");
      actionbarTvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // vGapLine is typed as plain View, so no cast is needed.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.startText = finder.findRequiredViewAsType(source, R.id.start_Text, "field 'startText'", TextView.class);
      target.mileageText = finder.findRequiredViewAsType(source, R.id.mileage_Text, "field 'mileageText'", TextView.class);
      target.waitText = finder.findRequiredViewAsType(source, R.id.wait_Text, "field 'waitText'", TextView.class);
      target.arAlipay = finder.findRequiredViewAsType(source, R.id.ar_alipay, "field 'arAlipay'", AutoRelativeLayout.class);
      target.arWxpay = finder.findRequiredViewAsType(source, R.id.ar_wxpay, "field 'arWxpay'", AutoRelativeLayout.class);
      target.arBalance = finder.findRequiredViewAsType(source, R.id.ar_balance, "field 'arBalance'", AutoRelativeLayout.class);
      target.RemarksText = finder.findRequiredViewAsType(source, R.id.Remarks_Text, "field 'RemarksText'", TextView.class);
      target.btDopay = finder.findRequiredViewAsType(source, R.id.bt_dopay, "field 'btDopay'", Button.class);
      target.additionalText = finder.findRequiredViewAsType(source, R.id.additional_Text, "field 'additionalText'", TextView.class);
      view = finder.findRequiredView(source, R.id.WX_Layout, "field 'WXLayout' and method 'onViewClicked'");
      target.WXLayout = (AutoFrameLayout) finder.castView(view, R.id.WX_Layout, "field 'WXLayout'");
      wxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ZFB_Layout, "field 'ZFBLayout' and method 'onViewClicked'");
      target.ZFBLayout = (AutoFrameLayout) finder.castView(view, R.id.ZFB_Layout, "field 'ZFBLayout'");
      zfbLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.YE_Layout, "field 'YELayout' and method 'onViewClicked'");
      target.YELayout = (AutoFrameLayout) finder.castView(view, R.id.YE_Layout, "field 'YELayout'");
      yeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.XJ_Text, "field 'XJText' and method 'onViewClicked'");
      target.XJText = (TextView) finder.castView(view, R.id.XJ_Text, "field 'XJText'");
      xjTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so unbind can run at most once per
      // binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field on the activity so it no longer holds the views once unbound.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.tvPrice = null;
      target.startText = null;
      target.mileageText = null;
      target.waitText = null;
      target.arAlipay = null;
      target.arWxpay = null;
      target.arBalance = null;
      target.RemarksText = null;
      target.btDopay = null;
      target.additionalText = null;
      target.WXLayout = null;
      target.ZFBLayout = null;
      target.YELayout = null;
      target.XJText = null;

      // Listeners are cleared through the unbinder's own references, because the activity's fields
      // were already set to null above.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvRightView.setOnClickListener(null);
      actionbarTvRightView = null;
      wxLayoutView.setOnClickListener(null);
      wxLayoutView = null;
      zfbLayoutView.setOnClickListener(null);
      zfbLayoutView = null;
      yeLayoutView.setOnClickListener(null);
      yeLayoutView = null;
      xjTextView.setOnClickListener(null);
      xjTextView = null;

      // Clearing target last marks the bindings as gone and arms the check at the top of unbind.
      this.target = null;
    }
  }
}
