/*
 * Placeholder rows for the 拼车 order list: each FakeEntity's name and address go into the two text
 * views of item_obtainaddressnearlist, the same layout the address list rows use. Paging and the
 * footer come from AbstractRecyclerAdapter.
 */
package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.entity.FakeEntity;

/**
 * 拼车订单占位行：两段文字（与地点行同一布局）
 */
public class OrderAdapterPinche extends AbstractRecyclerAdapter<FakeEntity> {

    public OrderAdapterPinche(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_obtainaddressnearlist, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // getItem reads the adapter's own copy of the data, so position is a data index; the
        // footer never reaches this method.
        h.name.setText(getItem(position).name);
        h.address.setText(getItem(position).address);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
        }
    }
}
