/*
 * Runs the main map screen: a map fragment on top and two info-panel fragments stacked in one
 * container, switched by two tabs that also set sijileibie to "1" or "2". The credentials start as
 * intent extras, are overridden by any non-empty saved values, and go to both panels as arguments.
 * Pin moves and getShuzhiBack store a start point in startLat/startLng and in the panels, and then
 * MapJingWeiDu requests drivers for that point and the current sijileibie and draws markers.
 * EventBus string commands re-arm the layout listener that places the location button, or ask the
 * presenter for a reservation time. MyReceiver hands coupon picks back through getMsg, and startup
 * also fires a version check, an activity dialog and a one-time dialog.
 */
package xps.and.uudaijia.userclient.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusRequestReserveTime;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusStringCommond;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.GXBean;
import xps.and.uudaijia.userclient.data.baen.MapBean;
import xps.and.uudaijia.userclient.data.baen.UrlBean;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.presenter.MainPresenter;
import xps.and.uudaijia.userclient.service.RemoteService;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.util.DensityUtil;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.util.JingtouBack;
import xps.and.uudaijia.userclient.util.MyReceiver;
import xps.and.uudaijia.userclient.view.activity.LoginActivity;
import xps.and.uudaijia.userclient.view.activity.MyOrderActivity;
import xps.and.uudaijia.userclient.view.activity.PersonActivity;
import xps.and.uudaijia.userclient.view.activity.YHJSYActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.DaijiaInfoPanelFragment;
import xps.and.uudaijia.userclient.view.fragment.MapViewFragment;
import xps.and.uudaijia.userclient.view.fragment.PincheInfoPanelFragment;

