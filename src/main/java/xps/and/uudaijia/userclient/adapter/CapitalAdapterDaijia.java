/*
 * Binds capital-flow entries from CapitalListRes into item_capital rows, on top of the paging and
 * footer of AbstractRecyclerAdapter. Its static time helper turns a seconds string into a readable
 * date, and OrderAdapterDaijia and OrderAdapterTongZhi reuse it.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CapitalListRes;

/**
 * 资金流水：说明、时间、金额（收入绿色带 +，支出红色）、变动后余额
 */
public class CapitalAdapterDaijia extends AbstractRecyclerAdapter<CapitalListRes.ReturnBodyBean> {

    public CapitalAdapterDaijia(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_capital, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        CapitalListRes.ReturnBodyBean bean = getItem(position);
        // Only type "2" counts as income; any other value, null included, is drawn as spending in
        // red with no plus sign.
        boolean income = "2".equals(bean.getType());
        h.remark.setText(bean.getRemark());
        h.time.setText(time(bean.getCreateTime()));
        // The amount is printed as received, with "+" added for income only; for example, type "2"
        // with money "30" shows "+30元".
        h.money.setText((income ? "+" : "") + bean.getMoney() + "元");
        h.money.setTextColor(income ? 0xFF2E7D32 : 0xFFC62828);
        h.balance.setText("余额 " + bean.getBalance() + "元");
    }

    /** 秒 → yyyy-MM-dd HH:mm */
    static String time(String seconds) {
        try {
            // Seconds become milliseconds through a long multiplication, so "1600000000" becomes
            // 1600000000000 ms; the date is formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView remark;
        final TextView time;
        final TextView money;
        final TextView balance;

        Holder(View itemView) {
            super(itemView);
            remark = itemView.findViewById(R.id.tv_capital_remark);
            time = itemView.findViewById(R.id.tv_capital_time);
            money = itemView.findViewById(R.id.tv_capital_money);
            balance = itemView.findViewById(R.id.tv_capital_balance);
        }
    }
}
