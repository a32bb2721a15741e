/*
 * Binds the four views that DownloadOfflineMapActivity declares. Each lookup finds the view by id
 * and casts it to the field's type. No click listeners are set here, so unbind only nulls the four
 * fields and then clears target, which makes a second unbind throw.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class DownloadOfflineMapActivity$$ViewBinder<T extends DownloadOfflineMapActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DownloadOfflineMapActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails immediately when the id is absent or the view has a different class, so
      // a layout change shows up at bind time.
      target.actionbarIvBack = finder.findRequiredViewAsType(source, R.id.actionbar_iv_back, "field 'actionbarIvBack'", ImageView.class);
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      target.actionbar_al = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbar_al'", AutoRelativeLayout.class);
      target.offLineState = finder.findRequiredViewAsType(source, R.id.offLineState, "field 'offLineState'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so this rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbar_al = null;
      target.offLineState = null;

      this.target = null;
    }
  }
}