/**
 * Nucleus builds the MainPresenter named in the annotation. The class also acts as its own map-pin
 * listener, getShuzhiBack target, global-layout listener and MyReceiver message sink, so each
 * callback works on this activity's fields.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainPresenter>
        implements MapViewFragment.PinActivationListener, JingtouBack, ViewTreeObserver.OnGlobalLayoutListener, MyReceiver.Message {

    /**
     * Its ViewTreeObserver is the hook for onGlobalLayout, which is added here and removed after
     * each run.
     */
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbar_al;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.map_container)
    FrameLayout mapContainer;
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
    @BindView(R.id.v_gap_line)
    View vGapLine;
    /**
     * Its measured height sets the bottom margin of the location button in onGlobalLayout.
     */
    @BindView(R.id.container)
    FrameLayout infoPanelContainer;
    /**
     * Its layout params are replaced in onGlobalLayout each time that listener fires.
     */
    @BindView(R.id.iv_bt_location)
    ImageView iv_bt_location;
    @BindView(R.id.al_above_service_type)
    AutoLinearLayout al_above_service_type;

    /**
     * These three fragments are created in init. The callbacks below use them without null checks,
     * so none of them may run before init.
     */
    MapViewFragment mapViewFragment;
    DaijiaInfoPanelFragment daijiaInfoPanelFragment;
    PincheInfoPanelFragment pincheInfoPanelFragment;

    FragmentManager fragmentManager;
    //预约时间
    EventBusRequestReserveTime eventBusRequestReserveTime;

    /**
     * Starts empty and is then replaced by the intent extra, which is null if absent, and then by
     * the saved "User_Access_token" when that is non-empty.
     */
    String access_token = "";
    String userid = "";
    /**
     * Registered in init and unregistered in onDestroy. The two calls must stay paired, or the
     * unregister call throws.
     */
    MyReceiver myReceiver;
    /**
     * Stays null until the first onPinMoved or getShuzhiBack. Until then MapJingWeiDu concatenates
     * null with "" and sends the text "null" for both coordinates.
     */
    String startLat;
    String startLng;

    /**
     * Set to "1" by the daijia tab and "2" by the pinche tab, and sent with every driver request.
     * It starts at "1" to match the daijia panel shown first.
     */
    String sijileibie="1";
    /**
     * Created on the main thread with the default looper, so handleMessage runs there. Any Message
     * delivered to it reloads the driver markers.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MapJingWeiDu();
        }
    };
    /**
     * First posted 60 s after init. Each run then reposts itself, so it repeats until onDestroy
     * removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            // 120*1000 = 120,000 ms between runs.
            mHandler.postDelayed(this, 120*1000);//延迟120秒,再次执行task本身,实现了循环的效果
        }
        void update() {
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setData() {
        gengxin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond appCommond) {
        // Finishes only if AppCommond.check accepts the command and the list contains this class's
        // simple name, "MainActivity". Unregistering first stops any further events during finish,
        // and break stops at the first match.
        if(AppCommond.check(appCommond)) {
            for (String activityName : appCommond.getAcNameList())
                if (activityName.equals(getClass().getSimpleName())) {
                    unreg();
                    finish();
                    break;
                }
        }
    }

    /**
     * The isRegistered guard makes a second call a no-op, so unreg and onDestroy can both run
     * without error.
     */
    void  unreg(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init() {
        // Binds the views first, because the steps below read the bound fields.
        ButterKnife.bind(this);

        myReceiver=new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        // The flag overload exists from API 33. RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
        // Links the receiver back to this activity, so its messages arrive in getMsg.
        myReceiver.setMessage(this);


        // Registration lets onEvent and onMessageEventMainThread receive posts. The guard avoids
        // registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);

        }

        //获取网络请求凭证
        Intent intent = getIntent();
        // The extra keys are "access_token" and "userId". For example, an extra of "abc" with a
        // saved value of "xyz" ends as "xyz", and with a saved "" it stays "abc".
        access_token = intent.getStringExtra("access_token");
        userid = intent.getStringExtra("userId");
        SharedPreferences sp = JUtils.getSharedPreference();
        if (!TextUtils.isEmpty(sp.getString("User_Access_token", ""))) {
            access_token =sp.getString("User_Access_token", "");
        }
        if (!TextUtils.isEmpty(sp.getString("User_ID", ""))) {
            userid = sp.getString("User_ID", "");
        }

        //预约时间
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
            eventBusRequestReserveTime = new EventBusRequestReserveTime();
            if(eventBusRequestReserveTime.getDate().equals(null)){
                daijiaInfoPanelFragment.tvReservationTime.setText(""+eventBusRequestReserveTime.getDate());
            }
        }

        //弹出优惠劵
        if (TextUtils.isEmpty(sp.getString("YHJ", ""))){
            // Runs only while the saved "YHJ" is empty. douserId stores "false" once a non-empty
            // list arrives, so the dialog stops appearing until that key is cleared.
            douserId();
        }

        //活动广告
        getHuoDong();

        mapViewFragment = new MapViewFragment();
        // The map fragment goes into its own container, apart from the two panels in
        // R.id.container.
        CommonUtils.replaceFragment(R.id.map_container, mapViewFragment, getSupportFragmentManager());
        fragmentManager = getSupportFragmentManager();
        daijiaInfoPanelFragment = new DaijiaInfoPanelFragment();
        pincheInfoPanelFragment = new PincheInfoPanelFragment();
        // Both panels get this same Bundle. Its keys are "access_token" and "userid", lowercase
        // unlike the "userId" intent extra.
        Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
        bundle.putString("userid", userid);

        daijiaInfoPanelFragment.setArguments(bundle);
        pincheInfoPanelFragment.setArguments(bundle);

        // Both panels are added to the same container and switched by show/hide instead of
        // replace, so each keeps its state and its views while hidden. The pinche panel is added
        // first, hidden, and the daijia panel second, shown as the starting tab.
        fragmentManager.beginTransaction()
                .add(R.id.container, pincheInfoPanelFragment, pincheInfoPanelFragment.getClass().getName())
                .hide(pincheInfoPanelFragment)
                .disallowAddToBackStack()
                .commit();

        // commit() only schedules the transaction, so the panels' views do not exist yet when init
        // returns. Their view fields are safe to touch only after the transactions have run.
        fragmentManager.beginTransaction()
                .add(R.id.container, daijiaInfoPanelFragment, daijiaInfoPanelFragment.getClass().getName())
                .disallowAddToBackStack()
                .show(daijiaInfoPanelFragment)
                .commit();

        // Fires after the next layout pass, when the panel height is known, to place the location
        // button.
        actionbar_al.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Pin callbacks start here, and onDestroy clears the listener again.
        mapViewFragment.setPinActionListener(this);

        // Clears both indicators and then shows the daijia one, matching the panel shown at start.
        resetLable();


        vIndicatorDaijia.setVisibility(View.VISIBLE);

        new CrazyShadow.Builder()
                .setContext(this)//上下文
                .setDirection(8)//设置阴影的方位
                .setShadowRadius(JUtils.dip2px(3.3f))//设置阴影的大小
                .setCorner(JUtils.dip2px(10))//设置阴影背景的圆角
                .setBackground(getResources().getColor(R.color.white))//设置阴影背景的颜色
                .setImpl("floating")//以悬浮的方式添加阴影
                .action(al_above_service_type);//添加阴影，也可以理解为让某个布局产生阴影效果

        // The first tick comes 60,000 ms after init, and later ones follow the runnable's own 120
        // s delay.
        mHandler.postDelayed(runnable, 60*1000);

        //极光推送
        String alias = TextUtils.isEmpty(access_token) ? "" : access_token;
        // Uses at most the first 10 characters of the token as the push alias; Math.min avoids
        // substring going past the end. For example, "abcdefghijklmn" gives "abcdefghij", "abc"
        // stays "abc", and a null or empty token gives "".
        JPushInterface.setAliasAndTags(this, alias.substring(0, Math.min(10, alias.length())), null, null);
    }

    /**
     * Calls each panel's own hide() before the caller shows the chosen panel in a transaction.
     */
    private void hideFrags() {
        daijiaInfoPanelFragment.hide();
        pincheInfoPanelFragment.hide();
    }

    void resetLable() {
        vIndicatorDaijia.setVisibility(View.INVISIBLE);
        vIndicatorPinche.setVisibility(View.INVISIBLE);
    }

    /**
     * Only iv_msg, iv_user, tv_daijia, tv_pinche and iv_bt_location have cases. The other bound
     * ids fall through and do nothing.
     */
    @OnClick({R.id.tv_daijia, R.id.v_indicator_daijia, R.id.al_daijia, R.id.tv_pinche, R.id.v_indicator_pinche,
            R.id.v_gap_line, R.id.iv_msg, R.id.iv_user, R.id.iv_bt_location, R.id.al_above_service_type,
            R.id.actionbar_al})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                CommonUtils.AppStartActivity(this,MyOrderActivity.class);
                break;
            case R.id.iv_user:
                Intent intent = new Intent(this, PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_daijia:
                // sijileibie must be set before MapJingWeiDu, so the driver request already uses
                // the new tab's value.
                sijileibie="1";
                MapJingWeiDu();
                toDaijiaMode();
                break;
            case R.id.tv_pinche:
                sijileibie="2";
                MapJingWeiDu();
                toPincheMode();
                break;
            case R.id.iv_bt_location:
                mapViewFragment.recoveryCameraHG();

                break;
        }
    }

    /**
     * Switches to the pinche panel. Posting ON_GLOBALLAYOUT_CHANGES re-adds the layout listener
     * through onMessageEventMainThread, so the location button is placed again for the new panel
     * height.
     */
    void toPincheMode() {
        resetLable();

        vIndicatorPinche.setVisibility(View.VISIBLE);

        hideFrags();

        fragmentManager.beginTransaction().show(pincheInfoPanelFragment).commit();

        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
        // PCLayout is forced visible each time this tab is chosen, whatever state the panel left
        // it in.
        pincheInfoPanelFragment.PCLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors toPincheMode for the daijia panel, including the post that re-places the location
     * button, but without forcing any inner layout visible.
     */
    void toDaijiaMode() {
        resetLable();
        vIndicatorDaijia.setVisibility(View.VISIBLE);
        hideFrags();
        fragmentManager.beginTransaction().show(daijiaInfoPanelFragment).commit();


        EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity on ACTION_DOWN and returns true. Other keys and ACTION_UP go
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Undoes init's setup: the EventBus subscription, the pin listener, the receiver and the
        // repeating runnable. Removing the runnable stops it reposting and holding this activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mapViewFragment.setPinActionListener(null);
        unregisterReceiver(myReceiver);
        mHandler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String commond) {
        // Three command strings are handled, and any other string is ignored. The two reservation
        // requests differ only in the service label passed to the presenter.
        if (commond.equals(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES)) {
            actionbar_al.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (commond.equals("ON_REQUEST_RESERVETIME_DAIJIAFRAGMENT")) {
            getPresenter().chooseReserveTime(this, "代驾");
        } else if (commond.equals("ON_REQUEST_RESERVETIME_PINCHEFRAGMENT")) {
            getPresenter().chooseReserveTime(this, "拼车");
        }

    }

    @Override
    public void onGlobalLayout() {
        // Margins come from measured sizes. For example, a 400 px panel and a 100 px wide button
        // give y = 450 and a right margin of 50, so the button sits just above the panel.
        int y = infoPanelContainer.getMeasuredHeight() + iv_bt_location.getMeasuredWidth() / 2;
        AutoFrameLayout.LayoutParams layoutParams = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both sides take AutoUtils' size for 100 in percent-height units, so the button stays
        // square and scales with screen height.
        layoutParams.width = AutoUtils.getPercentHeightSize(100);
        layoutParams.height = AutoUtils.getPercentHeightSize(100);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(0, 0, iv_bt_location.getMeasuredWidth() / 2, y);

        iv_bt_location.setLayoutParams(layoutParams);

        // Removed after one run, so the button is placed once per layout request. Tab switches
        // re-add the listener through the ON_GLOBALLAYOUT_CHANGES post.
        actionbar_al.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onPinMoved(final ArrayList<PoiInfo> poiInfos) {
        // A null or empty list does nothing, so the panels keep their previous start point.
        if (poiInfos == null || poiInfos.size() <= 0) {

        } else {
            // Only the first POI is used. Text updates go through runOnUiThread, while the field
            // writes and requests below run on the calling thread.
            runOnUiThread(() -> daijiaInfoPanelFragment.tvStartLocation.setText(poiInfos.get(0).name));
            Log.e("onPinMoved",poiInfos.get(0).name);
            daijiaInfoPanelFragment.startLat = poiInfos.get(0).location.latitude+"";
            daijiaInfoPanelFragment.startLng = poiInfos.get(0).location.longitude+"";



            // When alContractPeriod is GONE the panel runs getReservation, otherwise getDudget.
            if(daijiaInfoPanelFragment.alContractPeriod.getVisibility()==View.GONE){
                daijiaInfoPanelFragment.getReservation();
            }else{
                daijiaInfoPanelFragment.getDudget();
            }
            // The activity's own start point must be stored before MapJingWeiDu, so the driver
            // search uses the new location.
            startLat = poiInfos.get(0).location.latitude+"";
            startLng = poiInfos.get(0).location.longitude+"";
            MapJingWeiDu();
            runOnUiThread(() -> pincheInfoPanelFragment.tvStart.setText(poiInfos.get(0).name));
            pincheInfoPanelFragment.startLat = poiInfos.get(0).location.latitude+"";
            pincheInfoPanelFragment.startLng = poiInfos.get(0).location.longitude+"";
           // When PDLayout is GONE the panel runs getBuPingCHeYG, otherwise getPingCHeYG.
           if(pincheInfoPanelFragment.PDLayout.getVisibility()==View.GONE){
                pincheInfoPanelFragment.getBuPingCHeYG();
            }else{
                pincheInfoPanelFragment.getPingCHeYG();
            }


        }
    }

    @Override
    public void onPinMoveStart() {
        // While the pin moves, the daijia start field shows the app-wide last location's address.
        // It does so only when that address is non-null.
        GlobalPositionInfo globalPositionInfo = App.getInstance().getGloPosinfo();
        if (globalPositionInfo.bdLocation.getAddress() != null)
            runOnUiThread(() -> daijiaInfoPanelFragment.tvStartLocation.setText(globalPositionInfo.bdLocation.getAddress().address));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both panels receive every result whatever its request code, so each must ignore codes it
        // did not start.
        daijiaInfoPanelFragment.onActivityResult(requestCode, resultCode, data);
        pincheInfoPanelFragment.onActivityResult(requestCode,resultCode,data);
    }

    void MapJingWeiDu(){
        // Existing overlays are cleared before the request is sent, so the map stays empty until
        // onNext places new markers. On an error the stack trace is only printed and the map stays
        // empty.
        mapViewFragment.resetOverlay();
        UserNetWorks.getMapJingWeiDu(startLat + "", startLng + "", sijileibie,new Subscriber<MapBean>() {
            @Override
            public void onCompleted() {
                Log.e("getMapJingWeiDu","onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MapBean mapBean) {

                // A "SUCCESS" with a null or empty body draws nothing, and "FAIL" shows the
                // server's return_msg as a toast.
                if(mapBean.getReturn_code().equals("SUCCESS")){
                    if(mapBean.getReturn_body()!=null&&mapBean.getReturn_body().size()>0){
                        placeMarker(mapBean);
                    }
                }else if(mapBean.getReturn_code().equals("FAIL")){
                    JUtils.Toast(mapBean.getReturn_msg());
                }
            }
        });
    }

    //定位点搜索司机
    void placeMarker(MapBean mapBean){

        // Logs every driver's latest location, but adds a marker, labelled with entity_desc, only
        // where workState equals "2".
        for (int i = 0;i<mapBean.getReturn_body().size();i++){
            MapBean.ReturnBodyBean reb = mapBean.getReturn_body().get(i);
            MapBean.ReturnBodyBean.LatestLocationBean latestLocationBean = reb.getLatest_location();
            Log.e("getMapJingWeiDu",latestLocationBean.toString());
            LatLng locat_driverPoint = new LatLng(latestLocationBean.getLatitude(), latestLocationBean.getLongitude());
            if(reb.getWorkState().equals("2")){
                mapViewFragment.addMarker(locat_driverPoint, reb.getEntity_desc().toString());
            }

        }
    }

    //获取优惠卷数据
    @Override
    public void getMsg(String getCouponId, String getCouponMoney,String getCouponIdPD) {
        // A coupon id of "0" clears both panels. Otherwise a getCouponIdPD of "1" fills the daijia
        // panel, any other non-null value fills the pinche panel, and a null changes nothing. For
        // example, ("7", "5", "2") sets the pinche id to "7" and its text to "5元优惠劵".
        if(getCouponId.equals("0")){
            daijiaInfoPanelFragment.couponId= "0";
            daijiaInfoPanelFragment.YHJText.setText("优惠劵");

            pincheInfoPanelFragment.couponId= "0";
            pincheInfoPanelFragment.YHJText.setText("优惠劵");
        }else {
            if (getCouponIdPD!=null) {
                if (getCouponIdPD.equals("1")) {
                    daijiaInfoPanelFragment.couponId = getCouponId;
                    daijiaInfoPanelFragment.YHJText.setText(getCouponMoney + "元优惠劵");


                } else {
                    pincheInfoPanelFragment.couponId = getCouponId;
                    pincheInfoPanelFragment.YHJText.setText(getCouponMoney + "元优惠劵");


                }
            }
        }

    }
    //其他地方登陆
    public void showCustomize(){
        // "取消" only dismisses. "确定" runs the sign-out steps below.
        final AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(MainActivity.this);
        final View dialogView = LayoutInflater.from(MainActivity.this)
                .inflate(R.layout.dialog_dianhua,null);
        final TextView edit_text = dialogView.findViewById(R.id.edit_text);
        edit_text.setText("您的账号在其他地方登录");
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setView(dialogView);
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blanks the saved token, id, name, phone and image and sets User_Login to
                        // false. commit() writes them before LoginActivity starts, so it never
                        // sees the old values.
                        SharedPreferences sp = JUtils.getSharedPreference();
                        SharedPreferences.Editor spEd = sp.edit();
                        spEd.putString("User_Access_token", "");
                        spEd.putString("User_ID", "");
                        spEd.putString("User_Name", "");
                        spEd.putString("User_Phone", "");
                        spEd.putString("User_Img", "");
                        spEd.putBoolean("User_Login", false);
                        spEd.commit();

                        Intent Logintent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(Logintent);
                        // Stops RemoteService and finishes this activity, so the login screen is
                        // left on top.
                        Intent Serviceintent = new Intent(MainActivity.this, RemoteService.class);
                        stopService(Serviceintent);
                        MainActivity.this.finish();

                    }
                });
        customizeDialog.show();
    }



    //优惠卷弹窗数据
    void douserId(){
        // When the body is null or empty, nothing is stored, so the next init sends the request
        // again.
        UserNetWorks.getYHJ("", new Subscriber<YHJBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                    e.printStackTrace();
            }

            @Override
            public void onNext(YHJBean yhjBean) {
                Log.e("YHJBean",yhjBean.toString());

                List<YHJBean.ReturnBodyBean> list = yhjBean.getReturn_body();
                if(list!=null&&list.size()>0){
                    SharedPreferences sp = JUtils.getSharedPreference();
                    SharedPreferences.Editor spEd = sp.edit();
                    spEd.putString("YHJ", "false");
                    spEd.commit();
                    // The dialog shows the list's last entry. "YHJ" is written before the dialog
                    // opens.
                    addOrderItem(list.get(list.size()-1));
                }

            }
        });
    }

    //弹窗
    void addOrderItem(final YHJBean.ReturnBodyBean yhjBean) {
        // The dialog is screen width minus 16 dp wide, with an 8 dp bottom margin; for example,
        // 1080 px at density 3 gives 1032 px. The params are read after setContentView, which
        // attaches the view and gives it layout params.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置

        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();


        // The views are filled after show(). They belong to the same content view, so the dialog
        // updates at once.
        TextView yuan = contentView.findViewById(R.id.yuan);
        yuan.setText(""+yhjBean.getCouponMoney());
        ImageView QX_img = contentView.findViewById(R.id.QC_Img);
        QX_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Opens YHJSYActivity and then dismisses the dialog, so returning from it lands on the
        // map.
        ImageView chankanYHJ_Img = contentView.findViewById(R.id.chankanYHJ_Img);
        chankanYHJ_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent YHJSYintent = new Intent(MainActivity.this, YHJSYActivity.class);
                startActivity(YHJSYintent);
                bottomDialog.dismiss();

            }
        });
    }

    void gengxin(){
        // The server version is parsed as an int and compared with the installed version code. For
        // example, "12" against 11 shows the dialog, and "11" against 11 shows nothing.
        UserNetWorks.getGengXin("2", new Subscriber<GXBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(GXBean gxBean) {
               final GXBean.DataBean dataBean = gxBean.getData();
                if(gxBean.getMessage().equals("SUCCESS")){
                    int i = Integer.valueOf(dataBean.getVersion()).intValue();
                    int c = JUtils.getAppVersionCode();
                    if(i>c){
                        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(MainActivity.this);
                        normalDialog.setTitle("版本更新");
                        normalDialog.setMessage("请前往应用商店下载");
                        // AlertDialog buttons dismiss on click. "确定" opens Android_Url through
                        // ACTION_VIEW, and setCancelable(false) means Back cannot close the
                        // dialog.
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(dataBean.getAndroid_Url());
                                        intent.setData(content_url);
                                        startActivity(intent);

                                    }
                                });
                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.setCancelable(false);
                        normalDialog.show();
                    }
                }
            }
        });
    }

    //活动广告
    void getHuoDong(){
        // Only a "SUCCESS" message shows the dialog, with Glide loading the image from getUrl().
        // "FAIL" and any other message are ignored.
        UserNetWorks.getHuoDong("1", new Subscriber<UrlBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(UrlBean urlBean) {
                if(urlBean.getMessage().equals("SUCCESS")){
                    final Dialog bottomDialog = new Dialog(MainActivity.this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_huodong, null);
                    bottomDialog.setContentView(contentView);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    // Uses the same sizing as addOrderItem: screen width minus 16 dp, with an 8 dp
                    // bottom margin.
                    params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(MainActivity.this, 16f);
                    params.bottomMargin = DensityUtil.dp2px(MainActivity.this, 8f);
                    contentView.setLayoutParams(params);

                    bottomDialog.setCanceledOnTouchOutside(true);
                    bottomDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置

                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();

                    ImageView tupian_Image =contentView.findViewById(R.id.tupian_Image);
                    Glide.with(MainActivity.this).load(urlBean.getUrl()).into(tupian_Image);
                    ImageView quxiao_Image =contentView.findViewById(R.id.quxiao_Image);
                    quxiao_Image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });

                }else if(urlBean.getMessage().equals("FAIL")){

                }
            }
        });

    }

    @Override
    public void getShuzhiBack(double lat, double lng) {
        // Moves the camera, stores the point and reloads drivers. Unlike onPinMoved, this path
        // updates neither panel.
        LatLng latLng = new LatLng(lat,lng);
        mapViewFragment.moveCameraTo(latLng);
        startLat = lat+"";
        startLng = lng+"";
        MapJingWeiDu();
    }

}
