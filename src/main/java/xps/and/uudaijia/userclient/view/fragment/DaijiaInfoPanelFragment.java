/*
 * Lets the user set up a chauffeur-driving order and see its price before placing it. Three labels
 * switch the panel between self-order, order-for-others and hourly-contract modes; the chosen mode
 * decides which rows are visible, which estimate request runs and which order request runs. The
 * start and end coordinates come from the address picker or from the app's global location fix,
 * and a pick time comes from a date dialog. Each change leads to a new estimate shown in the cost
 * fields. Publishing first asks for the current surge rate, confirms it with the user if needed,
 * then places the order and opens the map screen. Every request subscriber joins one composite
 * subscription that is cleared before the views are unbound, so no late answer reaches a view that
 * is already gone.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusRequestReserveTime;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusStringCommond;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.DoubleBean;
import xps.and.uudaijia.userclient.data.baen.DudgetBean;
import xps.and.uudaijia.userclient.data.baen.ReservationBean;
import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.presenter.DaijiaInfoPanelFragmentPresenter;
import xps.and.uudaijia.userclient.util.DateTimePickDialogUtilDaijia;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.util.JingtouBack;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.activity.MapViewActivity;
import xps.and.uudaijia.userclient.view.activity.ObtainAddressActivty;
import xps.and.uudaijia.userclient.view.activity.YHJSYActivity;
import xps.and.uudaijia.userclient.view.base.BaseFragment;

/**
 * The annotation ties this fragment to its presenter; the binder in the same package fills the
 * fields marked below.
 */
@RequiresPresenter(DaijiaInfoPanelFragmentPresenter.class)
public class DaijiaInfoPanelFragment extends BaseFragment<DaijiaInfoPanelFragmentPresenter> {

