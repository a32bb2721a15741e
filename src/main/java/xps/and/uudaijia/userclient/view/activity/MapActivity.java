/*
 * Shows an order on a map screen and follows its progress through push messages. init reads the
 * order from the launching Intent, passes it to a StateFragment panel for driver and addresses and
 * to a MapFragment, starts RemoteService with the user id, and registers MyReceiver for broadcasts
 * whose action is the service's class name. While the status is "0", nearby drivers are marked and
 * a menu offers cancel, reminder and hotline entries. Each pushType that MyReceiver handles either
 * updates the panel and title or moves on to a payment screen or closes. Two Handlers place the
 * start and end markers and run the timeout check.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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

import java.util.ArrayList;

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
import xps.and.uudaijia.userclient.util.TtsUtil;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.MapFragment;
import xps.and.uudaijia.userclient.view.fragment.StateFragment;

/**
 * Registers itself as the MapFragment's pin listener and implements Handler.Callback. Its lifetime
 * is bounded by init, which sets up fragments, the service, the EventBus subscription and the
 * receiver, and onDestroy, which undoes the receiver, the EventBus subscription and the pending
 * timer messages.
 */
public class MapActivity extends BaseActivity implements MapFragment.PinActivationListener, Handler.Callback {

    /**
     * Message "what" code that TimeThread posts to TimemHandler each second; any other code is
     * ignored there.
     */
    private static final int msgKey1 = 1;   //计时
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.state_FtameLayout)
    FrameLayout stateFtameLayout;
    /**
     * Both fragments are created with the activity but are only placed into their containers in
     * init: stateFragment goes into state_FtameLayout and mapViewFragment into container.
     */
    StateFragment stateFragment = new StateFragment();
    MapFragment mapViewFragment = new MapFragment();
    /**
     * Stays null until init registers it, and is reset to null in onDestroy after unregistering,
     * so the receiver is never unregistered twice.
     */
    private MyReceiver receiver = null;

    /**
     * Runs once, from the delayed message sent at the end of init. It reads the begin and end
     * extras again from the Intent. A start marker is added and the camera centred on it only if
     * both of its coordinates are non-empty; the end marker follows the same rule. Extras are
     * latitude/longitude strings, parsed with Double.parseDouble, so each must be numeric once
     * non-empty.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            App.getInstance().getGloPosinfo();
            Intent intent = getIntent();
            beginLng = intent.getStringExtra("beginLng");
            beginLat = intent.getStringExtra("beginLat");
            if (!TextUtils.isEmpty(beginLng) && !TextUtils.isEmpty(beginLat)) {
                LatLng locat_startPoint = new LatLng(Double.parseDouble(beginLat), Double.parseDouble(beginLng));
                mapViewFragment.addMarker(locat_startPoint, R.drawable.s_s);
                mapViewFragment.moveCameraTo(locat_startPoint);
            }

            endLng = intent.getStringExtra("endLng");
            endLat = intent.getStringExtra("endLat");
            if (!TextUtils.isEmpty(endLng) && !TextUtils.isEmpty(endLat)) {
                LatLng locat_endPoint = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
                mapViewFragment.addMarker(locat_endPoint, R.drawable.s_e);
            }
        }
    };
    /**
     * Receives the msgKey1 ticks from TimeThread and runs the xiaohui timeout check for each one.
     * onDestroy clears its queue and drops the reference.
     */
    private Handler TimemHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgKey1:
                    xiaohui();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Order data copied from Intent extras in init. The begin and end coordinates are overwritten
     * again by mHandler from the same extras.
     */
    public String OrderId;
    public String qidian;
    public String remark;
    public String beginLng;
    public String beginLat;
    public String beginAddress;
    public String endLng;
    public String userid;
    public String endAddress;
    public String endLat;
    public String userPhone;
    public String driverName;
    public String driverHeadImg;
    public String orderStatus;

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    /**
     * Hides the map's centre pin, so pin-move callbacks have no visible pin to follow on this
     * screen.
     */
    @Override
    protected void setData() {
        mapViewFragment.setPinVisibility(View.GONE);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userId");
        qidian = intent.getStringExtra("qidian");
        OrderId = intent.getStringExtra("OrderId");
        beginLng = intent.getStringExtra("beginLng");
        beginLat = intent.getStringExtra("beginLat");
        beginAddress = intent.getStringExtra("beginAddress");
        endLng = intent.getStringExtra("endLng");
        endLat = intent.getStringExtra("endLat");
        endAddress = intent.getStringExtra("endAddress");
        userPhone = intent.getStringExtra("userPhone");
        remark = intent.getStringExtra("remark");
        orderStatus = intent.getStringExtra("orderStatus");
        driverName = intent.getStringExtra("driverName");
        driverHeadImg = intent.getStringExtra("driverHeadImg");
        // The extra is in seconds since the epoch, compared against currentTimeMillis()/1000 in
        // YesNo and xiaohui. It must be present and numeric, or Long.valueOf throws and init stops
        // here.
        departureTime = Long.valueOf(intent.getStringExtra("departureTime"));//预约时间
        orderType = intent.getStringExtra("orderType");
        Log.e("orderType", orderType);
        // The listener is set before the fragment is placed, so the fragment has it from its first
        // callback.
        mapViewFragment.setPinActionListener(this);
        // Only the fields the panel shows are passed. OrderId travels under the key "orderID", a
        // different casing from the Intent extra "OrderId".
        Bundle bundle = new Bundle();
        bundle.putString("remark", remark);
        bundle.putString("orderID", OrderId);
        bundle.putString("endAddress", endAddress);
        bundle.putString("endLat", endLat);
        bundle.putString("endLng", endLng);
        bundle.putString("beginAddress", beginAddress);
        bundle.putString("beginLng", beginLng);
        bundle.putString("userPhone", userPhone);
        bundle.putString("beginLat", beginLat);
        bundle.putString("driverName", driverName);
        bundle.putString("driverHeadImg", driverHeadImg);
        stateFragment.setArguments(bundle);
        CommonUtils.replaceFragment(R.id.state_FtameLayout, stateFragment, getSupportFragmentManager());
        CommonUtils.replaceFragment(R.id.container, mapViewFragment, getSupportFragmentManager());
        // Binding has to come before the status branch below, which writes to actionbarTvTitle,
        // ivMsg and stateFtameLayout.
        ButterKnife.bind(this);
        // The 500 ms delay moves marker placement out of init, to after the fragment replacements
        // above have been issued.
        mHandler.sendEmptyMessageDelayed(0, 500);
        WebSocket();
        // The guard avoids registering twice; EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("xps.and.uudaijia.userclient.service.RemoteService");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app reach it. Older releases lack that flag and use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // orderStatus must not be null here. "0" means no driver has taken the order yet: the
        // state panel stays hidden, and drivers near the start point are fetched for orderType and
        // drawn. Any other value shows the panel and hides the menu icon, since the order is
        // already running.
        if (orderStatus.equals("0")) {    //等待接单
            actionbarTvTitle.setText("等待接单");
            // Checked only once here, not on a timer: the dialog appears only if the screen is
            // opened 600 s or more after departureTime.
            YesNo();
            stateFtameLayout.setVisibility(View.GONE);
            UserNetWorks.getMapJingWeiDu(beginLat + "", beginLng + "", orderType, new Subscriber<MapBean>() {
                @Override
                public void onCompleted() {
                    Log.e("getMapJingWeiDu", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(MapBean mapBean) {
                    // A SUCCESS reply with an empty or null body draws nothing. FAIL shows the
                    // server message. Any other code and any network error only reach the log.
                    if (mapBean.getReturn_code().equals("SUCCESS")) {
                        if (mapBean.getReturn_body() != null && mapBean.getReturn_body().size() > 0) {
                            placeMarker(mapBean);
                        }
                    } else if (mapBean.getReturn_code().equals("FAIL")) {
                        JUtils.Toast(mapBean.getReturn_msg());
                    }
                }
            });

        } else {
            actionbarTvTitle.setText("正在执行");
            stateFtameLayout.setVisibility(View.VISIBLE);
            ivMsg.setVisibility(View.GONE);
        }

    }

    /**
     * Elapsed seconds since departureTime decide the long-wait prompt. Example: departureTime
     * 1,000,000 and now 1,000,700 gives 700, which is at least 600, so the dialog shows and
     * TimemHandler's pending ticks are cleared.
     */
    void YesNo() {
        Long t = System.currentTimeMillis() / 1000;
        int whenTime = (int) (t - departureTime);
        if (whenTime >= (10 * 60)) {//10分钟
            showCustomizeDialog();
            TimemHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Adds one driver marker per body entry, at its latest_location latitude/longitude and
     * labelled with entity_desc. Each entry must carry a latest_location and an entity_desc for
     * this loop to finish.
     */
    void placeMarker(MapBean mapBean) {
        for (int i = 0; i < mapBean.getReturn_body().size(); i++) {
            MapBean.ReturnBodyBean reb = mapBean.getReturn_body().get(i);
            Log.e("getMapJingWeiDu", reb.toString());
            MapBean.ReturnBodyBean.LatestLocationBean latestLocationBean = reb.getLatest_location();
            LatLng locat_driverPoint = new LatLng(latestLocationBean.getLatitude(), latestLocationBean.getLongitude());
            mapViewFragment.addBQXMarker(locat_driverPoint, reb.getEntity_desc().toString());
        }
    }

    /**
     * Handles the pushes relayed by RemoteService. The extra "count" carries a JSON string whose
     * pushType picks a branch, and unknown types are ignored. Any missing key throws
     * JSONException, which is caught and printed; UI changes made before the missing key remain.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String count = bundle.getString("count");
            System.out.println("asdasdasdas" + count);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(count);
                // A driver accepted the order. The panel is shown and filled from the push, its
                // phone becomes the panel's call number, and the map is redrawn: resetOverlay runs
                // first, then only the start and end markers are re-added, without the
                // nearby-driver markers from placeMarker.
                if (jsonObject.getString("pushType").equals("scramble-order")) {
                    JUtils.Toast(jsonObject.getString("driverName") + "已接单");
                    stateFtameLayout.setVisibility(View.VISIBLE);
                    // 拿到传递过来的数据
                    stateFragment.nameTextView.setText(jsonObject.getString("driverName"));
                    stateFragment.okTextView.setText(jsonObject.getString("startAddress"));
                    stateFragment.endTextView.setText(jsonObject.getString("endAddress"));
                    actionbarTvTitle.setText("已接单");

                    stateFragment.userPhone = jsonObject.getString("driverPhone");
                    Glide.with(MapActivity.this).load(jsonObject.getString("driverHeadImg")).placeholder(R.mipmap.logo)
                            .bitmapTransform(new CropCircleTransformation(MapActivity.this)).into(stateFragment.TXImageView);
                    ivMsg.setVisibility(View.GONE);
                    mapViewFragment.resetOverlay();
                    if (!TextUtils.isEmpty(beginLng) && !TextUtils.isEmpty(beginLat)) {
                        final LatLng locat_startPoint = new LatLng(Double.parseDouble(beginLat), Double.parseDouble(beginLng));
                        mapViewFragment.addMarker(locat_startPoint, R.drawable.s_s);
                    }
                    if (!TextUtils.isEmpty(endLng) && !TextUtils.isEmpty(endLat)) {
                        final LatLng locat_endPoint = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
                        mapViewFragment.addMarker(locat_endPoint, R.drawable.s_e);
                    }
                } else if (jsonObject.getString("pushType").equals("BOD")) {
                    TtsUtil.getInstance().startSpeaking("" + jsonObject.getString("pushMsg"));
                } else if (jsonObject.getString("pushType").equals("arrival-to-destination")) {   //到达预约地点
                    actionbarTvTitle.setText("司机到达预约地");
                    stateFtameLayout.setVisibility(View.VISIBLE);
                    stateFragment.nameTextView.setText(jsonObject.getString("driverName"));
                    stateFragment.okTextView.setText(jsonObject.getString("startAddress"));
                    stateFragment.endTextView.setText(jsonObject.getString("endAddress"));
                    stateFragment.userPhone = jsonObject.getString("driverPhone");
                    Glide.with(MapActivity.this).load(jsonObject.getString("driverHeadImg")).placeholder(R.mipmap.logo)
                            .bitmapTransform(new CropCircleTransformation(MapActivity.this)).into(stateFragment.TXImageView);
                    JUtils.Toast("到达预约地");
                    ivMsg.setVisibility(View.GONE);
                } else if (jsonObject.getString("pushType").equals("start-off")) {
                    JUtils.Toast("司机正在执行订单");
                    actionbarTvTitle.setText("正在行驶");
                    stateFtameLayout.setVisibility(View.VISIBLE);
                    stateFragment.nameTextView.setText(jsonObject.getString("driverName"));
                    stateFragment.okTextView.setText(jsonObject.getString("startAddress"));
                    stateFragment.endTextView.setText(jsonObject.getString("endAddress"));
                    stateFragment.userPhone = jsonObject.getString("driverPhone");
                    Glide.with(MapActivity.this).load(jsonObject.getString("driverHeadImg")).placeholder(R.mipmap.logo)
                            .bitmapTransform(new CropCircleTransformation(MapActivity.this)).into(stateFragment.TXImageView);
                    ivMsg.setVisibility(View.GONE);
                } else if (jsonObject.getString("pushType").equals("confirm-cost")) {
                    finish();
                    Intent intent1 = new Intent(MapActivity.this, PaymentActivity.class);
                    intent1.putExtra("orderID", OrderId);
                    intent1.putExtra("driverName", jsonObject.getString("driverName"));
                    intent1.putExtra("driverHeadImg", jsonObject.getString("driverHeadImg"));
                    intent1.putExtra("liebia", "1");
                    startActivity(intent1);
                    finish();
                } else if (jsonObject.getString("pushType").equals("cancel-order")) {
                    finish();
                } else if (jsonObject.getString("pushType").equals("settlement-express-train-order")) {//代驾完成订单
                    Intent DaiJiaIntent = new Intent(MapActivity.this, DaiJiaPayMentActivity.class);
                    DaiJiaIntent.putExtra("orderID", jsonObject.getString("orderId"));
                    DaiJiaIntent.putExtra("driverHeadImg", jsonObject.getString("driverHeadImg"));
                    DaiJiaIntent.putExtra("driverName", jsonObject.getString("driverName"));
                    startActivity(DaiJiaIntent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pin callback from MapFragment. Since setData hides the pin, nothing here changes the screen:
     * a non-empty list only posts an empty Runnable to the UI thread.
     */
    @Override
    public void onPinMoved(final ArrayList<PoiInfo> poiInfos) {
        if (poiInfos != null && poiInfos.size() > 0) {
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
     * Back closes the screen directly and reports the key as not consumed. Every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnvalue;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            returnvalue = false;
        } else {
            returnvalue = super.onKeyDown(keyCode, event);
        }
        return returnvalue;
    }

    /**
     * Starts RemoteService with the user id. That service is the source of the broadcasts
     * MyReceiver listens for.
     */
    void WebSocket() {
        Intent i = new Intent(this, RemoteService.class);
        i.putExtra("userId", userid);
        startService(i);
    }

    private long departureTime;
    String orderType;

    /**
     * The title is bound here but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.actionbar_tv_title, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            // Menu from the message icon: addfriend opens the cancel screen with "panduan" "1",
            // group sends a reminder, and sao shows the hotline dialog.
            case R.id.iv_msg:
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawermap, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.addfriend) {
                            Intent intent = new Intent(MapActivity.this, CancelActivity_v2.class);
                            intent.putExtra("panduan", "1");
                            intent.putExtra("orderID", OrderId);
                            startActivity(intent);
                        } else if (id == R.id.group) {
                            // Each reminder widens the search radius, driven by cishu. The first
                            // tap sends 3000 and sets cishu to "2", the second sends 5000 and sets
                            // "3", and from the third tap on nothing is sent.
                            if (cishu.equals("1")) {
                                radius = "3000";
                                cishu = "2";
                                getReminder();
                            } else if (cishu.equals("2")) {
                                radius = "5000";
                                cishu = "3";
                                getReminder();
                            }
                        } else if (id == R.id.sao) {
                            showCYCDialogDH();
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;

        }
    }


    /**
     * Delivered on the main thread. If AppCommond.check accepts the command and its activity list
     * contains "MapActivity", the screen unsubscribes and closes; otherwise it is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond appCommond) {
        if (AppCommond.check(appCommond)) {
            for (String activityName : appCommond.getAcNameList()) {
                if (activityName.equals(getClass().getSimpleName())) {
                    unreg();
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * The guard makes this safe to call from both onEvent and onDestroy.
     */
    void unreg() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the reference is dropped, so queued messages cannot
        // reach xiaohui after destroy.
        TimemHandler.removeCallbacksAndMessages(null);
        TimemHandler = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        unreg();
    }

    /**
     * Shared with the popup menus: radius is the value getReminder sends, and cishu counts which
     * widening step comes next ("1", "2", "3").
     */
    String radius = "3000";
    String cishu = "1";

    /**
     * Asks the server to re-push OrderId within the current radius. SUCCESS opens the confirmation
     * dialog, FAIL toasts the server message, and other codes or errors are only logged.
     */
    void getReminder() {
        UserNetWorks.getReminder(OrderId, radius, new Subscriber<CodeBean>() {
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
                    showCYCDialog();
                } else if (vehicleBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * Long-wait prompt. The positive button opens the dialer with the hotline number filled in;
     * ACTION_DIAL does not place the call. The negative button opens the same three-item menu
     * anchored to the dialog's view, where group sends a reminder with the current radius without
     * advancing cishu.
     */
    public void showCustomizeDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_dianhua, null);
        final TextView textView = dialogView.findViewById(R.id.edit_text);
        textView.setText("此单长时间没有司机接单,为保障您出行方便请取消或重新发单.");
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setView(dialogView);
        customizeDialog.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 拨打电话
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel: " + "000-12345678"));
                // 启动
                startActivity(phoneIntent);
            }
        });
        customizeDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PopupMenu popupMenu = new PopupMenu(MapActivity.this, dialogView);
                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawermap, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.addfriend) {
                            Intent intent = new Intent(MapActivity.this, CancelActivity_v2.class);
                            intent.putExtra("orderID", OrderId);
                            intent.putExtra("panduan", "1");
                            startActivity(intent);
                        } else if (id == R.id.group) {
                            getReminder();
                        } else if (id == R.id.sao) {
                            showCYCDialogDH();
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        customizeDialog.show();
    }

    /**
     * Shown only after a reminder request returns SUCCESS. It offers the dialer or a plain
     * dismiss.
     */
    public void showCYCDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dianhua, null);
        final TextView textView = dialogView.findViewById(R.id.edit_text);
        textView.setText("催单成功,如长时间没有司机接单,请拨打客服电话!");
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setView(dialogView);
        customizeDialog.setPositiveButton("拨打客服",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 拨打电话
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel: " + "000-12345678"));
                        // 启动
                        startActivity(phoneIntent);
                    }
                });
        customizeDialog.setNegativeButton("知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.show();
    }

    /**
     * Timer check run for each msgKey1 tick. Example: departureTime 500 and now 502 gives 2, so
     * the prompt shows and the queue is cleared, which drops the ticks already queued.
     */
    void xiaohui() {
        Long t = System.currentTimeMillis() / 1000;
        int whenTime = (int) (t - departureTime);
        if (whenTime >= 2) {
            showCustomizeDialog();
            TimemHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts a msgKey1 message to TimemHandler about once a second, forever. An interrupt during
     * sleep is printed and the loop goes on.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    TimemHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (true);
        }
    }

    /**
     * Hotline dialog reached from the sao menu item. The text shows the number, OK opens the
     * dialer with it, and Cancel only dismisses.
     */
    public void showCYCDialogDH() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dianhua, null);
        final TextView textView = dialogView.findViewById(R.id.edit_text);
        textView.setText("000-12345678");
        customizeDialog.setTitle("客服电话");
        customizeDialog.setView(dialogView);
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 拨打电话
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel: " + "000-12345678"));
                        // 启动
                        startActivity(phoneIntent);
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
