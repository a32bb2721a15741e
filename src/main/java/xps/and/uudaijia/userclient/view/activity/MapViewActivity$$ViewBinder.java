/*
 * Binds the activity's layout views into MapViewActivity's fields and sends clicks on four of them
 * to its onViewClicked method. bind does all lookups at once by building an InnerUnbinder, whose
 * constructor fills the target's fields and attaches the click listeners. The unbinder keeps its
 * own references to the clicked views, so unbind can first null the target's fields and then
 * detach those listeners. unbind works once per binding.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

public class MapViewActivity$$ViewBinder<T extends MapViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding is done eagerly in the constructor, and the returned Unbinder is the only handle
    // for releasing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapViewActivity> implements Unbinder {
    protected T target;

    /**
     * These four View fields are kept apart from the target's fields because unbind nulls the
     * target's fields first and still needs these views to remove their click listeners.
     */
    private View actionbarIvBackView;

    private View actionbarTvTitleView;

    private View ivMsgView;

    private View dianhuaImgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView raises an error if the id is absent from source, and the description
      // string names the field and the method in that error.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // The debouncing listener drops a burst of rapid taps rather than calling onViewClicked for
      // each one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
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
      // Views without a click handler are only looked up and are not kept here, since unbind has
      // no listener to remove from them.
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.actionbarAl = finder.findRequiredViewAsType(source, R.id.actionbar_al, "field 'actionbarAl'", AutoRelativeLayout.class);
      target.TXImageView = finder.findRequiredViewAsType(source, R.id.TX_ImageView, "field 'TXImageView'", ImageView.class);
      target.nameTextView = finder.findRequiredViewAsType(source, R.id.name_TextView, "field 'nameTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.dianhua_img, "field 'dianhuaImg' and method 'onViewClicked'");
      target.dianhuaImg = finder.castView(view, R.id.dianhua_img, "field 'dianhuaImg'");
      dianhuaImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.okTextView = finder.findRequiredViewAsType(source, R.id.ok_TextView, "field 'okTextView'", TextView.class);
      target.endTextView = finder.findRequiredViewAsType(source, R.id.end_TextView, "field 'endTextView'", TextView.class);
      target.yincang = finder.findRequiredViewAsType(source, R.id.yincang, "field 'yincang'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because target is set to null at the end of the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.ivMsg = null;
      target.vGapLine = null;
      target.actionbarAl = null;
      target.TXImageView = null;
      target.nameTextView = null;
      target.dianhuaImg = null;
      target.okTextView = null;
      target.endTextView = null;
      target.yincang = null;

      // Removing the listeners stops these views from holding closures that capture target after
      // unbinding.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvTitleView.setOnClickListener(null);
      actionbarTvTitleView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;
      dianhuaImgView.setOnClickListener(null);
      dianhuaImgView = null;

      this.target = null;
    }
  }
}
