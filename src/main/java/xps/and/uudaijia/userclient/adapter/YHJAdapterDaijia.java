/*
 * Coupon rows showing the amount, the name and the expiry, bound into item_yhj views. It extends
 * AbstractRecyclerYHJAdapter, so its paging and footer are those of AbstractRecyclerAdapter.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.YHJBean;

/**
 * 优惠劵列表：金额、名称、有效期
 */
public class YHJAdapterDaijia extends AbstractRecyclerYHJAdapter<YHJBean.ReturnBodyBean> {

    public YHJAdapterDaijia(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhj, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        YHJBean.ReturnBodyBean bean = getItem(position);
        h.money.setText(bean.getCouponMoney() + "元");
        h.name.setText(bean.getCouponName());
        // endTime is shown as received, not passed through the seconds formatter the other lists
        // use.
        h.date.setText("有效期至 " + bean.getEndTime());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView money;
        final TextView name;
        final TextView date;

        Holder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.tv_coupon_money);
            name = itemView.findViewById(R.id.tv_coupon_name);
            date = itemView.findViewById(R.id.tv_coupon_date);
        }
    }
}
