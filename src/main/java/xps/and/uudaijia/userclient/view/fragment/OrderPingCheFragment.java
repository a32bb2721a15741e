/*
 * Shows the user's carpool-chauffeur orders in a paged list and routes a tapped order by its
 * status. onActivityCreated builds the adapter, the click handler and a reusable fee dialog, then
 * douserId loads page 1. onResume loads page 1 again, while getData and onRefresh fetch further
 * pages through doLoadMore. A tapped order with status 0 to 4 opens the map and -1 offers
 * deletion. Any other status is checked for payment: a paid order opens the fee dialog, and an
 * unpaid one with an added remark opens payment.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.utils.JUtils;

import java.util.List;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.OrderAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.OrderListRes;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.ListDividerItemDecoration;
import xps.and.uudaijia.userclient.view.activity.CommentDriverActivity;
import xps.and.uudaijia.userclient.view.activity.DaiJiaPayMentActivity;
import xps.and.uudaijia.userclient.view.activity.MapActivity;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragment;

/**
 * 代驾拼车
 */

public class OrderPingCheFragment extends BaseSwipeRefreshFragment {

    String userId;
    /**
     * Created once in onActivityCreated and shown again for each paid order by getdialog; it is
     * null until then.
     */
    Dialog bottomDialog = null;
    View contentView;
    /**
     * Views inside the dialog_feiyong layout, looked up once in onActivityCreated and refilled by
     * getdialog for each order shown.
     */
    TextView DingDanFeiYong_Text, ZhiFuFeiYong_Text, ShiFouYouHui_Text, YouHuiJinE_Text, DaiJiaPinChe_Text, DingDanPingJia_Text;
    /**
     * Discount from the last getdialog call, the order total minus the amount actually paid.
     */
    double youhuijine;
    ImageView quxiao_Img;

    @Override
    protected void getData(int pageIndex) {
        // Only the local copy is bumped, so the request asks for the page after the one passed in:
        // getData(1) fetches page 2.
        pageIndex++;
        doLoadMore(pageIndex);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reads the pageIndex field rather than a parameter and also asks for the next page;
        // pull-to-refresh itself is switched off in onActivityCreated.
        doLoadMore(pageIndex + 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Divider thickness is 1dp converted to pixels, e.g. density 3.0 gives 3px; the int cast
        // drops fractions, so density 1.5 gives 1px.
        ListDividerItemDecoration list = new ListDividerItemDecoration((int) (1 * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);

        //禁用下拉刷新，允许加载更多
        setRefreshEnable(false);
        abstractRecyclerAdapter = new OrderAdapterDaijia(activity, recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);

        //点击事件
        abstractRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The item is cast to the order bean, so the adapter must hold
            // OrderListRes.ReturnBodyBean rows.
            OrderListRes.ReturnBodyBean dataBean = (OrderListRes.ReturnBodyBean) abstractRecyclerAdapter.getItem(position);

            // Statuses are numeric strings parsed by Integer.valueOf, which throws
            // NumberFormatException on anything else; statuses 0 to 4 all open the same map
            // screen.
            if (Integer.valueOf(dataBean.getOrderStatus()) == 0) {  //0:未接单
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 1) {     //1:已接单
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 2) {    //2:出发 车程中
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 3) {    //3:到达目的地
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 4) {    //4:结束订单
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == -1) {   //-1:取消订单
                toDelete(dataBean);
            } else if (Integer.valueOf(dataBean.getPayStatus()) == 1) { //支付完成  付钱了
                // isAppraises 1 hides the rating button in the fee dialog; any other value shows
                // it so the user can rate the driver.
                if (Integer.valueOf(dataBean.getIsAppraises()) == 1) {  //0是没有评价
                    getdialog(dataBean);
                    DingDanPingJia_Text.setVisibility(View.GONE);
                } else {
                    DingDanPingJia_Text.setVisibility(View.VISIBLE);
                    getdialog(dataBean);
                }
            }else if (!TextUtils.isEmpty(dataBean.getAddRemark())) {
                //res：addRemark
                toPaymentAc(dataBean);
            } else {
                JUtils.Toast("等待司机确认费用");
            }
        });


        // Loads page 1 now; onResume runs after this and repeats it, so the first display sends
        // this request twice.
        douserId();
        //底部Dailog
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feiyong, null);
        bottomDialog.setContentView(contentView);
        // Outside taps do not close the dialog; quxiao_Img is the close control, wired up in
        // getdialog.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        DingDanFeiYong_Text = contentView.findViewById(R.id.DingDanFeiYong_Text);
        ZhiFuFeiYong_Text = contentView.findViewById(R.id.ZhiFuFeiYong_Text);
        ShiFouYouHui_Text = contentView.findViewById(R.id.ShiFouYouHui_Text);
        YouHuiJinE_Text = contentView.findViewById(R.id.YouHuiJinE_Text);
        DaiJiaPinChe_Text = contentView.findViewById(R.id.DaiJiaPinChe_Text);
        quxiao_Img = contentView.findViewById(R.id.quxiao_Img);
        DingDanPingJia_Text = contentView.findViewById(R.id.DingDanPingJia_Text);

