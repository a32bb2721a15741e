/*
 * Shows orders in two tabs, each backed by a fragment placed into tab_container, plus a billing
 * link. init binds the views, reveals the billing label, wires the back icon to onClick and loads
 * an OrderDaijiaFragment. Tapping a tab label moves the indicator through resetLable, posts
 * ON_GLOBALLAYOUT_CHANGES on the EventBus, and replaces the container with a fresh fragment for
 * that tab. The billing label opens CapitalActivity.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import xps.and.uudaijia.userclient.EventBusCommond.EventBusStringCommond;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.OrderDaijiaFragment;
import xps.and.uudaijia.userclient.view.fragment.OrderPingCheFragment;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public reference to this activity, assigned at the end of init; it is null until init has
     * run.
     */
    public Activity aActivity;

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.tab_container)
    FrameLayout tabContainer;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.tv_daijia)
    TextView tvDaijia;
    @BindView(R.id.v_indicator_daijia)
    View vIndicatorDaijia;
    @BindView(R.id.al_daijia)
    AutoLinearLayout alDaijia;
    @BindView(R.id.tv_pinche)
    TextView tvPinche;
    @BindView(R.id.v_indicator_pinche)
    View vIndicatorPinche;
    @BindView(R.id.al_pinche)
    AutoLinearLayout alPinche;
    @BindView(R.id.al_above_service_type)
    AutoLinearLayout alAboveServiceType;
    @BindView(R.id.tv_billling)
    TextView tvBillling;

    /**
     * Both fields get a new instance on every tab tap, so they refer to the latest fragment shown
     * for that tab; orderPingCheFragment stays null until the second tab is tapped.
     */
    OrderDaijiaFragment orderDaijiaFragment;
    OrderPingCheFragment orderPingCheFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        tvBillling.setVisibility(View.VISIBLE);
        actionbarIvBack.setOnClickListener(this);
        actionbarTvTitle.setText("订单列表");
        orderDaijiaFragment = new OrderDaijiaFragment();
        // The first tab's fragment is loaded without calling toDaijiaMode, so the indicators keep
        // the visibility the layout gives them.
        CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());
        aActivity = MyOrderActivity.this;

    }

    @OnClick({R.id.tv_daijia, R.id.tv_pinche,R.id.tv_billling})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daijia:
                toDaijiaMode();
              // A new fragment is created even when this tab is already showing, so tapping the
              // active tab reloads it.
              orderDaijiaFragment=new OrderDaijiaFragment();
                CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());
                break;
            case R.id.tv_pinche:
                toPincheMode();
               orderPingCheFragment=new OrderPingCheFragment();
                CommonUtils.replaceFragment(R.id.tab_container,orderPingCheFragment, getSupportFragmentManager());
                break;
            case R.id.tv_billling:
           // The billing label only opens CapitalActivity; the current tab and fragment stay as
           // they are.
           Intent    intent=new Intent(this,CapitalActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the back icon is registered with this listener; any other id falls to the default
     * branch and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    void toPincheMode() {
        resetLable();
        vIndicatorPinche.setVisibility(View.VISIBLE);
        // Posts a plain string constant after the indicator has changed, so subscribers see the
        // new tab state.
        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
    }

    /**
     * Hides both indicators with INVISIBLE rather than GONE, so the tab row keeps its layout
     * space.
     */
    void resetLable() {
        vIndicatorDaijia.setVisibility(View.INVISIBLE);
        vIndicatorPinche.setVisibility(View.INVISIBLE);

    }

    void toDaijiaMode() {
        resetLable();
        vIndicatorDaijia.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
    }
}
