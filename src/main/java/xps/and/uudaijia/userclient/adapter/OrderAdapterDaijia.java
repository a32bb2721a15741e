/*
 * Fills the order rows for both the 代驾 and the 拼车 lists with item_order views, through
 * AbstractRecyclerAdapter's paging. The departure time goes through CapitalAdapterDaijia.time. The
 * status text comes from status(), which checks the order status first and uses the payment fields
 * only for codes outside -1 to 4.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.OrderListRes;

/**
 * 订单列表的行（代驾和拼车两个列表共用）：出发时间和订单类别、状态、起点、终点、金额。
 */
public class OrderAdapterDaijia extends AbstractRecyclerAdapter<OrderListRes.ReturnBodyBean> {

    public OrderAdapterDaijia(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder h = (OrderHolder) holder;
        OrderListRes.ReturnBodyBean order = getItem(position);
        // The formatted departure time and the order's remark share one line, with two spaces
        // between them.
        h.time.setText(CapitalAdapterDaijia.time(order.getDepartureTime()) + "  " + order.getRemark());
        h.status.setText(status(order));
        h.begin.setText(order.getBeginAddress());
        h.end.setText(order.getEndAddress());
        h.money.setText(order.getRealTotalMoney() + "元");
    }

    /** The state as the list's row tap treats it: order status first, then paid / rated, then the fee. */
    private static String status(OrderListRes.ReturnBodyBean order) {
        // Status codes "-1" to "4" map straight to a label; any other code falls through to the
        // payment checks below.
        switch (order.getOrderStatus()) {
            case "-1":
                return "已取消";
            case "0":
                return "等待接单";
            case "1":
                return "已接单";
            case "2":
                return "司机到达预约地";
            case "3":
                return "正在行驶";
            case "4":
                return "订单结束";
        }
        // A paid order shows "已评价" when isAppraises is "1" and "已支付" otherwise.
        if ("1".equals(order.getPayStatus())) return "1".equals(order.getIsAppraises()) ? "已评价" : "已支付";
        // An unpaid order with no addRemark waits for the driver to confirm the fee; for example,
        // status "5", payStatus "0" and an empty addRemark give "等待司机确认费用".
        return TextUtils.isEmpty(order.getAddRemark()) ? "等待司机确认费用" : "待支付";
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView status;
        final TextView begin;
        final TextView end;
        final TextView money;

        OrderHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_order_time);
            status = itemView.findViewById(R.id.tv_order_status);
            begin = itemView.findViewById(R.id.tv_begin_address);
            end = itemView.findViewById(R.id.tv_end_address);
            money = itemView.findViewById(R.id.tv_order_money);
        }
    }
}
