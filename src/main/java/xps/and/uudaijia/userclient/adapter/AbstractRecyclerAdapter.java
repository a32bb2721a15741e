package xps.and.uudaijia.userclient.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xps.and.uudaijia.userclient.R;

/**
 * 列表适配器基类：数据行，加一行底部"加载更多"。
 * Subclasses create and bind the data rows (onCreateItemViewHolder, onBindItemViewHolder with the data position).
 * The footer shows while auto load-more is on or a load-more state is set: loading (spinner), failed (the message,
 * or the network error text; a tap retries) or finished. When the footer scrolls into view with auto load-more on
 * and nothing loading, failed or finished, the adapter marks itself loading and calls LoadMoreListener.onLoadMore().
 * setRes and appendData copy the given elements; the caller's list is not kept.
 */
public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected final Context context;
    private final List<T> data = new ArrayList<>();
    private LoadMoreListener loadMoreListener;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private boolean autoLoadMore;   // 滑到底部自动加载更多
    private boolean loadingMore;    // 加载更多的请求进行中
    private boolean finished;       // 已全部加载
    private boolean failed;         // 加载更多失败
    private String failedMsg;

    public AbstractRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, int dx, int dy) {
                if (!canLoadMore() || !footerVisible(rv)) return;
                // Posted: the list may change in onLoadMore, which RecyclerView forbids during a scroll or layout.
                rv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canLoadMore()) startLoadMore();
                    }
                });
            }
        });
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Auto load-more on or off; the finished state stays as it is. */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
        notifyDataSetChanged();
    }

    /** Before a refresh: not finished, not failed, loading as given. */
    public void initLoading(boolean loading) {
        finished = false;
        failed = false;
        failedMsg = null;
        loadingMore = loading;
        notifyDataSetChanged();
    }

    /** Footer shows msg (null: the network error text) until a load-more succeeds or the footer is tapped. */
    public void showLoadMoreFailed(boolean failed, String msg) {
        this.failed = failed;
        failedMsg = failed ? msg : null;
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
        notifyDataSetChanged();
    }

    /** The load-more request has answered. */
    public void notifyMoreFinish() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** All data loaded: the footer says so and no more load-more starts. */
    public void loadFinish(boolean finished) {
        this.finished = finished;
        if (finished) loadingMore = false;
        notifyDataSetChanged();
    }

    /** Replaces the data with a copy of list and starts paging over. */
    public void setRes(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        finished = false;
        failed = false;
        failedMsg = null;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends a copy of list. */
    public void appendData(List<T> list) {
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    private boolean showFooter() {
        return autoLoadMore || loadingMore || failed || finished;
    }

    private boolean canLoadMore() {
        return autoLoadMore && !loadingMore && !failed && !finished && loadMoreListener != null;
    }

    private boolean footerVisible(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == data.size();
    }

    private void startLoadMore() {
        loadingMore = true;
        notifyDataSetChanged();
        loadMoreListener.onLoadMore();
    }

    @Override
    public final int getItemCount() {
        return data.size() + (showFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            final FooterHolder footer = new FooterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_more, parent, false));
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击重试
                    if (failed && loadMoreListener != null) {
                        failed = false;
                        failedMsg = null;
                        startLoadMore();
                    }
                }
            });
            return footer;
        }
        final RecyclerView.ViewHolder holder = onCreateItemViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < data.size()) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FooterHolder)) {
            onBindItemViewHolder(holder, position);
            return;
        }
        FooterHolder footer = (FooterHolder) holder;
        if (failed) {
            footer.progress.setVisibility(View.GONE);
            footer.text.setText(failedMsg != null ? failedMsg : context.getString(R.string.network_connect_error));
        } else if (finished) {
            footer.progress.setVisibility(View.GONE);
            footer.text.setText(R.string.load_more_finished);
        } else {
            footer.progress.setVisibility(View.VISIBLE);
            footer.text.setText(R.string.load_more_loading);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView text;

        FooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pb_load_more);
            text = itemView.findViewById(R.id.tv_load_more);
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
