/*
 * Attaches a PincheInfoPanelFragment to its inflated layout. bind creates an InnerUnbinder whose
 * constructor finds each view in source through the Finder, casts it, and writes it into the
 * matching fragment field. Eight of these views also get a click listener that forwards to the
 * fragment's onViewClicked, which tells them apart by view id. The returned Unbinder reverses both
 * steps and works only once, because it clears its own target.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.autolayout.AutoLinearLayout;

import xps.and.uudaijia.userclient.R;

public class PincheInfoPanelFragment$$ViewBinder<T extends PincheInfoPanelFragment> implements ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor, so the fragment's fields are filled by
   * the time this returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PincheInfoPanelFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof it already ran.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the PC_Layout view; the seven fields below
     * do the same for the other clickable views.
     */
    private View pcLayoutView;

    private View yhjTextView;

    private View publishOrderView;

    private View callImmediatelyView;

    private View callReserveView;

    private View reservationTimeView;

    private View cfLayoutView;

    private View enfLayoutView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: it is fetched once as a plain View so the same instance
      // can be cast into the field, remembered, and given a listener.
      View view;
      // A required lookup throws an exception naming the quoted field when the id is missing from
      // source, so a layout change shows up here and not as a null field later.
      target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
      view = finder.findRequiredView(source, R.id.PC_Layout, "field 'PCLayout' and method 'onViewClicked'");
      target.PCLayout = (AutoLinearLayout) finder.castView(view, R.id.PC_Layout, "field 'PCLayout'");
      pcLayoutView = view;
      // The debouncing listener collapses rapid repeat taps into one doClick; each of the eight
      // listeners passes the tapped view so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.YHJ_Text, "field 'YHJText' and method 'onViewClicked'");
      target.YHJText = (TextView) finder.castView(view, R.id.YHJ_Text, "field 'YHJText'");
      yhjTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views bound without a listener only need the typed lookup and no saved reference for
      // unbind.
      target.PDLayout = finder.findRequiredViewAsType(source, R.id.PD_Layout, "field 'PDLayout'", AutoLinearLayout.class);
      target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
      // The layout id a goes into the fragment field extraLayout; the description string keeps the
      // id's own name.
      target.extraLayout = finder.findRequiredViewAsType(source, R.id.a, "field 'a'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_publishOrder, "field 'btPublishOrder' and method 'onViewClicked'");
      target.btPublishOrder = (Button) finder.castView(view, R.id.bt_publishOrder, "field 'btPublishOrder'");
      publishOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_call_Immediately, "field 'tv_call_Immediately' and method 'onViewClicked'");
      target.tv_call_Immediately = (TextView) finder.castView(view, R.id.tv_call_Immediately, "field 'tv_call_Immediately'");
      callImmediatelyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_call_Reserve, "field 'tv_call_Reserve' and method 'onViewClicked'");
      target.tv_call_Reserve = (TextView) finder.castView(view, R.id.tv_call_Reserve, "field 'tv_call_Reserve'");
      callReserveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tv_reservation_time = finder.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.al_reservation_time, "field 'al_reservation_time' and method 'onViewClicked'");
      target.al_reservation_time = (AutoLinearLayout) finder.castView(view, R.id.al_reservation_time, "field 'al_reservation_time'");
      reservationTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.CF_Layout, "field 'CFLayout' and method 'onViewClicked'");
      target.CFLayout = (AutoLinearLayout) finder.castView(view, R.id.CF_Layout, "field 'CFLayout'");
      cfLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ENF_Layout, "field 'ENFLayout' and method 'onViewClicked'");
      target.ENFLayout = (AutoLinearLayout) finder.castView(view, R.id.ENF_Layout, "field 'ENFLayout'");
      enfLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.RSText = finder.findRequiredViewAsType(source, R.id.RS_Text, "field 'RSText'", TextView.class);
      target.tvTrivalCost = finder.findRequiredViewAsType(source, R.id.tv_trival_cost, "field 'tvTrivalCost'", TextView.class);
      target.beishuText = finder.findRequiredViewAsType(source, R.id.beishu_Text, "field 'beishuText'", TextView.class);
      target.beiText = finder.findRequiredViewAsType(source, R.id.bei_Text, "field 'beiText'", TextView.class);
    }

    @Override
    public void unbind() {
      // Read into a local so the null check and the clearing below act on one value.
      T target = this.target;
      // A second unbind stops here, before any listener call on a view field that was already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All seventeen fragment view fields are nulled, so the fragment no longer holds views once
      // its view is gone.
      target.tvStart = null;
      target.PCLayout = null;
      target.YHJText = null;
      target.PDLayout = null;
      target.tvEnd = null;
      target.extraLayout = null;
      target.btPublishOrder = null;
      target.tv_call_Immediately = null;
      target.tv_call_Reserve = null;
      target.tv_reservation_time = null;
      target.al_reservation_time = null;
      target.CFLayout = null;
      target.ENFLayout = null;
      target.RSText = null;
      target.tvTrivalCost = null;
      target.beishuText = null;
      target.beiText = null;

      // Listeners are removed before the references are dropped, so the views stop holding inner
      // objects that point back at the target.
      pcLayoutView.setOnClickListener(null);
      pcLayoutView = null;
      yhjTextView.setOnClickListener(null);
      yhjTextView = null;
      publishOrderView.setOnClickListener(null);
      publishOrderView = null;
      callImmediatelyView.setOnClickListener(null);
      callImmediatelyView = null;
      callReserveView.setOnClickListener(null);
      callReserveView = null;
      reservationTimeView.setOnClickListener(null);
      reservationTimeView = null;
      cfLayoutView.setOnClickListener(null);
      cfLayoutView = null;
      enfLayoutView.setOnClickListener(null);
      enfLayoutView = null;

      // Cleared last; this is the marker the check above tests on a repeat call.
      this.target = null;
    }
  }
}
