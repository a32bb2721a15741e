/*
 * bind creates an InnerUnbinder. It looks up the views in source through finder, stores them in
 * MapActivity's fields and, for three of them, attaches a click listener that forwards to
 * target.onViewClicked. The unbinder keeps the three clickable views itself so unbind can detach
 * their listeners; it then clears the activity's fields and its own target reference, and a second
 * unbind throws. Every lookup is a required one, so each id has to exist in the bound layout.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xps.and.uudaijia.userclient.R;

/**
 * Binds MapActivity's four views and routes the back icon, the title and the menu icon to
 * onViewClicked.
 */
public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    /**
     * Non-null until unbind; unbind tests it to detect a repeated call.
     */
    protected T target;

    /**
     * Kept apart from the target's field so the listener can still be removed after that field is
     * set to null.
     */
    private View actionbarIvBackView;

    private View actionbarTvTitleView;

    private View ivMsgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error message when the view is missing or has the
      // wrong type.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // Debouncing drops clicks that arrive before the previous one has been handled, so a quick
      // double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so one method serves all three views.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle' and method 'onViewClicked'");
      target.actionbarTvTitle = finder.castView(view, R.id.actionbar_tv_title, "field 'actionbarTvTitle'");
      actionbarTvTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      ivMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This view gets no listener, so unbind needs no field of its own for it.
      target.stateFtameLayout = finder.findRequiredViewAsType(source, R.id.state_FtameLayout, "field 'stateFtameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here, before it can touch the view fields below, which are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields drops its references to the bound views.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.ivMsg = null;
      target.stateFtameLayout = null;

      // Removing the listeners drops each view's reference back to the target.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvTitleView.setOnClickListener(null);
      actionbarTvTitleView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;

      this.target = null;
    }
  }
}
