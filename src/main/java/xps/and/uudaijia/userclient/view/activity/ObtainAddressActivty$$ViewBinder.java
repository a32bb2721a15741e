/*
 * Binds five views of ObtainAddressActivty to their layout ids and releases them again. The
 * constructor fails through findRequiredViewAsType if any id is absent or has another type. No
 * click listeners are attached, because the activity registers its own. unbind nulls the same
 * fields and throws if it is called twice.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoLinearLayout;

import xps.and.uudaijia.userclient.R;

public class ObtainAddressActivty$$ViewBinder<T extends ObtainAddressActivty> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ObtainAddressActivty> implements Unbinder {
    protected T target;

    /**
     * list_obtainaddress is not bound here; the activity looks it up itself in init.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.et_des = finder.findRequiredViewAsType(source, R.id.et_des, "field 'et_des'", EditText.class);
      // The tv_city field is bound to the view with id tv_city_word; the field and id names
      // differ.
      target.tv_city = finder.findRequiredViewAsType(source, R.id.tv_city_word, "field 'tv_city'", TextView.class);
      target.searchbar_container = finder.findRequiredViewAsType(source, R.id.searchbar_container, "field 'searchbar_container'", AutoLinearLayout.class);
      target.al_choose_city = finder.findRequiredViewAsType(source, R.id.al_choose_city, "field 'al_choose_city'", AutoLinearLayout.class);
      target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_des = null;
      target.tv_city = null;
      target.searchbar_container = null;
      target.al_choose_city = null;
      target.iv_back = null;

      this.target = null;
    }
  }
}