        super.onActivityCreated(savedInstanceState);
    }

    //初始化
    void douserId() {
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        // Resets the base paging state to the start before replacing the list; the request is
        // fixed to page 1 with the same other arguments doLoadMore uses.
        loadMethod = 0;
        pageIndex = 0;
        UserNetWorks.getOrderList("2", "10", "1", new Subscriber<OrderListRes>() {
            @Override
            public void onCompleted() {
                Log.e("getOrderList", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(OrderListRes orderListRes) {
                List<OrderListRes.ReturnBodyBean> list = orderListRes.getReturn_body();
                // An empty list shows the no-more message and leaves the current rows; a list with
                // rows replaces adapterListData wholesale.
                if (list != null && list.size() <= 0) {
                    onFail("没有更多");
                } else {
                    adapterListData = list;
                    onResponce();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        douserId();
    }

    //加载
    public void doLoadMore(int pageIndex) {
        Log.e("doLoadMore", pageIndex + "");
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        // Same request as douserId, but with the given page number sent as a string.
        UserNetWorks.getOrderList("2", "10", pageIndex + "", new Subscriber<OrderListRes>() {
            @Override
            public void onCompleted() {
                Log.e("getOrderList", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(OrderListRes orderListRes) {
                List<OrderListRes.ReturnBodyBean> list = orderListRes.getReturn_body();
                Log.e("onNext", list + "");
                // Unlike douserId, a null list is also treated as no more data.
                if (list == null || list.size() == 0) {
                    onFail("没有更多");
                } else {
                    // Page 1 takes the server list itself. Later pages clear that list and refill
                    // it, so it holds only the requested page, which onResponce appends to the
                    // rows shown.
                    if (pageIndex == 1) {
                        adapterListData = list;
                    } else {
                        adapterListData.clear();
                        abstractRecyclerAdapter.notifyDataSetChanged();
                        adapterListData.addAll(list);
                    }
                    onResponce();
                }
            }
        });
    }

    //去追单地图
    public void toMainAc(OrderListRes.ReturnBodyBean dataBean) {
        // Extra keys must match what MapActivity reads; the driver phone travels under userPhone
        // and orderType is fixed to 2.
        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OrderId", dataBean.getOrderId()); //订单ID
        intent.putExtra("beginLng", dataBean.getBeginLng()); //开始经度
        intent.putExtra("beginAddress", dataBean.getBeginAddress());//开始地址'',
        intent.putExtra("endLng", dataBean.getEndLng());//结束经度''
        intent.putExtra("endLat", dataBean.getEndLat());//结束纬度''
        intent.putExtra("endAddress", dataBean.getEndAddress());//结束地址''
        intent.putExtra("userPhone", dataBean.getDriverPhone());//司机电话''
        intent.putExtra("remark", dataBean.getRemark());//备注''
        intent.putExtra("beginLat", dataBean.getBeginLat());//开始纬度
        intent.putExtra("orderStatus", dataBean.getOrderStatus());//订单状态
        intent.putExtra("driverName", dataBean.getDriverName());//司机名字''
        intent.putExtra("orderType", "2");//订单类型 2: 拼车
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());//司机头像''
        intent.putExtra("departureTime", dataBean.getDepartureTime());//出发时间''
        getActivity().startActivity(intent);
    }

    //代驾支付
    public void toPaymentAc(OrderListRes.ReturnBodyBean dataBean) {
        Intent intent = new Intent(getActivity(), DaiJiaPayMentActivity.class);
        // The key is spelled orderID here, OrderId for the map and orderId for the rating screen;
        // each must match what its own target activity reads.
        intent.putExtra("orderID", dataBean.getOrderId());//订单号
        intent.putExtra("driverName", dataBean.getDriverName());
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());
        getActivity().startActivity(intent);
    }

    //代驾评价
    public void toCommetnAc(OrderListRes.ReturnBodyBean dataBean) {
        Intent intent = new Intent(getActivity(), CommentDriverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", dataBean.getOrderId());//订单ID''
        intent.putExtra("driverName", dataBean.getDriverName());//司机名字
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());//司机头像
        getActivity().startActivity(intent);
    }

    /**
     * 删除订单
     */
    public void toDelete(OrderListRes.ReturnBodyBean dataBean) {
        getArguments();
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除该订单");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // A SUCCESS code removes the row locally and then reloads page 1. FAIL only shows
                // the server message, an error the network failure. Other codes change nothing.
                UserNetWorks.getDeldet(dataBean.getOrderId(), new Subscriber<CodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        JUtils.Toast(JUtils.getContext().getString(R.string.network_connect_error));
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean.getReturn_code().equals("SUCCESS")) {
                            JUtils.Toast(codeBean.getReturn_msg());
                            // Drops the tapped bean from the shown list at once; douserId then
                            // reloads page 1 from the server.
                            adapterListData.remove(dataBean);
                            abstractRecyclerAdapter.notifyDataSetChanged();
                            douserId();
                        } else if (codeBean.getReturn_code().equals("FAIL")) {
                            JUtils.Toast(codeBean.getReturn_msg());
                        }
                    }
                });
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
    }

    void getdialog(OrderListRes.ReturnBodyBean dataBean) {
        // Listeners are set again on every call, so the close and rating buttons act on the order
        // just tapped.
        bottomDialog.show();
        quxiao_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // Both amounts are strings parsed as doubles, e.g. total 50 and paid 45 give 5.0, shown as
        // 优惠金额:5.0元; a zero or negative difference shows 0.
        youhuijine = Double.parseDouble(dataBean.getTotalMoney()) - Double.parseDouble(dataBean.getRealTotalMoney());
        if (youhuijine > 0) {
            ShiFouYouHui_Text.setText("是否优惠:是");
            YouHuiJinE_Text.setText("优惠金额:" + youhuijine + "元");
        } else {
            ShiFouYouHui_Text.setText("是否优惠:否");
            YouHuiJinE_Text.setText("优惠金额:" + "0" + "元");
        }
        DingDanFeiYong_Text.setText("订单费用:" + dataBean.getTotalMoney() + "元");
        ZhiFuFeiYong_Text.setText("实际支付:" + dataBean.getRealTotalMoney() + "元");
        // getPing must not be null; only the exact string 1 counts as a carpool order.
        if (dataBean.getPing().equals("1")) {
            DaiJiaPinChe_Text.setText("拼车订单");
        } else {
            DaiJiaPinChe_Text.setText("不拼车订单");
        }

        DingDanPingJia_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rating screen for this order, then closes the dialog.
                toCommetnAc(dataBean);
                bottomDialog.dismiss();
            }
        });

    }

}
