/*
 * Lists the user's chauffeur orders and routes each tap by the order's state. douserId fetches
 * page 1 on creation and on every resume, and it resets the base class's paging fields. doLoadMore
 * fetches the pages that getData and onRefresh ask for. A tap with orderStatus 0 to 4 opens
 * MapActivity, and -1 offers deletion. Any other status goes by payStatus: paid orders show a fee
 * dialog, and unpaid ones open PaymentActivity only when addRemark is non-empty. The fee dialog
 * and its views are built once in onActivityCreated and kept in fields, and getdialog refills them
 * on each tap.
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
import android.view.Window;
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
import xps.and.uudaijia.userclient.view.activity.MapActivity;
import xps.and.uudaijia.userclient.view.activity.PaymentActivity;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragment;

/**
 * 代驾订单
 */


public class OrderDaijiaFragment extends BaseSwipeRefreshFragment {
    String userId;
    TextView DingDanFeiYong_Text;
    TextView ZhiFuFeiYong_Text;
    TextView ShiFouYouHui_Text;
    TextView YouHuiJinE_Text;
    TextView DaiJiaPinChe_Text;
    TextView DingDanPingJia_Text;
    ImageView quxiao_Img;
    double youhuijine;
    Dialog bottomDialog = null;
    View contentView;

