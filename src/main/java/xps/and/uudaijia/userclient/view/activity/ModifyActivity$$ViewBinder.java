/*
 * Connects ModifyActivity's view fields and click handling to the inflated layout, and undoes this
 * later. bind hands the work to InnerUnbinder, whose constructor looks up each required view by id
 * and stores it in the target's field. It routes taps on the back icon and the confirm button to
 * onViewClicked through debouncing listeners. unbind may run only once: it nulls the target's
 * fields, detaches both listeners and drops the target, so a second call throws.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import xps.and.uudaijia.userclient.R;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the confirm button so unbind can remove its click listener after the target's field
     * has been cleared.
     */
    private View view2131689719;

    /**
     * Keeps the back icon for the same reason.
     */
    private View view2131689618;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names the field and method that are reported if this view cannot be
      // found.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      view2131689618 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.OldpasswordEdit = finder.findRequiredViewAsType(source, R.id.Oldpassword_Edit, "field 'OldpasswordEdit'", EditText.class);
      target.NewpasswordEdit = finder.findRequiredViewAsType(source, R.id.Newpassword_Edit, "field 'NewpasswordEdit'", EditText.class);
      target.OKpasswordEdit = finder.findRequiredViewAsType(source, R.id.OKpassword_Edit, "field 'OKpasswordEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.OK_Button, "field 'OKButton' and method 'onViewClicked'");
      target.OKButton = finder.castView(view, R.id.OK_Button, "field 'OKButton'");
      view2131689719 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here stops a second call from reaching
      // the saved views, which are null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actionbarIvBack = null;
      target.OldpasswordEdit = null;
      target.NewpasswordEdit = null;
      target.OKpasswordEdit = null;
      target.OKButton = null;

      view2131689618.setOnClickListener(null);
      view2131689618 = null;
      view2131689719.setOnClickListener(null);
      view2131689719 = null;

      this.target = null;
    }
  }
}
