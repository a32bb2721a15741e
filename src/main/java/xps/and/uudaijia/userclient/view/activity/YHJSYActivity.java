/*
 * Coupon chooser with two tabs, one per service type, each showing its own fragment in
 * tab_container, plus an action-bar option to use no coupon. init binds the views, creates both
 * fragments once, shows the daijia one first and points the back icon at onClick. Tab clicks swap
 * the fragment, move the indicator and post a layout-change message on the default EventBus. The
 * right-hand text broadcasts zero coupon values and closes the screen.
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
import xps.and.uudaijia.userclient.view.fragment.YHJSYDaijiaFragment;
import xps.and.uudaijia.userclient.view.fragment.YHJSYZhuanCheFragment;

public class YHJSYActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this at the end of init and never cleared here, so it is null before init runs.
     */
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
    YHJSYDaijiaFragment orderDaijiaFragment;
    YHJSYZhuanCheFragment yhjsyZhuanCheFragment;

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
        orderDaijiaFragment = new YHJSYDaijiaFragment();
        yhjsyZhuanCheFragment = new YHJSYZhuanCheFragment();
        // Overrides the binder's listener on this view, so back is handled by onClick;
        // onViewClicked has no back case.
        actionbarIvBack.setOnClickListener(this);
        actionbarTvTitle.setText("我的优惠劵");
        CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

        aActivity = this;
        // The binder has already made this view clickable, and the actionbar_tv_right case in
        // onViewClicked handles its click.
        actionbarTvRight.setText("不使用优惠劵");
    }


    @OnClick({R.id.actionbar_iv_back, R.id.actionbar_tv_right, R.id.tv_daijia, R.id.tv_pinche})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daijia://代驾
                CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());
                toDaijiaMode();
                break;
            case R.id.tv_pinche://专车
                // Here the indicator moves before the fragment swap, while the daijia case swaps
                // first; the end state is the same either way.
                toPincheMode();
                CommonUtils.replaceFragment(R.id.tab_container, yhjsyZhuanCheFragment, getSupportFragmentManager());
                break;
            case R.id.actionbar_tv_right:
                // Any receiver registered for this action gets the three coupon extras, each as
                // the String "0" rather than a number, so it must parse them itself.
                Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                intent.putExtra("getCouponId", "0");
                intent.putExtra("getCouponMoney", "0");
                intent.putExtra("getCouponIdPD", "0");
                sendBroadcast(intent);
                // Closing right after sending makes the broadcast the only result this screen
                // gives for the no-coupon choice; nothing is passed through setResult.
                finish();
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
        // Hidden with INVISIBLE so each indicator keeps its space and the tab row stays in place.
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