    @Override
    protected void getData(int page) {
        int p = page + 1;
        doLoadMore(p);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh requests pageIndex + 1 rather than a fixed page. Right after douserId has reset
        // pageIndex to 0, this is page 1.
        int P = pageIndex + 1;
        doLoadMore(P);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ListDividerItemDecoration list = new ListDividerItemDecoration((int) (1 * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);
        setRefreshEnable(false);
        abstractRecyclerAdapter = new OrderAdapterDaijia(activity, recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        abstractRecyclerAdapter.setOnItemClickListener((view1, position) -> {
            OrderListRes.ReturnBodyBean dataBean = (OrderListRes.ReturnBodyBean) abstractRecyclerAdapter.getItem(position);
            // The statuses arrive as strings and are parsed on every test, so a non-numeric value
            // makes Integer.valueOf throw NumberFormatException. The tests run in order, so
            // payStatus is checked only when orderStatus is none of 0 to 4 or -1.
            if (Integer.valueOf(dataBean.getOrderStatus()) == 0) {
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 1) {
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 2) {
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 3) {
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == 4) {
                toMainAc(dataBean);
            } else if (Integer.valueOf(dataBean.getOrderStatus()) == -1) {
                toDelete(dataBean);
            } else if (Integer.valueOf(dataBean.getPayStatus()) == 1) {
                // When IsAppraises is 1 the shared dialog's rate button is hidden, and otherwise
                // it is shown. The visibility is set on every tap because the same dialog is
                // reused.
                if (Integer.valueOf(dataBean.getIsAppraises()) == 1) {
                    getdialog(dataBean);
                    DingDanPingJia_Text.setVisibility(View.GONE);
                } else {
                    DingDanPingJia_Text.setVisibility(View.VISIBLE);
                    getdialog(dataBean);
                }
            } else {
                // If addRemark is empty, the payment screen is not opened and a toast says the fee
                // is waiting for the driver's confirmation.
                if (!TextUtils.isEmpty(dataBean.getAddRemark())) {
                    toPaymentAc(dataBean);
                } else {
                    JUtils.Toast("等待司机确认费用");
                }
            }

        });
        // douserId runs here and again in onResume, so page 1 is requested on creation and on each
        // return to the fragment.
        douserId();
        // Built once and reused by getdialog. Touches outside do not dismiss it; the quxiao_Img
        // listener does.
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feiyong, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DingDanFeiYong_Text = contentView.findViewById(R.id.DingDanFeiYong_Text);
        ZhiFuFeiYong_Text = contentView.findViewById(R.id.ZhiFuFeiYong_Text);
        ShiFouYouHui_Text = contentView.findViewById(R.id.ShiFouYouHui_Text);
        YouHuiJinE_Text = contentView.findViewById(R.id.YouHuiJinE_Text);
        DaiJiaPinChe_Text = contentView.findViewById(R.id.DaiJiaPinChe_Text);
        quxiao_Img = contentView.findViewById(R.id.quxiao_Img);
        DingDanPingJia_Text = contentView.findViewById(R.id.DingDanPingJia_Text);
        super.onActivityCreated(savedInstanceState);
    }

    void douserId() {
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        // Resetting pageIndex to 0 makes a following onRefresh ask for page 1 again.
        loadMethod = 0;
        pageIndex = 0;
        // The third argument is the page number, fixed here at "1". The first two match those in
        // doLoadMore.
        UserNetWorks.getOrderList("1", "10", "1", new Subscriber<OrderListRes>() {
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
                // An empty page ends loading with "没有更多". Otherwise the page replaces
                // adapterListData.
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

    public void doLoadMore(int page) {
        Log.e("doLoadMore", page + "");
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        UserNetWorks.getOrderList("1", "10", page + "", new Subscriber<OrderListRes>() {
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
                // A null list and an empty list are both treated as "no more".
                if (list == null || list.size() == 0) {
                    onFail("没有更多");
                } else {
                    // Page 1 replaces adapterListData. A later page empties the existing list,
                    // notifies the adapter, and then copies the new rows in. The list object is
                    // kept, and it ends up holding only the latest page. clear and addAll need the
                    // current list to be non-null and modifiable.
                    if (page == 1) {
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

    //跳转去主页
    public void toMainAc(OrderListRes.ReturnBodyBean dataBean) {
        // Each field goes under its own extra key. "userPhone" carries the driver's phone, and
        // orderType is always "1" from this screen.
        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OrderId", dataBean.getOrderId());
        intent.putExtra("beginLng", dataBean.getBeginLng());
        intent.putExtra("beginAddress", dataBean.getBeginAddress());
        intent.putExtra("endLng", dataBean.getEndLng());
        intent.putExtra("endLat", dataBean.getEndLat());
        intent.putExtra("endAddress", dataBean.getEndAddress());
        intent.putExtra("userPhone", dataBean.getDriverPhone());
        intent.putExtra("remark", dataBean.getRemark());
        intent.putExtra("beginLat", dataBean.getBeginLat());
        intent.putExtra("orderStatus", dataBean.getOrderStatus());
        intent.putExtra("driverName", dataBean.getDriverName());
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());
        intent.putExtra("orderType", "1");
        intent.putExtra("departureTime", dataBean.getDepartureTime());
        getActivity().startActivity(intent);
    }

    //跳转去付款
    public void toPaymentAc(OrderListRes.ReturnBodyBean dataBean) {
        // Uses the key "orderID", which is spelled differently from the "OrderId" used for
        // MapActivity, along with a fixed "liebia" value of "2".
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderID", dataBean.getOrderId());
        intent.putExtra("driverName", dataBean.getDriverName());
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());
        intent.putExtra("driverPhone", dataBean.getDriverPhone());
        intent.putExtra("liebia", "2");
        getActivity().startActivity(intent);
    }

    //跳转去评价
    public void toCommetnAc(OrderListRes.ReturnBodyBean dataBean) {
        // Reached only from the rate button in the fee dialog. The order id goes under the key
        // "orderId".
        Intent intent = new Intent(getActivity(), CommentDriverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", dataBean.getOrderId());
        intent.putExtra("driverName", dataBean.getDriverName());
        intent.putExtra("driverHeadImg", dataBean.getDriverHeadImg());
        getActivity().startActivity(intent);
    }

    public void toDelete(OrderListRes.ReturnBodyBean dataBean) {
        getArguments();
        // The confirm button sends the delete request, and the close button only dismisses the
        // dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除该订单");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms. On SUCCESS the order is dropped
                        // locally and page 1 is reloaded. FAIL shows the server message, an error
                        // the network failure; other codes show nothing.
                        UserNetWorks.getDeldet(dataBean.getOrderId(), new Subscriber<CodeBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a network failure the generic connection-error string is
                                // shown and the list is left as it was.
                                JUtils.Toast(JUtils.getContext().getString(R.string.network_connect_error));
                            }

                            @Override
                            public void onNext(CodeBean codeBean) {
                                if (codeBean.getReturn_code().equals("SUCCESS")) {
                                    JUtils.Toast(codeBean.getReturn_msg());
                                    // List.remove(Object) finds the entry by equals among the
                                    // current rows.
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
        // The dialog is shown first and then filled. Its listeners are reassigned on each call, so
        // they act on the order that was just tapped.
        bottomDialog.show();
        quxiao_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // The discount is total minus real total: "30" and "25" give 5.0, shown as "优惠金额:5.0元". A
        // zero or negative difference shows "否" and 0. Both strings must parse as doubles, or
        // parseDouble throws.
        youhuijine = Double.parseDouble(dataBean.getTotalMoney()) - Double.parseDouble(dataBean.getRealTotalMoney());
        if (youhuijine > 0) {
            ShiFouYouHui_Text.setText("是否优惠:是");
            YouHuiJinE_Text.setText("优惠金额:" + youhuijine + "元");
        } else {
            ShiFouYouHui_Text.setText("是否优惠:否");
            YouHuiJinE_Text.setText("优惠金额:0元");
        }
        DingDanFeiYong_Text.setText("订单费用:" + dataBean.getTotalMoney() + "元");
        ZhiFuFeiYong_Text.setText("实际支付:" + dataBean.getRealTotalMoney() + "元");
        DaiJiaPinChe_Text.setText("代驾订单");
        // Opens the rating screen for this order and closes the dialog.
        DingDanPingJia_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCommetnAc(dataBean);
                bottomDialog.dismiss();
            }
        });
    }
}
