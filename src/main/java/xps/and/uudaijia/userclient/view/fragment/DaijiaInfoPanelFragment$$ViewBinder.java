/*
 * Wires the fragment's views and click handlers to their layout ids, then undoes all of it on
 * request. One binder class makes an unbinder; its constructor looks up each view in the given
 * source, stores it in the fragment's fields, and gives the clickable ones listeners that forward
 * to the fragment's onClick and onViewClicked methods. The unbinder keeps its own reference to
 * every view that got a listener. The single unbind call clears the fragment's fields, detaches
 * those listeners and drops the target, and a second unbind call throws.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;

/**
 * Binding does all its work in the unbinder's constructor, so the unbinder that comes back is
 * already bound and its unbind method undoes this one binding.
 */
public class DaijiaInfoPanelFragment$$ViewBinder<T extends DaijiaInfoPanelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference per view that received a listener, because unbind must
   * reach those views after the target's fields are already null.
   */
  protected static class InnerUnbinder<T extends DaijiaInfoPanelFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * Each of the eleven fields below is set when its view's listener is attached and nulled in
     * unbind after the listener is removed.
     */
    private View reservationTimeView;

    private View employTimeView;

    private View startLocationView;

    private View endLocationView;

    private View publishOrderView;

    private View alStartLocationView;

    private View alEndLocationView;

    private View callForSelfView;

    private View callForOthersView;

    private View contractToDriverView;

    private View yhjLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the source, and the description string
      // goes into that error; castView throws in the same way if the view is not a TextView.
      view = finder.findRequiredView(source, R.id.tv_reservation_time, "field 'tvReservationTime' and method 'onViewClicked'");
      target.tvReservationTime = (TextView) finder.castView(view, R.id.tv_reservation_time, "field 'tvReservationTime'");
      reservationTimeView = view;
      // The debouncing listener ignores a click that comes before an earlier click's re-enable has
      // run on the main thread, and that block is shared by all such listeners, so a double tap
      // gives one call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_employ_time, "field 'tvEmployTime' and method 'onViewClicked'");
      target.tvEmployTime = (TextView) finder.castView(view, R.id.tv_employ_time, "field 'tvEmployTime'");
      employTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no handler are fetched already typed and are not stored here, because unbind
      // only has to null the fragment field for them.
      target.rbFiveHours = finder.findRequiredViewAsType(source, R.id.rb_five_hours, "field 'rbFiveHours'", RadioButton.class);
      target.rbADay = finder.findRequiredViewAsType(source, R.id.rb_a_day, "field 'rbADay'", RadioButton.class);
      target.rgContractPeriod = finder.findRequiredViewAsType(source, R.id.rg_contract_period, "field 'rgContractPeriod'", RadioGroup.class);
      target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation', method 'onClick', and method 'onViewClicked'");
      target.tvStartLocation = (TextView) finder.castView(view, R.id.tv_start_location, "field 'tvStartLocation'");
      startLocationView = view;
      // This view has two handlers, called in this order. onClick's switch has no case for this
      // id, so it only falls through, and onViewClicked opens the address picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_location, "field 'tvEndLocation' and method 'onViewClicked'");
      target.tvEndLocation = (TextView) finder.castView(view, R.id.tv_end_location, "field 'tvEndLocation'");
      endLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTrivalCost = finder.findRequiredViewAsType(source, R.id.tv_trival_cost, "field 'tvTrivalCost'", TextView.class);
      // The id and the description string keep the layout's name, while the value goes into the
      // fragment's panelLayout field.
      target.panelLayout = finder.findRequiredViewAsType(source, R.id.a, "field 'a'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_publish_order, "field 'btPublishOrder' and method 'onViewClicked'");
      target.btPublishOrder = (Button) finder.castView(view, R.id.bt_publish_order, "field 'btPublishOrder'");
      publishOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.alReservationTime = finder.findRequiredViewAsType(source, R.id.al_reservation_time, "field 'alReservationTime'", AutoLinearLayout.class);
      target.alContractPeriod = finder.findRequiredViewAsType(source, R.id.al_contract_period, "field 'alContractPeriod'", AutoLinearLayout.class);
      target.alPhoneNumber = finder.findRequiredViewAsType(source, R.id.al_phone_number, "field 'alPhoneNumber'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.al_start_location, "field 'alStartLocation' and method 'onViewClicked'");
      target.alStartLocation = (AutoLinearLayout) finder.castView(view, R.id.al_start_location, "field 'alStartLocation'");
      alStartLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.al_end_location, "field 'alEndLocation' and method 'onViewClicked'");
      target.alEndLocation = (AutoLinearLayout) finder.castView(view, R.id.al_end_location, "field 'alEndLocation'");
      alEndLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Fetched as a plain View with no cast, since the fragment only changes its visibility.
      target.lineContractDriver = finder.findRequiredView(source, R.id.line_contract_driver, "field 'lineContractDriver'");
      target.linePhoneNumber = finder.findRequiredView(source, R.id.line_phone_number, "field 'linePhoneNumber'");
      target.YHJText = finder.findRequiredViewAsType(source, R.id.YHJ_Text, "field 'YHJText'", TextView.class);
      // The three call-type labels go to onClick, not onViewClicked, because that is where the
      // fragment switches between its three ordering modes.
      view = finder.findRequiredView(source, R.id.tv_call_forSelf, "field 'tvCallForSelf' and method 'onClick'");
      target.tvCallForSelf = (TextView) finder.castView(view, R.id.tv_call_forSelf, "field 'tvCallForSelf'");
      callForSelfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_call_forOthers, "field 'tvCallForOthers' and method 'onClick'");
      target.tvCallForOthers = (TextView) finder.castView(view, R.id.tv_call_forOthers, "field 'tvCallForOthers'");
      callForOthersView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_contractToDriver, "field 'tvContractToDriver' and method 'onClick'");
      target.tvContractToDriver = (TextView) finder.castView(view, R.id.tv_contractToDriver, "field 'tvContractToDriver'");
      contractToDriverView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This layout goes to onViewClicked, where it opens the coupon screen.
      view = finder.findRequiredView(source, R.id.YHJ_Layout, "field 'YHJLayout' and method 'onViewClicked'");
      target.YHJLayout = (AutoRelativeLayout) finder.castView(view, R.id.YHJ_Layout, "field 'YHJLayout'");
      yhjLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.beishuText = finder.findRequiredViewAsType(source, R.id.beishu_Text, "field 'beishuText'", TextView.class);
      target.beiText = finder.findRequiredViewAsType(source, R.id.bei_Text, "field 'beiText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field, including those with no listener, so the fragment holds no view
      // once this returns.
      target.tvReservationTime = null;
      target.tvEmployTime = null;
      target.rbFiveHours = null;
      target.rbADay = null;
      target.rgContractPeriod = null;
      target.etPhoneNumber = null;
      target.tvStartLocation = null;
      target.tvEndLocation = null;
      target.tvTrivalCost = null;
      target.panelLayout = null;
      target.btPublishOrder = null;
      target.alReservationTime = null;
      target.alContractPeriod = null;
      target.alPhoneNumber = null;
      target.alStartLocation = null;
      target.alEndLocation = null;
      target.lineContractDriver = null;
      target.linePhoneNumber = null;
      target.YHJText = null;
      target.tvCallForSelf = null;
      target.tvCallForOthers = null;
      target.tvContractToDriver = null;
      target.YHJLayout = null;
      target.beishuText = null;
      target.beiText = null;

      // Each anonymous listener captures the target, so the listener is removed before the
      // reference is dropped; otherwise a view that outlives the binding would keep the fragment
      // reachable and could still call into it.
      reservationTimeView.setOnClickListener(null);
      reservationTimeView = null;
      employTimeView.setOnClickListener(null);
      employTimeView = null;
      startLocationView.setOnClickListener(null);
      startLocationView = null;
      endLocationView.setOnClickListener(null);
      endLocationView = null;
      publishOrderView.setOnClickListener(null);
      publishOrderView = null;
      alStartLocationView.setOnClickListener(null);
      alStartLocationView = null;
      alEndLocationView.setOnClickListener(null);
      alEndLocationView = null;
      callForSelfView.setOnClickListener(null);
      callForSelfView = null;
      callForOthersView.setOnClickListener(null);
      callForOthersView = null;
      contractToDriverView.setOnClickListener(null);
      contractToDriverView = null;
      yhjLayoutView.setOnClickListener(null);
      yhjLayoutView = null;

      // Cleared last, so a second unbind call hits the guard above.
      this.target = null;
    }
  }
}