    @BindView(R.id.tv_reservation_time)
    public TextView tvReservationTime;
    @BindView(R.id.tv_employ_time)
    public TextView tvEmployTime;
    @BindView(R.id.rb_five_hours)
    public RadioButton rbFiveHours;
    @BindView(R.id.rb_a_day)
    public RadioButton rbADay;
    @BindView(R.id.rg_contract_period)
    public RadioGroup rgContractPeriod;
    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.tv_start_location)
    public TextView tvStartLocation;
    @BindView(R.id.tv_end_location)
    public TextView tvEndLocation;
    @BindView(R.id.tv_trival_cost)
    public TextView tvTrivalCost;
    @BindView(R.id.a)
    public AutoLinearLayout panelLayout;
    @BindView(R.id.bt_publish_order)
    public Button btPublishOrder;
    @BindView(R.id.al_reservation_time)
    public AutoLinearLayout alReservationTime;
    @BindView(R.id.al_contract_period)
    public AutoLinearLayout alContractPeriod;
    @BindView(R.id.al_phone_number)
    public AutoLinearLayout alPhoneNumber;
    @BindView(R.id.al_start_location)
    public AutoLinearLayout alStartLocation;
    @BindView(R.id.al_end_location)
    public AutoLinearLayout alEndLocation;

    /**
     * Set in init and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The requests whose answers touch the views or the host; cleared with the view, so a late
     * answer reaches no unbound view or detached host.
     */
    final CompositeSubscription calls = new CompositeSubscription();

    @BindView(R.id.line_contract_driver)
    public View lineContractDriver;

    @BindView(R.id.line_phone_number)
    public View linePhoneNumber;
    @BindView(R.id.YHJ_Text)
    public TextView YHJText;
    @BindView(R.id.tv_call_forSelf)
    TextView tvCallForSelf;
    @BindView(R.id.tv_call_forOthers)
    TextView tvCallForOthers;
    @BindView(R.id.tv_contractToDriver)
    TextView tvContractToDriver;

    /**
     * Built in initFunctionLable, which must run before any of these is shown; after each label
     * click only the shadow of the chosen mode is visible.
     */
    CrazyShadow shadowCallForSelf, shadowCallForOthers, shadowContractToDriver;
    /**
     * Request codes for the address picker; onActivityResult uses them to tell a start pick from
     * an end pick.
     */
    public static int OBTAIN_START = 0;
    public static int OBTAIN_END = 1;
    /**
     * Coordinates are kept as strings, and the empty string means none has been picked yet; both
     * order methods fill an empty start from the global location fix.
     */
    public String startLng = "";
    public String startLat = "";
    public String access_token = "";
    public String userid = "";
    String endLng = "";
    String endLat = "";
    Calendar calendar = Calendar.getInstance();

    JingtouBack call;
    /**
     * Holds "5" or "10", set by the contract-period radio group, and is sent only with the
     * contract estimate and the contract order.
     */
    String GYDate = "5";//包时间
    /**
     * Departure time in whole seconds since the epoch, recomputed before each request that sends
     * it.
     */
    String startTimeStamp;
    String dat;//时间
    /**
     * These hold the end point only after the user has chosen a destination, so an order made
     * without one sends them empty.
     */
    String endLngStr = "";//终点经纬度
    String endLatStr = "";
    String tvEndLoca = "";

    /**
     * Public so another class can set it; reset to "0" once an order succeeds.
     */
    public String couponId;
    /**
     * True in the two dispatch modes and false in contract mode; getDouble reads it to choose
     * which order request to send.
     */
    boolean isDispatchMode = true;

    /**
     * Surge multiplier sent with an order; getDouble sets it just before the order method runs.
     */
    String beishu = "1"; //倍数
    @BindView(R.id.YHJ_Layout)
    AutoRelativeLayout YHJLayout;
    @BindView(R.id.beishu_Text)
    TextView beishuText;
    @BindView(R.id.bei_Text)
    TextView beiText;

    @Override
    protected int getRes() {
        // The layout that holds every id the binder looks up.
        return R.layout.fragment_daijia_info_panle;
    }

    @Override
    protected void init(View view) {
        // Binding must come first, because every later line in init uses bound views.
        unbinder = ButterKnife.bind(this, view);
        beiText.setVisibility(View.GONE);
        // The guard stops a second register call, which EventBus would reject, if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvCallForSelf.setTextColor(getResources().getColor(R.color.white));
        // Self-order is the starting mode; its label shadow can be shown only after
        // initFunctionLable has built the shadows.
        toTypeA();
        initFunctionLable();
        shadowCallForSelf.show();
        // The fragment must be given arguments holding both keys, since getArguments is read here
        // without a null check.
        access_token = getArguments().getString("access_token");
        userid = getArguments().getString("userid");

        // The button is checked before the listener is attached, so this first check sends no
        // estimate request.
        rbFiveHours.setChecked(true);

        // Each change of period stores the matching hour value and fetches a new contract estimate
        // right away.
        rgContractPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == rbFiveHours.getId()) {
                    GYDate = "5";
                    getDudget();
                } else if (i == rbADay.getId()) {
                    GYDate = "10";
                    getDudget();
                }
            }
        });
        // The host activity must implement JingtouBack, or this cast throws; the start-location
        // result is passed back through it.
        call = (JingtouBack) getActivity();

    }

    public void hide() {
        // The hide is put on the back stack, so pressing back pops it and shows the panel again.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.hide(this);
        fragmentTransaction.commit();
    }

    public void toTypeA() {
        // reset hides both optional rows, so each mode method only shows what it needs.
        reset();
        isDispatchMode = true;
        lineContractDriver.setVisibility(View.GONE);
        linePhoneNumber.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(EventBusRequestReserveTime commond) {
        if (commond.getFrom().equals(EventBusRequestReserveTime.FROM_DAIJIA)) {
            Log.e("DaijiaInfoPanelFragment", commond.getFrom());
        }
    }

    public void toTypeB() {
        // Same as self-order, but shows the phone row so an order for another person can send that
        // number.
        reset();
        isDispatchMode = true;
        alPhoneNumber.setVisibility(View.VISIBLE);
        lineContractDriver.setVisibility(View.GONE);
        linePhoneNumber.setVisibility(View.VISIBLE);
    }

    public void toTypeC() {
        // The only mode that turns off dispatch; showing the contract-period row is also what
        // later code checks to pick the contract estimate.
        reset();
        isDispatchMode = false;
        alContractPeriod.setVisibility(View.VISIBLE);
        lineContractDriver.setVisibility(View.VISIBLE);
        linePhoneNumber.setVisibility(View.GONE);
    }

    private void reset() {
        alContractPeriod.setVisibility(View.GONE);
        alPhoneNumber.setVisibility(View.GONE);
    }

    @Override
    protected void setData(View view) {
        getReservation();
    }


    @Override
    @OnClick({R.id.tv_call_forSelf, R.id.tv_call_forOthers, R.id.tv_contractToDriver, R.id.tv_start_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_forSelf:
                toTypeA();
                resetCallTypeLable();
                shadowCallForSelf.show();
                tvCallForSelf.setTextColor(getResources().getColor(R.color.white));
                EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
                getReservation();
                break;
            case R.id.tv_call_forOthers:
                toTypeB();
                resetCallTypeLable();
                shadowCallForOthers.show();
                tvCallForOthers.setTextColor(getResources().getColor(R.color.white));
                EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
                getReservation();
                break;
            case R.id.tv_contractToDriver:
                toTypeC();
                resetCallTypeLable();
                shadowContractToDriver.show();
                tvContractToDriver.setTextColor(getResources().getColor(R.color.white));
                EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
                // Contract mode uses the hourly estimate; the other two modes use the trip
                // estimate.
                getDudget();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one shadow per label with the same settings. Each shadow is hidden at once and shown
     * only by the click handlers; the label colours set here are the starting state.
     */
    void initFunctionLable() {
        shadowCallForSelf = new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(4096)
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))
                .setBackground(getResources().getColor(R.color.colorPrimary))
                .setImpl("drawer")
                .action(tvCallForSelf);
        shadowCallForSelf.hide();
        tvCallForSelf.setTextColor(getResources().getColor(R.color.white));

        shadowCallForOthers = new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(4096)
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))
                .setBackground(getResources().getColor(R.color.colorPrimary))
                .setImpl("drawer")
                .action(tvCallForOthers);
        shadowCallForOthers.hide();
        tvCallForOthers.setTextColor(getResources().getColor(R.color.black));

        shadowContractToDriver = new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(4096)
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))
                .setBackground(getResources().getColor(R.color.colorPrimary))
                .setImpl("drawer")
                .action(tvContractToDriver);
        shadowContractToDriver.hide();
        tvContractToDriver.setTextColor(getResources().getColor(R.color.black));


    }

    /**
     * Clears all three highlights and leaves the caller to highlight the one it chose.
     */
    void resetCallTypeLable() {
        shadowCallForSelf.hide();
        shadowCallForOthers.hide();
        shadowContractToDriver.hide();
        tvCallForSelf.setTextColor(getResources().getColor(R.color.black));
        tvCallForOthers.setTextColor(getResources().getColor(R.color.black));
        tvContractToDriver.setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Nothing may touch them afterwards until init
        // binds again, so the requests still out are dropped first.
        calls.clear();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_publish_order, R.id.al_start_location, R.id.YHJ_Layout, R.id.al_end_location, R.id.tv_reservation_time, R.id.tv_employ_time, R.id.tv_start_location, R.id.tv_end_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_publish_order:
                // The start field still shows the loading placeholder, so no start place is known;
                // the order is refused until the user picks one.
                if(tvStartLocation.getText().toString().equals("正在获取位置...")){
                    JUtils.Toast("请重新选择起点位置");
                }else {
                    getDouble();
                }
                break;
            case R.id.tv_start_location:
                Intent intentObtainStart = new Intent(getActivity(), ObtainAddressActivty.class);
                startActivityForResult(intentObtainStart, OBTAIN_START);
                break;
            case R.id.tv_end_location:
                Intent intentObtainEnd = new Intent(getActivity(), ObtainAddressActivty.class);
                startActivityForResult(intentObtainEnd, OBTAIN_END);
                break;
            case R.id.tv_reservation_time:
                App.getInstance().getGloPosinfo();
                dat = tvReservationTime.getText().toString();

                // The depart-now label gives a time five seconds ahead for the picker; any other
                // label uses the time the user last confirmed.
                if (dat.equals("立即出发")) {
                    Date curDate = new Date(System.currentTimeMillis() + 5 * 1000);//获取当前时间后五秒的时间
                    startTimeStamp = curDate.getTime() / 1000 + "";
                } else {
                    startTimeStamp = calendar.getTime().getTime() / 1000 + "";
                }
                // On confirm the picked time is kept in calendar, and a new estimate is fetched.
                // Which estimate depends on whether the contract-period row is shown.
                DateTimePickDialogUtilDaijia dateTimePicKDialog = new DateTimePickDialogUtilDaijia(getActivity(), startTimeStamp, tvReservationTime, new DateTimePickDialogUtilDaijia.OnPickerListener() {
                    @Override
                    public void onConfirm(Calendar cal) {
                        calendar = cal;
                        if (alContractPeriod.getVisibility() == View.GONE) {
                            getReservation();
                        } else {
                            getDudget();
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                dateTimePicKDialog.dateTimePicKDialog();
                break;
            case R.id.YHJ_Layout:
                Intent YHJSYintent = new Intent(getActivity(), YHJSYActivity.class);
                startActivity(YHJSYintent);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means no place came back, so nothing changes and no estimate is requested.
        if (data != null) {
            if (requestCode == OBTAIN_START) {
                // The picked place must be in the intent under the picker's result key, or the
                // field reads below throw.
                PoiInfo poi = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
                tvStartLocation.setText(poi.name);
                startLat = poi.location.latitude + "";
                startLng = poi.location.longitude + "";
                // Only the start pick is passed to the host activity.
                call.getShuzhiBack(poi.location.latitude, poi.location.longitude);
            } else if (requestCode == OBTAIN_END) {
                PoiInfo poi = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
                tvEndLocation.setText(poi.name);
                endLng = poi.location.longitude + "";
                endLat = poi.location.latitude + "";

            }//end requostcode
            // Row visibility stands for the mode: hidden means a dispatch mode and the trip
            // estimate, shown means contract mode and the hourly estimate.
            if (alContractPeriod.getVisibility() == View.GONE) {
                getReservation();
            } else {
                getDudget();
            }
        }//end data  if
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches a new estimate whenever the fragment returns to the foreground, for example
        // after the coupon screen closes.
        if (alContractPeriod.getVisibility() == View.GONE) {
            getReservation();
        } else {
            getDudget();
        }
    }

    public void getDudget() {//使用车辆包时预算API
        // Hourly estimate from the chosen period and the current coordinates; either end may be
        // empty if it has not been picked.
        UserNetWorks.getDudget(GYDate, startLng, startLat, endLng, endLat, new Subscriber<DudgetBean>() {
            @Override
            public void onStart() {
                // Joining the composite here means onDestroyView can cancel this call before the
                // cost views are unbound.
                calls.add(this);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DudgetBean dudgetBean) {
                DudgetBean.ReturnBodyBean reservation = dudgetBean.getReturn_body();
                // A surge price shows the price with a trailing " X" and the rate beside it; for
                // example price 38 and rate 1.5 give "38元 X" and "1.5". With no surge the rate is
                // cleared and its label hidden, and any other flag value leaves the fields as they
                // were.
                if (dudgetBean.getReturn_code().equals("SUCCESS")) {
                    if (reservation.getIsFareIncrease().equals("1")) {
                        tvTrivalCost.setText(reservation.getPrice() + "元" + " X");
                        beishuText.setText(reservation.getFareIncreaseRate() + "");
                        beiText.setVisibility(View.VISIBLE);
                    } else if (reservation.getIsFareIncrease().equals("0")) {
                        tvTrivalCost.setText(reservation.getPrice() + "元");
                        beishuText.setText("");
                        beiText.setVisibility(View.GONE);
                    }
                } else if (dudgetBean.getReturn_code().equals("FAIL")) {

                }
            }
        });
    }

    /**
     * Trip estimate. It works out the departure time the same way as the picker, but uses a
     * one-second offset.
     */
    public void getReservation() {//代驾预算
        App.getInstance().getGloPosinfo();
        dat = tvReservationTime.getText().toString();
        if (dat.equals("立即出发")) {
            Date curDate = new Date(System.currentTimeMillis() + 1 * 1000);//获取当前时间后一秒的时间
            // Example: at 12,345,678 ms the offset gives 12,346,678, and integer division turns
            // that into 12346 seconds.
            startTimeStamp = curDate.getTime() / 1000 + "";
        } else {
            startTimeStamp = calendar.getTime().getTime() / 1000 + "";
        }
        UserNetWorks.getReservation(startTimeStamp, startLng, startLat, endLng, endLat, new Subscriber<ReservationBean>() {
            @Override
            public void onStart() {
                calls.add(this);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ReservationBean reservationBean) {
                ReservationBean.ReturnBodyBean reservation = reservationBean.getReturn_body();
                if (reservationBean.getReturn_code().equals("SUCCESS")) {
                    if (reservation.getIsFareIncrease().equals("1")) {
                        tvTrivalCost.setText(reservation.getPrice() + "元" + " X");
                        beishuText.setText(reservation.getFareIncreaseRate() + "");
                        beiText.setVisibility(View.VISIBLE);
                    } else if (reservation.getIsFareIncrease().equals("0")) {
                        tvTrivalCost.setText(reservation.getPrice() + "元");
                        beishuText.setText("");
                        beiText.setVisibility(View.GONE);
                    }
                } else if (reservationBean.getReturn_code().equals("FAIL")) {

                }
            }
        });
    }

    /**
     * Places a contract order with the chosen period, the departure time, both ends, the coupon
     * and the surge rate.
     */
    void getHiring() {//包时下单
        GlobalPositionInfo globalPositionInfo = App.getInstance().getGloPosinfo();
        dat = tvReservationTime.getText().toString();
        // The end fields are copied only when the destination text differs from the placeholder;
        // otherwise they keep their earlier values, which start empty.
        if (!tvEndLocation.getText().toString().equals("您要去哪里?")) {
            endLngStr = endLng;
            endLatStr = endLat;
            tvEndLoca = tvEndLocation.getText().toString();
        }
        if (dat.equals("立即出发")) {
            Date curDate = new Date(System.currentTimeMillis() + 1 * 1000);//获取当前时间后一秒的时间
            startTimeStamp = curDate.getTime() / 1000 + "";
        } else {
            startTimeStamp = calendar.getTime().getTime() / 1000 + "";
        }

        // A start never picked falls back to the global location fix, and that value stays in the
        // field for later orders.
        if (startLng.equals("")) {
            startLng = globalPositionInfo.bdLocation.getLongitude() + "";
        }
        if (startLat.equals("")) {
            startLat = globalPositionInfo.bdLocation.getLatitude() + "";
        }
        UserNetWorks.getHiring(GYDate, startTimeStamp, startLng, startLat, tvStartLocation.getText().toString(), endLngStr, endLatStr, tvEndLoca, couponId, beishu, new Subscriber<VehicleBean>() {
            @Override
            public void onStart() {
                super.onStart();
                calls.add(this);
                ((MainActivity) getActivity()).showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                ((MainActivity) getActivity()).dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ((MainActivity) getActivity()).dissmisDialog();
            }

            @Override
            public void onNext(VehicleBean vehicleBean) {
                // On success the map screen gets the order id and coordinates; the coupon label is
                // reset and couponId set to "0", so the coupon is not sent again with the next
                // order.
                if (vehicleBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                    Intent intent = new Intent(getContext(), MapViewActivity.class);
                    intent.putExtra("userId", userid);
                    intent.putExtra("orderId", vehicleBean.getReturn_body());
                    intent.putExtra("startLng", startLng);
                    intent.putExtra("startLat", startLat);
                    intent.putExtra("endLngStr", endLngStr);
                    intent.putExtra("endLatStr", endLatStr);
                    intent.putExtra("orderType", "1");
                    startActivity(intent);
                    YHJText.setText("优惠劵");
                    couponId = "0";
                } else if (vehicleBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * Places a dispatch order. Time and place come from the same steps as getHiring, and the phone
     * field's text is sent even when its row is hidden.
     */
    void getReservationVehicle() {//代驾下单
        GlobalPositionInfo globalPositionInfo = App.getInstance().getGloPosinfo();
        dat = tvReservationTime.getText().toString();
        if (!tvEndLocation.getText().toString().equals("您要去哪里?")) {
            endLngStr = endLng;
            endLatStr = endLat;
            tvEndLoca = tvEndLocation.getText().toString();
        }
        if (dat.equals("立即出发")) {
            Date curDate = new Date(System.currentTimeMillis() + 1 * 1000);//获取当前时间后一秒的时间
            startTimeStamp = curDate.getTime() / 1000 + "";
        } else {
            startTimeStamp = calendar.getTime().getTime() / 1000 + "";
        }

        if (startLng.equals("")) {
            startLng = globalPositionInfo.bdLocation.getLongitude() + "";
        }
        if (startLat.equals("")) {
            startLat = globalPositionInfo.bdLocation.getLatitude() + "";
        }

        UserNetWorks.getReservationVehicle(startTimeStamp, startLng, startLat, tvStartLocation.getText().toString(), endLngStr, endLatStr, tvEndLoca, etPhoneNumber.getText().toString(), couponId, beishu, new Subscriber<VehicleBean>() {
            @Override
            public void onStart() {
                calls.add(this);
            }

            @Override
            public void onCompleted() {
                Log.e("getReservationVehicle", "成功");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("getReservationVehicle", "失败");
            }

            @Override
            public void onNext(final VehicleBean vehicleBean) {
                if (vehicleBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                    Intent intent = new Intent(getContext(), MapViewActivity.class);
                    intent.putExtra("userId", userid);
                    intent.putExtra("orderId", vehicleBean.getReturn_body());
                    intent.putExtra("startLng", startLng);
                    intent.putExtra("startLat", startLat);
                    intent.putExtra("endLngStr", endLngStr);
                    intent.putExtra("endLatStr", endLatStr);
                    intent.putExtra("orderType", "1");
                    startActivity(intent);
                    YHJText.setText("优惠劵");
                    couponId = "0";
                } else if (vehicleBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(vehicleBean.getReturn_msg());
                }
            }
        });
    }

    void getDouble() {
        // Asks for the current surge state; no order is placed until this answer arrives.
        UserNetWorks.getDouble("", new Subscriber<DoubleBean>() {
            @Override
            public void onStart() {
                calls.add(this);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                JUtils.Toast(JUtils.getContext().getString(R.string.network_connect_error));
            }

            @Override
            public void onNext(final DoubleBean doubleBean) {
                DoubleBean.ReturnBodyBean returnBodyBean = doubleBean.getReturn_body();
                // With a surge, the rate is stored first, so the order sent after the user
                // confirms carries it; closing the dialog places no order.
                if (returnBodyBean.getIsFareIncrease().equals("1")) {
                    beishu = returnBodyBean.getFareIncreaseRate() + "";
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
                    normalDialog.setTitle("溢价提醒");
                    normalDialog.setMessage("临时调整价格" + returnBodyBean.getFareIncreaseRate() + "倍");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isDispatchMode) {
                                        getReservationVehicle();
                                    } else if (!isDispatchMode) {
                                        getHiring();
                                    }
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.show();
                } else if (returnBodyBean.getIsFareIncrease().equals("0")) {
                    if (isDispatchMode) {
                        beishu = "1";
                        getReservationVehicle();
                    } else if (!isDispatchMode) {
                        beishu = "1";
                        getHiring();
                    }
                }
            }
        });
    }
}
