/*
 * Shows the user's coupons in two tabs, one per service type, by swapping one of two fragments
 * into tab_container. init binds the views, creates both fragments once, puts the daijia fragment
 * in first and wires the back icon to finish the activity. A tab click replaces the fragment,
 * shows only that tab's indicator and posts a layout-change message on the default EventBus.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.app.Activity;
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
import xps.and.uudaijia.userclient.view.fragment.YHJDaijiaFragment;
import xps.and.uudaijia.userclient.view.fragment.YHJZhuanCheFragment;

public class YHJActivity extends BaseActivity implements View.OnClickListener {


    public Activity aActivity;
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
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
    @BindView(R.id.tab_container)
    FrameLayout tabContainer;
    @BindView(R.id.al_above_service_type)
    AutoLinearLayout alAboveServiceType;
    /**
     * Both are created once in init and reused on every tab switch, so each tab always receives
     * the same fragment instance.
     */
    YHJDaijiaFragment orderDaijiaFragment;
    YHJZhuanCheFragment yhjZhuanCheFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }


    @Override
    protected void setData() {
    }

    @Override
    protected void init() {
        // This must run before any bound field is used below, because every @BindView field is
        // null until then.
        ButterKnife.bind(this);
        orderDaijiaFragment = new YHJDaijiaFragment();
        yhjZhuanCheFragment = new YHJZhuanCheFragment();

        // This replaces the click listener the binder attached a moment earlier, so back clicks
        // reach onClick and finish the activity; onViewClicked has no case for this id.
        actionbarIvBack.setOnClickListener(this);
        actionbarTvTitle.setText("我的优惠劵");
        // No indicator is set here, so which one shows at start comes from the layout, not from
        // toDaijiaMode.
        CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

        aActivity = this;
    }


    @OnClick({R.id.actionbar_iv_back, R.id.tv_daijia, R.id.tv_pinche})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daijia://代驾
                CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());
                toDaijiaMode();
                break;
            case R.id.tv_pinche://专车
                // The two cases order their steps differently, indicator first here and fragment
                // first above, but both leave the same fragment shown and a single indicator
                // visible.
                toPincheMode();
                CommonUtils.replaceFragment(R.id.tab_container, yhjZhuanCheFragment, getSupportFragmentManager());
                break;
        }
    }


    /**
     * 切换到专车模式
     */
    void toPincheMode() {
        resetLable();
        vIndicatorPinche.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
    }

    /**
     * 切换到代驾模式
     */
    void toDaijiaMode() {
        resetLable();
        vIndicatorDaijia.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
    }

    void resetLable() {
        // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not shift
        // when the selection moves.
        vIndicatorDaijia.setVisibility(View.INVISIBLE);
        vIndicatorPinche.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
        }
    }
}
