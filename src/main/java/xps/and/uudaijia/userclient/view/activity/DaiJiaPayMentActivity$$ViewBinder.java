/*
 * Binds the views of DaiJiaPayMentActivity and wires its clicks. The constructor looks up each
 * required view, casts it and stores it in the activity's matching field. For the five clickable
 * views it also registers a DebouncingOnClickListener that forwards to target.onViewClicked, and
 * it keeps each of those views in its own field. unbind later uses those fields to detach the
 * listeners. unbind nulls every bound field, drops the listeners and then clears target, so the
 * bindings can be released only once.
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

/**
 * Each call builds a new InnerUnbinder, which does all the binding work in its constructor; the
 * caller keeps the returned Unbinder to release the bindings later.
 */
public class DaiJiaPayMentActivity$$ViewBinder<T extends DaiJiaPayMentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DaiJiaPayMentActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that unbind checks to reject a
     * second call.
     */
    protected T target;

    /**
     * The five view fields keep the clickable views themselves, so unbind can still reach them to
     * remove listeners after the activity's fields have been set to null.
     */
    private View view2131689618;

    private View view2131689677;

    private View view2131689678;

    private View view2131689680;

    private View view2131689681;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method in that failure. castView then converts the result to the
      // field's declared type.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131689618 = view;
      // The debouncing listener suppresses rapid repeated clicks before calling doClick, so a
      // quick double tap on a view reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds and casts in one step, so a layout view whose class does not
      // match the requested type fails here instead of later.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbarTvRight = finder.findRequiredViewAsType(source, R.id.actionbar_tv_right, "field 'actionbarTvRight'", TextView.class);
      // vGapLine is typed as a plain View, so no cast class is needed.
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
      // The four views from here on follow the back button's pattern, each sending its clicks to
      // the same onViewClicked, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.WX_Layout, "field 'WXLayout' and method 'onViewClicked'");
      target.WXLayout = finder.castView(view, R.id.WX_Layout, "field 'WXLayout'");
      view2131689677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ZFB_Layout, "field 'ZFBLayout' and method 'onViewClicked'");
      target.ZFBLayout = finder.castView(view, R.id.ZFB_Layout, "field 'ZFBLayout'");
      view2131689678 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.YE_Layout, "field 'YELayout' and method 'onViewClicked'");
      target.YELayout = finder.castView(view, R.id.YE_Layout, "field 'YELayout'");
      view2131689680 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.XJ_Text, "field 'XJText' and method 'onViewClicked'");
      target.XJText = finder.castView(view, R.id.XJ_Text, "field 'XJText'");
      view2131689681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Nulls the activity's fields first and then detaches the listeners through the saved views,
     * so nothing here depends on the fields that were just cleared.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of calling setOnClickListener
      // on the saved view fields, which are already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      view2131689618.setOnClickListener(null);
      view2131689618 = null;
      view2131689677.setOnClickListener(null);
      view2131689677 = null;
      view2131689678.setOnClickListener(null);
      view2131689678 = null;
      view2131689680.setOnClickListener(null);
      view2131689680 = null;
      view2131689681.setOnClickListener(null);
      view2131689681 = null;

      // Clearing target last is what makes the guard above reject any later unbind call.
      this.target = null;
    }
  }
}
