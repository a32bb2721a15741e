/*
 * Shows a map screen that first waits for a driver to take an order and then follows the order's
 * progress through pushed status messages. init reads the order and its coordinates from the
 * intent and attaches the MapFragment. It then starts RemoteService, asks mHandler to plot the
 * start and end markers and nearby drivers 500 ms later, and starts a one-second Timer. That Timer
 * counts down time and sends a reminder request with a growing radius. MyReceiver parses each
 * broadcast's JSON "count" extra and switches on pushType to fill the driver panel, stop the
 * countdown, or finish and open a payment screen. onDestroy cancels the timer, clears both
 * handlers and unregisters the receiver and EventBus.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.MapBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.service.RemoteService;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.util.TtsUtil;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.MapFragment;

/**
 * init registers this activity as the fragment's pin listener, but the two pin callbacks below do
 * nothing.
 */
public class MapViewActivity extends BaseActivity implements MapFragment.PinActivationListener, Handler.Callback {
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.TX_ImageView)
    ImageView TXImageView;
    @BindView(R.id.name_TextView)
    TextView nameTextView;
    @BindView(R.id.dianhua_img)
    ImageView dianhuaImg;
    @BindView(R.id.ok_TextView)
    TextView okTextView;
    @BindView(R.id.end_TextView)
    TextView endTextView;

    /**
     * Created together with the activity, so init can configure it before placing it into
     * R.id.container.
     */
    MapFragment mapViewFragment = new MapFragment();
    /**
     * init overwrites this with the "orderId" extra, which is null when the intent lacks that
     * extra.
     */
    public String OrderId = "";
    String orderType;
    public String userid;
    public String beginLng;
    String userPhone;
    String startLng;
    String startLat;
    /**
     * The end coordinates are kept as text and parsed only where both are non-empty.
     */
    String endLngStr;
    String endLatStr;

    private Timer timer;
    private MyReceiver receiver = null;
    /**
     * Sent with each reminder request and raised by 1000 after every round: the first reminder
     * carries 1000, the second 2000, and so on up to the fifth at 5000.
     */
    int radius = 1000;
    /**
     * Counts countdown rounds. It starts at 1 and is incremented after each reminder, and a new
     * Timer is scheduled only while it is still at most 5, so five reminders are sent at most.
     */
    public int cishu = 1;

    @BindView(R.id.yincang)
    AutoLinearLayout yincang;

    @Override
    protected int getLayout() {
        return R.layout.activity_mapview;
    }

    @Override
    protected void setData() {
        mapViewFragment.setPinVisibility(View.GONE);
    }

    /**
     * Handles the single delayed message posted from init on the main thread. It centres the start
     * point on the device location, then plots the order's start, the nearby drivers and the end
     * point.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GlobalPositionInfo globalPositionInfo = App.getInstance().getGloPosinfo();
            // Requires App's global position to already hold a bdLocation when this runs.
            LatLng latLng = new LatLng(globalPositionInfo.bdLocation.getLatitude(), globalPositionInfo.bdLocation.getLongitude());
            mapViewFragment.locat_startPoint(latLng);
            Intent intent = getIntent();
            startLng = intent.getStringExtra("startLng");
            startLat = intent.getStringExtra("startLat");
            orderType = intent.getStringExtra("orderType");
            // Markers are drawn only when both start coordinates are present, and parseDouble
            // throws on text that is not a number.
            if (!TextUtils.isEmpty(startLng)&& !TextUtils.isEmpty(startLat)) {
                LatLng locat_startPoint = new LatLng(Double.parseDouble(startLat), Double
                        .parseDouble(startLng));
                mapViewFragment.addMarker(locat_startPoint, R.drawable.s_s);
                mapViewFragment.moveCameraTo(locat_startPoint);
                // Asks the server for drivers near the start point for this orderType. A SUCCESS
                // reply with entries places them, an empty SUCCESS body leaves the map as it is,
                // and FAIL shows the server's message.
                UserNetWorks.getMapJingWeiDu(startLat + "", startLng + "", orderType, new Subscriber<MapBean>() {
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
                        if (mapBean.getReturn_code().equals("SUCCESS")){
                            if (mapBean.getReturn_body()==null || mapBean.getReturn_body().size()<=0){

                            }else{
                                placeMarker(mapBean);
                            }
                        }else if (mapBean.getReturn_code().equals("FAIL")){
                            JUtils.Toast(mapBean.getReturn_msg());
                        }
                    }
                });
            }
            endLngStr = intent.getStringExtra("endLngStr");
            endLatStr = intent.getStringExtra("endLatStr");
            if (!TextUtils.isEmpty(endLngStr)&& !TextUtils.isEmpty(endLatStr)) {
                LatLng locat_endPoint = new LatLng(Double.parseDouble(endLatStr), Double
                        .parseDouble(endLngStr));
                mapViewFragment.addMarker(locat_endPoint, R.drawable.s_e);
            }


        }
    };

    /**
     * Adds one labelled marker per returned entry, using its latest_location as the position and
     * entity_desc as the label.
     */
    void placeMarker(MapBean mapBean) {
        for (int i = 0; i < mapBean.getReturn_body().size(); i++) {
            MapBean.ReturnBodyBean reb = mapBean.getReturn_body().get(i);
            Log.e("getMapJingWeiDu",  reb.toString());
            MapBean.ReturnBodyBean.LatestLocationBean latestLocationBean = reb.getLatest_location();
            // 司机当前位置
            LatLng locat_driverPoint = new LatLng(latestLocationBean.getLatitude(), latestLocationBean
                    .getLongitude());
            mapViewFragment.addBQXMarker(locat_driverPoint, reb.getEntity_desc().toString());

        }
    }


    // eventBus强退
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond ac) {
        // The activity finishes only when its own simple class name appears in the event's list,
        // and it leaves EventBus before finishing so no further events reach it.
        if (AppCommond.check(ac)) {
            List<String> al = ac.getAcNameList();
            for (String activityName : al) {
                if (activityName.equals(this.getClass().getSimpleName())) {
                    unreg();
                    this.finish();
                    return;
                }
            }
        }
    }

    void unreg() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Binding must come first, because the yincang visibility call further down uses a bound
        // field.
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        userid = intent.getStringExtra("userId");
        OrderId = intent.getStringExtra("orderId");
        startLng = intent.getStringExtra("startLng");
        startLat = intent.getStringExtra("startLat");
        endLngStr = intent.getStringExtra("endLngStr");
        endLatStr = intent.getStringExtra("endLatStr");
        mapViewFragment.setPinActionListener(this);

        // eventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The fragment is placed before the delayed mHandler message, and that message calls map
        // methods on it.
        CommonUtils.replaceFragment(R.id.container, mapViewFragment, getSupportFragmentManager());
        // ws
        WebSocket();
        //  获取地图司机位置
        mHandler.sendEmptyMessageDelayed(0, 500);


        //广播
        receiver = new MyReceiver();
        // The Timer thread posts MSG_WHAT at once and then every 1000 ms. It reads the volatile
        // TimemHandler each time, so ticks after onDestroy nulls the handler are dropped.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler handler = TimemHandler;
                if (handler != null) handler.sendEmptyMessage(MSG_WHAT);
            }
        }, 0, 1000);
        // The driver panel stays hidden until a scramble-order push arrives.
        yincang.setVisibility(View.GONE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("xps.and.uudaijia.userclient.service.RemoteService");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }


    }

    @Override
    public void onPinMoved(ArrayList<PoiInfo> poidata) {
        if (poidata != null && poidata.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onPinMoveStart() {
    }

    /**
     * Back finishes the activity without passing the key to super and returns false; the Timer is
     * then cancelled in onDestroy.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }


    /**
     * Hands userid to RemoteService, the sender of the broadcasts that MyReceiver listens for.
     */
    void WebSocket() {
        Intent intentWS = new Intent(this, RemoteService.class);
        intentWS.putExtra("userId", userid);
        startService(intentWS);
    }

    /**
     * Holds the ticks left in the current round. From 10 it reaches 0 after ten ticks, and the
     * eleventh tick, about 10 s in, sends the reminder.
     */
    private int time = 10;
    /**
     * Created on the main thread, so the countdown and the radius and cishu changes all run there,
     * away from the Timer thread.
     */
    private volatile Handler TimemHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT:
                    if (time > 0) {
                        time--;
                        Log.e("time", time + "");
                    } else {
                        // The reminder goes out with the current radius before radius is raised
                        // for the next round.
                        showCustomizeDialog();
                        // If MyReceiver or the back button has already cancelled and nulled timer,
                        // no new round is scheduled.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            time = 10;
                            cishu++;
                            Log.e("time", time + "");
                            radius = radius + 1000;
                            if (cishu<=5){
                                // A fresh Timer is required, because a cancelled java.util.Timer
                                // cannot be scheduled again.
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Handler handler = TimemHandler;
                                        if (handler != null) handler.sendEmptyMessage(MSG_WHAT);
                                    }
                                }, 0, 1000);
                            }

                        }
                    }
                    break;
            }
        }
    };

    /**
     * Only TimemHandler switches on this value; mHandler ignores message codes.
     */
    protected static final int MSG_WHAT = 0;

    /**
     * Registered in init for the RemoteService action and unregistered in onDestroy. onReceive
     * runs on the main thread, so it can update views directly.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "count" extra holds a JSON object. Missing keys or bad JSON raise JSONException,
            // which is caught below.
            String count = intent.getExtras().getString("count");
            System.out.println("asdasdasdas" + count);
            try {
                JSONObject jsonObject = new JSONObject(count);
                // Once a driver takes the order, the countdown stops so no more reminders go out.
                // The driver's phone is stored for the dial button, and the map is cleared of
                // driver markers so only start and end remain.
                if (jsonObject.getString("pushType").equals("scramble-order")) {
                    yincang.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    JUtils.Toast(jsonObject.getString("driverName") + "已接单");
                    nameTextView.setText(jsonObject.getString("driverName"));
                    okTextView.setText(jsonObject.getString("startAddress"));
                    endTextView.setText(jsonObject.getString("endAddress"));
                    userPhone = jsonObject.getString("driverPhone");
                    actionbarTvTitle.setText("已接单");
                    Glide.with(MapViewActivity.this).load(jsonObject.getString("driverHeadImg")).placeholder(R.mipmap.logo)
                            .bitmapTransform(new CropCircleTransformation(MapViewActivity.this)).into(TXImageView);
                    ivMsg.setVisibility(View.GONE);
                    // 清除之前的标记
                    mapViewFragment.resetOverlay();

                    if (!TextUtils.isEmpty(startLng)&& !TextUtils.isEmpty(startLat)) {
                        LatLng locat_startPoint = new LatLng(Double.parseDouble(startLat), Double
                                .parseDouble(startLng));
                        mapViewFragment.addMarker(locat_startPoint, R.drawable.s_s);
                    }
                    if (!TextUtils.isEmpty(endLngStr)&& !TextUtils.isEmpty(endLatStr)) {
                        LatLng locat_endPoint = new LatLng(Double.parseDouble(endLatStr), Double
                                .parseDouble(endLngStr));
                        mapViewFragment.addMarker(locat_endPoint, R.drawable.s_e);
                    }

                } else if (jsonObject.getString("pushType").equals("BOD")) {
                    JUtils.Toast("" + jsonObject.getString("pushMsg"));
                    // The pushed message is both shown and spoken aloud.
                    TtsUtil.getInstance().startSpeaking("" + jsonObject.getString("pushMsg"));
                    // 到达预约地
                } else if (jsonObject.getString("pushType").equals("arrival-to-destination")) {
                    yincang.setVisibility(View.VISIBLE);
                    actionbarTvTitle.setText("司机到达预约地");
                    JUtils.Toast("到达预约地");
                    ivMsg.setVisibility(View.GONE);
                    // 开始执行订单
                } else if (jsonObject.getString("pushType").equals("start-off")) {
                    yincang.setVisibility(View.VISIBLE);
                    JUtils.Toast("司机正在执行订单");
                    actionbarTvTitle.setText("正在行驶");
                    ivMsg.setVisibility(View.GONE);
                    // 行程结束，跳转到付款
                } else if (jsonObject.getString("pushType").equals("confirm-cost")) {
                    yincang.setVisibility(View.VISIBLE);
                    finish();
                    Intent intent1 = new Intent(MapViewActivity.this, PaymentActivity.class);
                    intent1.putExtra("orderID", OrderId);
                    intent1.putExtra("driverName", jsonObject.getString("driverName"));
                    intent1.putExtra("driverHeadImg", jsonObject.getString("driverHeadImg"));
                    intent1.putExtra("liebia", "1");
                    finish();
                    startActivity(intent1);
                } else if (jsonObject.getString("pushType").equals("cancel-order")) {
                    // Cancellation only closes this screen, with no message shown.
                    finish();
                } else if (jsonObject.getString("pushType").equals("settlement-express-train-order")) {

                    // Unlike the confirm-cost branch, the order id here comes from the push
                    // itself.
                    Intent DaiJiaIntent = new Intent(MapViewActivity.this, DaiJiaPayMentActivity.class);

                    DaiJiaIntent.putExtra("orderID", jsonObject.getString("orderId"));
                    DaiJiaIntent.putExtra("driverHeadImg", jsonObject.getString("driverHeadImg"));
                    DaiJiaIntent.putExtra("driverName", jsonObject.getString("driverName"));

                    finish();
                    startActivity(DaiJiaIntent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * The title is bound here but matches no case, so a click on it does nothing.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.actionbar_tv_title, R.id.iv_msg, R.id.dianhua_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                // Back from the action bar also stops the countdown, so no reminder is sent during
                // teardown.
                finish();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;

            case R.id.iv_msg:
                // The "addfriend" menu item opens CancelActivity_v2 for this order, and "sao"
                // shows the support phone dialog.
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == R.id.addfriend) {
                            Intent intents = new Intent(MapViewActivity.this, CancelActivity_v2.class);
                            intents.putExtra("panduan", "2");
                            intents.putExtra("orderID", OrderId);
                            startActivity(intents);
                        } else if (id == R.id.sao) {
                            showCYCDialogDH();
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;
            case R.id.dianhua_img:
                // userPhone stays null until a scramble-order push sets it. ACTION_DIAL only opens
                // the dialer, so no call permission is needed.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));
                startActivity(intents);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops new ticks, and nulling TimemHandler makes any tick
        // still in flight skip its post.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        TimemHandler.removeCallbacksAndMessages(null);
        TimemHandler = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // receiver is checked for null so the unregister runs only once.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        unreg();
    }

    /**
     * Sends the reminder for OrderId with the current radius and shows the server result as a
     * toast. Network errors are only logged.
     */
    void getReminder() {
        UserNetWorks.getReminder(OrderId, String.valueOf(radius), new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CodeBean vehicleBean) {
                if (vehicleBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast("催单成功");
                } else if (vehicleBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * Despite its name this shows no dialog and only sends the reminder.
     */
    public void showCustomizeDialog() {
        getReminder();
    }

    // 客服电话
    public void showCYCDialogDH() {
        // Shows the support number in the dialog, and its confirm button opens the dialer with
        // that number.
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_dianhua, null);
        final TextView edit_text = dialogView.findViewById(R.id.edit_text);
        edit_text.setText("010-12345678");
        customizeDialog.setTitle("客服电话");
        customizeDialog.setView(dialogView);
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 010-12345678"));
                        startActivity(intents);
                    }
                });
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.show();
    }
}
