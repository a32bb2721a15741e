/*
 * Wires MainActivity in two steps: bind creates an InnerUnbinder whose constructor looks up each
 * view, stores it in the activity's field and attaches a debounced listener that calls
 * onViewClicked; unbind later reverses this. Eleven views get a listener and keep a private
 * reference here for removal; three are bound by type only. Every click goes to the same
 * onViewClicked, which must tell the views apart itself.
 */
package xps.and.uudaijia.userclient.view;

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

/**
 * Binds MainActivity's views and its click handler in the style of the other binders (no annotation
 * processor runs). The click views are the eleven ids MainActivity's @OnClick names; the fields that
 * hold them are named by the values res/values/public.xml fixes.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * All lookup happens inside the InnerUnbinder constructor; the returned object is what undoes
   * it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * This and the ten fields below hold the click views so unbind can remove their listeners.
     */
    private View view2131689634;

    private View view2131689704;

    private View view2131689705;

    private View view2131689699;

    private View view2131689700;

    private View view2131689698;

    private View view2131689702;

    private View view2131689703;

    private View view2131689701;

    private View view2131689706;

    private View view2131689696;

    /**
     * Looks up each view in source through the finder; a required view absent from the layout
     * makes the lookup fail with the description string naming the field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every lookup, so each view must be copied into its private field
      // before the next lookup overwrites it.
      View view;
      view = finder.findRequiredView(source, R.id.actionbar_al, "field 'actionbar_al' and method 'onViewClicked'");
      // castView casts to the type of the MainActivity field, so a widget whose class no longer
      // matches fails here instead of at use.
      target.actionbar_al = finder.castView(view, R.id.actionbar_al, "field 'actionbar_al'");
      view2131689634 = view;
      // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures the constructor's target parameter, not the field, so clearing
          // this.target alone would not stop it; unbind removes the listener instead.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      view2131689704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
      target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
      view2131689705 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound by type with no click handler, so no private reference is kept for it.
      target.mapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.tv_daijia, "field 'tvDaijia' and method 'onViewClicked'");
      target.tvDaijia = finder.castView(view, R.id.tv_daijia, "field 'tvDaijia'");
      view2131689699 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_indicator_daijia, "field 'vIndicatorDaijia' and method 'onViewClicked'");
      // Assigned without castView, so the field accepts a plain View.
      target.vIndicatorDaijia = view;
      view2131689700 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_daijia, "field 'alDaijia' and method 'onViewClicked'");
      target.alDaijia = finder.castView(view, R.id.al_daijia, "field 'alDaijia'");
      view2131689698 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinche' and method 'onViewClicked'");
      target.tvPinche = finder.castView(view, R.id.tv_pinche, "field 'tvPinche'");
      view2131689702 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_indicator_pinche, "field 'vIndicatorPinche' and method 'onViewClicked'");
      target.vIndicatorPinche = view;
      view2131689703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.alPinche = finder.findRequiredViewAsType(source, R.id.al_pinche, "field 'alPinche'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine' and method 'onViewClicked'");
      target.vGapLine = view;
      view2131689701 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field name differs from its id: infoPanelContainer is bound from R.id.container.
      target.infoPanelContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'infoPanelContainer'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.iv_bt_location, "field 'iv_bt_location' and method 'onViewClicked'");
      target.iv_bt_location = finder.castView(view, R.id.iv_bt_location, "field 'iv_bt_location'");
      view2131689706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_above_service_type, "field 'al_above_service_type' and method 'onViewClicked'");
      target.al_above_service_type = finder.castView(view, R.id.al_above_service_type, "field 'al_above_service_type'");
      view2131689696 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Calling it twice fails; after it, MainActivity's bound fields read null, so it must not run
     * while they are still in use.
     */
    @Override public void unbind() {
      T target = this.target;
      // A cleared target marks a previous unbind, so a second call throws instead of dereferencing
      // null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fourteen fields in all, including the three bound without a click handler.
      target.actionbar_al = null;
      target.ivMsg = null;
      target.ivUser = null;
      target.mapContainer = null;
      target.tvDaijia = null;
      target.vIndicatorDaijia = null;
      target.alDaijia = null;
      target.tvPinche = null;
      target.vIndicatorPinche = null;
      target.alPinche = null;
      target.vGapLine = null;
      target.infoPanelContainer = null;
      target.iv_bt_location = null;
      target.al_above_service_type = null;

      // Removing each listener drops the view's reference to the activity captured inside it.
      view2131689634.setOnClickListener(null);
      view2131689634 = null;
      view2131689704.setOnClickListener(null);
      view2131689704 = null;
      view2131689705.setOnClickListener(null);
      view2131689705 = null;
      view2131689699.setOnClickListener(null);
      view2131689699 = null;
      view2131689700.setOnClickListener(null);
      view2131689700 = null;
      view2131689698.setOnClickListener(null);
      view2131689698 = null;
      view2131689702.setOnClickListener(null);
      view2131689702 = null;
      view2131689703.setOnClickListener(null);
      view2131689703 = null;
      view2131689701.setOnClickListener(null);
      view2131689701 = null;
      view2131689706.setOnClickListener(null);
      view2131689706 = null;
      view2131689696.setOnClickListener(null);
      view2131689696 = null;

      // Cleared last; this is what the check at the top of the next call sees.
      this.target = null;
    }
  }
}
