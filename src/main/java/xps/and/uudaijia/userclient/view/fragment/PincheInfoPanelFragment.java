/*
 * Drives a shared-ride order panel. The rider picks start and end addresses in another activity, a
 * rider count from a wheel dialog, and immediate or reserved departure, and each change refreshes
 * a price estimate in tvTrivalCost. PDLayout's visibility decides which estimate endpoint is
 * called. pingche ("2" immediate, "1" reserve), renshu and the coordinate strings are the shared
 * state that every request reads. Publishing first asks getDouble for any fare multiplier, may
 * confirm it in a dialog, then places the order through getKuaiCheNo or getKuaiCheYes depending on
 * pingche.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
import xps.and.uudaijia.userclient.data.baen.PinCheYGBean;
import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.DateTimePickDialogUtil;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.util.JingtouBack;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.activity.MapViewActivity;
import xps.and.uudaijia.userclient.view.activity.ObtainAddressActivty;
import xps.and.uudaijia.userclient.view.activity.YHJSYActivity;
import xps.and.uudaijia.userclient.view.base.Pickers;
import xps.and.uudaijia.userclient.view.custom.PickerScrollView;
import xps.and.uudaijia.userclient.view.custom.WheelView;

public class PincheInfoPanelFragment extends Fragment {
    /**
     * Items of the rider-count wheel; index 0, "1", is the initial selection.
     */
    private  static  final  String[] PLANETS = new String[] {"1","2","3","4"};
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * start pick (2) from an end pick (3).
     */
    public static int PincheInfoPanelFragment_ObtainStart=2;
    public static int PincheInfoPanelFragment_ObtainEnd=3;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.PC_Layout)
    public AutoLinearLayout PCLayout;
    @BindView(R.id.YHJ_Text)
    public TextView YHJText;
    @BindView(R.id.PD_Layout)
    public AutoLinearLayout PDLayout;
    /**
     * Sent with every order; reset to "0" together with the YHJText label after a successful
     * order.
     */
    public String couponId = "0";
    /**
     * Coordinates are kept as strings; an empty start makes the order methods fill it from the
     * global position before ordering.
     */
    public String startLng = "";
    public String startLat = "";
    public String endLng = "";
    public String endLat = "";
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.a)
    AutoLinearLayout extraLayout;
    @BindView(R.id.bt_publishOrder)
    Button btPublishOrder;
    @BindView(R.id.tv_call_Immediately)
    TextView tv_call_Immediately;
    @BindView(R.id.tv_call_Reserve)
    TextView tv_call_Reserve;
    @BindView(R.id.tv_reservation_time)
    TextView tv_reservation_time;
    @BindView(R.id.al_reservation_time)
    AutoLinearLayout al_reservation_time;
    @BindView(R.id.CF_Layout)
    AutoLinearLayout CFLayout;
    @BindView(R.id.ENF_Layout)
    AutoLinearLayout ENFLayout;
    @BindView(R.id.RS_Text)
    TextView RSText;
    @BindView(R.id.tv_trival_cost)
    TextView tvTrivalCost;
    @BindView(R.id.beishu_Text)
    TextView beishuText;
    @BindView(R.id.bei_Text)
    TextView beiText;
    private String[] id;
    private List<Pickers> list;
    private String[] name;
    PickerScrollView pickerscrlllview;
    String dat;
    String startTime;
    /**
     * Defaults to the moment the fragment is created and is replaced by the picker's confirmed
     * value; used as the start time only when the reservation text is not the immediate-departure
     * text.
     */
    Calendar calendar=Calendar.getInstance();
    /**
     * Copies of endLng and endLat, taken only when an end is shown; they go on the map activity's
     * intent, while the order request itself sends endLng and endLat.
     */
    String endLngStr="";
    String endLatStr="";
    Unbinder unbinder;
    /**
     * The requests whose answers touch the views or the host; cleared with the view, so a late
     * answer reaches no unbound view.
     */
    final CompositeSubscription calls = new CompositeSubscription();
    /**
     * Rider count as text, "1" to "4" from the wheel.
     */
    String renshu= "1";
    /**
     * Ride type sent to both estimate calls and used by getDouble to choose the order call: "2" is
     * set by the immediate tab, "1" by the reserve tab.
     */
    String pingche= "2";
    /**
     * Fare multiplier sent with the order; getDouble sets it before either order call runs.
     */
    String beishu="1";
    /**
     * End address name sent with the order; stays empty until the end field shows something other
     * than its prompt.
     */
    String tvEndLoca="";
    /**
     * The host activity, cast in onCreateView; it receives the coordinates of each new start pick.
     */
    JingtouBack call;
    CrazyShadow useCarImmediatelyShadow;//立即用车阴影包围框
    CrazyShadow useCarReserveShadow;//预约用车阴影包围框
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_pinche_info_panle,container,false);

        // Binding must come before initFunctionLable and the estimate call, because both read
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        initFunctionLable();
        // Guarded so that a second onCreateView on the same instance does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first estimate runs with empty coordinates, pingche "2" and renshu "1".
        if(PDLayout.getVisibility()==View.GONE){
            getBuPingCHeYG();
        }else {
            getPingCHeYG();
        }
        beiText.setVisibility(View.GONE);
        initData();
        // The host must implement JingtouBack or the cast throws, and the fragment must be created
        // with arguments carrying "userid".
        call = (JingtouBack) getActivity();
        userid = getArguments().getString("userid");
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A pick that returns no data leaves every field and the estimate unchanged.
        if (data!=null){

            if(requestCode==PincheInfoPanelFragment_ObtainStart){
                // The picked place's latitude and longitude are stored as decimal strings by
                // concatenation, the form the requests send.
                PoiInfo poi=data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
                tvStart.setText(poi.name);
                startLat = "" +poi.location.latitude;
                startLng = "" +poi.location.longitude;
                // Only a start pick is reported to the host.
                call.getShuzhiBack(poi.location.latitude, poi.location.longitude);
            }else if(requestCode==PincheInfoPanelFragment_ObtainEnd){
                PoiInfo poi=data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
                tvEnd.setText(poi.name);
                endLat = "" +poi.location.latitude;
                endLng = "" +poi.location.longitude;
            }
            // Any result with data reprices at once, so a new start or end is reflected in the
            // estimate.
            if(PDLayout.getVisibility()==View.GONE){
                getBuPingCHeYG();
            }else {
                getPingCHeYG();
            }

        }
    }


    public void hide(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Because the hide is on the back stack, pressing back reverses it and shows the panel
        // again.
        fragmentTransaction.addToBackStack(null);
        //隐藏当前的fragment
        fragmentTransaction.hide(this);
        fragmentTransaction.commit();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is unbound and the fragment unregistered together, and the requests still out
        // are dropped, so no event or answer reaches views that have been released.
        calls.clear();
        unbinder.unbind();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(EventBusRequestReserveTime commond){
        // Only events marked as coming from this panel are handled, and they are only logged;
        // ThreadMode.MAIN delivers them on the main thread.
        if(commond.getFrom().equals(EventBusRequestReserveTime.FROM_PINCHE)){
            Log.e("PincheInfoPanelFragment",commond.getFrom());
        }
    }

    /**
     * Sets the starting look to immediate use: both labels get the same shadow settings, the
     * immediate one is shown with white text and the reserve one is hidden with black text,
     * matching pingche's initial "2".
     */
    void initFunctionLable() {

        useCarImmediatelyShadow = new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(4096)// 阴影方向
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))//阴影角度
                .setBackground(getResources().getColor(R.color.colorPrimary))// 内层色
                .setImpl("drawer")// 实现方法
                .action(tv_call_Immediately);

        useCarImmediatelyShadow.show();

        useCarReserveShadow = new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(4096)// 阴影方向
                .setShadowRadius(JUtils.dip2px(3))
                .setCorner(JUtils.dip2px(10))//阴影角度
                .setBackground(getResources().getColor(R.color.colorPrimary))// 内层色
                .setImpl("drawer")// 实现方法
                .action(tv_call_Reserve);

        useCarReserveShadow.hide();

        tv_call_Reserve.setTextColor(getResources().getColor(R.color.black));
        tv_call_Immediately.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Puts both labels in the unselected look; each tab handler then shows only its own shadow and
     * white text.
     */
    void resetCallTypeLable() {
        useCarReserveShadow.hide();
        useCarImmediatelyShadow.hide();
        tv_call_Immediately.setTextColor(getResources().getColor(R.color.black));
        tv_call_Reserve.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.CF_Layout,R.id.PC_Layout,R.id.YHJ_Text,R.id.ENF_Layout,R.id.bt_publishOrder,R.id.tv_call_Immediately,R.id.tv_call_Reserve,R.id.al_reservation_time})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.al_reservation_time:
                // The picker is handed tv_reservation_time; only onConfirm changes state here,
                // storing the picked calendar for the order calls.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        getActivity(), null,tv_reservation_time, new DateTimePickDialogUtil.OnPickerListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onConfirm(Calendar calendar) {
                        PincheInfoPanelFragment.this.calendar=calendar;
                    }
                });
                dateTimePicKDialog.dateTimePicKDialog();

                break;
            case R.id.YHJ_Text:
                Intent YHJSYintent=new Intent(getActivity(),YHJSYActivity.class);
                startActivity(YHJSYintent);
                break;
            //立即用车
            case R.id.tv_call_Immediately:
                // Switching tabs reprices at once because pingche is an estimate parameter;
                // ON_GLOBALLAYOUT_CHANGES is posted for other EventBus subscribers.
                resetCallTypeLable();
                useCarImmediatelyShadow.show();
                tv_call_Immediately.setTextColor(getResources().getColor(R.color.white));
                EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
                pingche = "2";
                if(PDLayout.getVisibility()==View.GONE){
                    getBuPingCHeYG();
                }else {
                    getPingCHeYG();
                }

                break;
            case R.id.tv_call_Reserve:
                resetCallTypeLable();
                useCarReserveShadow.show();
                tv_call_Reserve.setTextColor(getResources().getColor(R.color.white));
                EventBus.getDefault().post(EventBusStringCommond.ON_GLOBALLAYOUT_CHANGES);
                pingche = "1";
                if(PDLayout.getVisibility()==View.GONE){
                    getBuPingCHeYG();
                }else {
                    getPingCHeYG();
                }

                break;
            case  R.id.PC_Layout:
                showCustomizeDialog();
                break;
            case  R.id.CF_Layout:
                Intent intentObtainStart=new  Intent(getActivity(),ObtainAddressActivty.class);
                // The pick comes back through onActivityResult with request code 2 for the start
                // and 3 for the end.
                startActivityForResult(intentObtainStart,PincheInfoPanelFragment_ObtainStart);
                break;
            case  R.id.ENF_Layout:
                Intent intentObtainEnd=new  Intent(getActivity(),ObtainAddressActivty.class);
                startActivityForResult(intentObtainEnd,PincheInfoPanelFragment_ObtainEnd);
                break;
            case R.id.bt_publishOrder:
                // While the start field still shows the locating placeholder, ordering is refused
                // and the user is asked to choose a start.
                if(tvStart.getText().toString().equals("正在获取位置...")){
                    JUtils.Toast("请重新选择起点位置");
                    return;
                }

                // Ordering always goes through getDouble, which settles beishu and then calls the
                // order method.
                getDouble();
                break;
        }
    }
    /**
     * Wheel dialog for the rider count. Each selection updates renshu and refreshes the estimate
     * through the endpoint PDLayout's visibility picks. The null positive listener still closes the
     * dialog.
     */
    public void showCustomizeDialog() {
        
        View outerView = null;

        outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        WheelView wv = outerView.findViewById(R.id.picker_rel);
        wv.setOffset(2);
        wv.setItems(Arrays.asList(PLANETS));
        // Starts at index 0, so the wheel opens on "1" whatever renshu currently holds.
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e("showCustomizeDialog","[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                // RSText and renshu change on every wheel selection, before the dialog is
                // confirmed, and each selection sends a new estimate request.
                RSText.setText("拼车人数"+item+"人");
                renshu=item;
                if(PDLayout.getVisibility()==View.GONE){
                    getBuPingCHeYG();
                }else {
                    getPingCHeYG();
                }
            }
        });
        wv.onSeletedCallBack();
        new AlertDialog.Builder(getActivity())
                
                .setTitle("选择拼车人数")

                .setView(outerView)

                .setPositiveButton("确认", null)

                .show();
    }
    private void initData() {
    }
    /**
     * Estimate used while PDLayout is visible; getBuPingCHeYG is the twin used while it is GONE,
     * with identical display handling.
     */
    public void getPingCHeYG(){
        UserNetWorks.getPingCHeYG( startLng, startLat, endLng, endLat,pingche, renshu, new Subscriber<PinCheYGBean>() {
            @Override
            public void onStart() {
                calls.add(this);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the previous estimate stays on screen.
                e.printStackTrace();
            }

            @Override
            public void onNext(PinCheYGBean pinCheYGBean) {
                PinCheYGBean.ReturnBodyBean returnBodyBean=pinCheYGBean.getReturn_body();
                // "1" shows the price with a trailing multiplication sign, the multiplier beside
                // it and beiText; for example price 20 and rate 1.5 give "20元 X" and "1.5". A
                // value other than "1" or "0" leaves the previous figures shown.
                if(returnBodyBean.getIsFareIncrease().equals("1")){
                    tvTrivalCost.setText(returnBodyBean.getPrice()+"元 X");
                    beishuText.setText(returnBodyBean.getFareIncreaseRate()+"");
                    beiText.setVisibility(View.VISIBLE);
                }else if(returnBodyBean.getIsFareIncrease().equals("0")){
                    tvTrivalCost.setText(returnBodyBean.getPrice()+"元");
                    beishuText.setText("");
                    beiText.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Same request parameters and display handling as getPingCHeYG, sent to the endpoint chosen
     * while PDLayout is GONE.
     */
    public void getBuPingCHeYG(){
        UserNetWorks.getBuPingCHeYG( startLng, startLat, endLng, endLat,pingche, renshu, new Subscriber<PinCheYGBean>() {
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
            public void onNext(PinCheYGBean pinCheYGBean) {
                PinCheYGBean.ReturnBodyBean returnBodyBean=pinCheYGBean.getReturn_body();
                if(returnBodyBean.getIsFareIncrease().equals("1")){
                    tvTrivalCost.setText(returnBodyBean.getPrice()+"元 X");
                    beishuText.setText(returnBodyBean.getFareIncreaseRate()+"");
                    beiText.setVisibility(View.VISIBLE);
                }else if(returnBodyBean.getIsFareIncrease().equals("0")){
                    tvTrivalCost.setText(returnBodyBean.getPrice()+"元");
                    beishuText.setText("");
                    beiText.setVisibility(View.GONE);
                }
            }
        });
    }
    String userid;

    /**
     * Places an immediate order: computes the start time, fills missing start coordinates,
     * captures the end if one is shown, and on success opens the map activity with the returned
     * order id.
     */
    void getKuaiCheNo() {
        GlobalPositionInfo  globalPositionInfo= App.getInstance().getGloPosinfo();
        dat=tv_reservation_time.getText().toString();
        // Immediate departure uses the current time plus one second, in whole seconds; for example
        // a clock of 5,500 ms becomes 6,500 ms and, with integer division, "6". Otherwise the
        // picked calendar is converted the same way.
        if (dat.equals("立即出发")){
            Date curDate = new Date(System.currentTimeMillis()+1000);
            startTime = curDate.getTime()/1000+"";
        }else {
            startTime  =calendar.getTime().getTime()/1000+"";
        }
        // The fallback is written back into the fields, so later estimates also use the located
        // start.
        if(startLng.equals("")){
            startLng=""+ globalPositionInfo.bdLocation.getLongitude();
        }
        if(startLat.equals("")){
            startLat=""+ globalPositionInfo.bdLocation.getLatitude();
        }
        // While the end still shows its prompt, endLngStr, endLatStr and tvEndLoca keep whatever
        // an earlier order set, which is initially empty.
        if(!tvEnd.getText().toString().equals("您要去哪里?")){
            endLngStr=endLng;
            endLatStr=endLat;
            tvEndLoca=tvEnd.getText().toString();
        }
        UserNetWorks.getKuaiChe(startTime,startLng,startLat,tvStart.getText().toString(),endLng,endLat,tvEndLoca,"2",renshu, couponId, beishu,  new Subscriber<VehicleBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // The host must be MainActivity for this cast; its blocking dialog stays up until
                // onCompleted or onError dismisses it.
                calls.add(this);
                ((MainActivity)getActivity()).showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                ((MainActivity)getActivity()).dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ((MainActivity)getActivity()).dissmisDialog();
            }

            @Override
            public void onNext(VehicleBean vehicleBean) {

                // Only SUCCESS and FAIL produce feedback; any other return code shows nothing.
                if(vehicleBean.getReturn_code().equals("SUCCESS")){
                    JUtils.Toast(vehicleBean.getReturn_msg());
                    Intent intent=new Intent(getContext(),MapViewActivity.class);
                    intent.putExtra("userId",userid);
                    intent.putExtra("orderId",vehicleBean.getReturn_body());
                    intent.putExtra("startLng",startLng);
                    intent.putExtra("startLat",startLat);
                    intent.putExtra("endLngStr",endLngStr);
                    intent.putExtra("endLatStr",endLatStr);
                    intent.putExtra("orderType","2");
                    intent.putExtra("YesNo","2");
                    startActivity(intent);
                    YHJText.setText("优惠劵");
                    // Clearing the coupon after an order keeps it from being sent again with the
                    // next order.
                    couponId="0";
                }
                else if(vehicleBean.getReturn_code().equals("FAIL")){
                    // A FAIL while the end still shows its prompt is reported as a missing end
                    // instead of the server's message.
                    if(!tvEnd.getText().toString().equals("您要去哪里?")){
                        JUtils.Toast(vehicleBean.getReturn_msg());
                    }else{
                        JUtils.Toast("请输入终点");
                    }
                }
            }
        });
    }
    /**
     * Same flow as getKuaiCheNo with type "1". YesNo is not put on the intent.
     */
    void getKuaiCheYes() {
        GlobalPositionInfo  globalPositionInfo= App.getInstance().getGloPosinfo();

        dat=tv_reservation_time.getText().toString();
        if (dat.equals("立即出发")){
            Date curDate = new Date(System.currentTimeMillis()+1000);
            startTime = curDate.getTime()/1000+"";
        }else {
            startTime  =calendar.getTime().getTime()/1000+"";
        }
        if(startLng.equals("")){
            startLng=""+ globalPositionInfo.bdLocation.getLongitude();
        }
        if(startLat.equals("")){
            startLat=""+ globalPositionInfo.bdLocation.getLatitude();
        }
        if(!tvEnd.getText().toString().equals("您要去哪里?")){
            endLngStr=endLng;
            endLatStr=endLat;
            tvEndLoca=tvEnd.getText().toString();
        }
        UserNetWorks.getKuaiCheYse(startTime,startLng,startLat,tvStart.getText().toString(),endLng,endLat,tvEndLoca,"1",renshu, couponId, beishu, new Subscriber<VehicleBean>() {
            @Override
            public void onStart() {
                super.onStart();
                calls.add(this);
                ((MainActivity)getActivity()).showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                ((MainActivity)getActivity()).dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ((MainActivity)getActivity()).dissmisDialog();
            }

            @Override
            public void onNext(VehicleBean vehicleBean) {

                if(vehicleBean.getReturn_code().equals("SUCCESS")){
                    JUtils.Toast(vehicleBean.getReturn_msg());
                    Intent intent=new Intent(getContext(),MapViewActivity.class);
                    intent.putExtra("userId",userid);
                    intent.putExtra("orderId",vehicleBean.getReturn_body());
                    intent.putExtra("startLng",startLng);
                    intent.putExtra("startLat",startLat);
                    intent.putExtra("endLngStr",endLngStr);
                    intent.putExtra("endLatStr",endLatStr);
                    intent.putExtra("orderType","2");
                    startActivity(intent);
                    YHJText.setText("优惠劵");
                    couponId="0";
                }
                else if(vehicleBean.getReturn_code().equals("FAIL")){
                    if(!tvEnd.getText().toString().equals("您要去哪里?")){
                        JUtils.Toast(vehicleBean.getReturn_msg());
                    }else{
                        JUtils.Toast("请输入终点");
                    }
                }
            }
        });
    }

    /**
     * Checks the fare multiplier before ordering, then dispatches by pingche: "2" goes to
     * getKuaiCheNo, any other value to getKuaiCheYes.
     */
    void getDouble() {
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
                        // A failed check places no order and only shows the network error text.
                        JUtils.Toast(JUtils.getContext().getString(R.string.network_connect_error));
                    }

                    @Override
                    public void onNext(DoubleBean doubleBean) {

                        DoubleBean.ReturnBodyBean returnBodyBean= doubleBean.getReturn_body();

                        if(returnBodyBean.getIsFareIncrease().equals("1")){
                            // beishu takes the server rate before the user decides; the negative
                            // button only closes the dialog, no order is placed, and beishu keeps
                            // that rate until the next check.
                            beishu=returnBodyBean.getFareIncreaseRate()+"";
                            AlertDialog.Builder normalDialog =
                                    new AlertDialog.Builder(getContext());
                            normalDialog.setTitle("溢价提醒");
                            normalDialog.setMessage("临时调整价格"+returnBodyBean.getFareIncreaseRate()+"倍");
                            normalDialog.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming places the order with the multiplier
                                            // already stored in beishu.
                                            if(pingche.equals("2")){
                                                getKuaiCheNo();
                                            }else {
                                                getKuaiCheYes();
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
                            // 显示
                            normalDialog.show();

                        }else if(returnBodyBean.getIsFareIncrease().equals("0")){
                            // With no increase the multiplier is reset to "1", so a rate kept from
                            // an earlier declined dialog is not sent.
                            if(pingche.equals("2")){
                                beishu="1";
                                getKuaiCheNo();
                            }else {
                                beishu="1";
                                getKuaiCheYes();
                            }
                        }

                    }
                });
    }
}
