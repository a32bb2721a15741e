package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 优惠劵列表适配器基类，BaseSwipeRefreshFragmentYHJ 用: the paging of AbstractRecyclerAdapter (that base never sets
 * the failed state), with the LoadMoreListener name the base implements.
 */
public abstract class AbstractRecyclerYHJAdapter<T> extends AbstractRecyclerAdapter<T> {

    public AbstractRecyclerYHJAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public interface LoadMoreListener extends AbstractRecyclerAdapter.LoadMoreListener {
    }
}
