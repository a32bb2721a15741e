/*
 * Order-notice rows showing a title, a time and the content, bound into item_tongzhi views with
 * AbstractRecyclerAdapter's paging. The inflater comes from the parent view's context, not the
 * context given to the constructor.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.TongZhiBean;

/**
 * 订单通知：标题、时间、内容。Inflates with the list's context: the one given may be the Application.
 */
public class OrderAdapterTongZhi extends AbstractRecyclerAdapter<TongZhiBean.ReturnBodyBean> {

    public OrderAdapterTongZhi(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tongzhi, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        TongZhiBean.ReturnBodyBean bean = getItem(position);
        h.title.setText(bean.getTitle());
        // createTime is in seconds and goes through the shared helper; a missing or non-numeric
        // value shows an empty time.
        h.time.setText(CapitalAdapterDaijia.time(bean.getCreateTime()));
        h.content.setText(bean.getContent());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_msg_title);
            time = itemView.findViewById(R.id.tv_msg_time);
            content = itemView.findViewById(R.id.tv_msg_content);
        }
    }
}
