/*
 * Loads pages of data into a RecyclerView under a SwipeRefreshLayout, with an error or empty panel
 * that takes the list's place when a refresh fails or returns nothing. A subclass assigns
 * abstractRecyclerAdapter, implements getData(page), fills adapterListData and then reports back
 * through onResponce, onFail() or onFail(String). The shared fields pageIndex, loadMethod and
 * loadFrom describe the current request. onRefresh and onLoadMore set them, and the callbacks read
 * them to decide whether to replace or append rows, roll the page back or fall back to cache.
 * Visibility callbacks hold back the first load until the view is wired and the page has been
 * shown.
 */
package xps.and.uudaijia.userclient.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.AbstractRecyclerAdapter;
import xps.and.uudaijia.userclient.util.LazyFragmentControl;

/**
 * Description: 基类Fragment
 */

public abstract class BaseSwipeRefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AbstractRecyclerAdapter.LoadMoreListener, View.OnClickListener,LazyFragmentControl {

    /**
     * 加载方式标记：0 刷新，1 上拉加载更多
     */
    protected int pageIndex = 0;         //请求的页数
    protected int loadMethod = 0;
    /**
     * Set to 1 on the first refresh failure and never reset in this class, so the cache retry in
     * onFail runs at most once per fragment instance, even if that retry fails as well.
     */
    private int failedLoadTimes = 0;
    /**
     * Filled by the subclass with the rows of the latest page before it calls onResponce; a
     * refresh hands it to setRes and a load-more to appendData.
     */
    protected List adapterListData = new ArrayList<>();//为适配器填充数据
    protected int pageSize = 10;//每页的条数
    /**
     * onRefresh and onLoadMore set it to LOAD_NET, and a refresh failure sets it to LOAD_CACHE
     * before its single retry, so getData can tell which source to read.
     */
    protected String loadFrom = "LOAD_NET";//数据加载来源 网络/缓存

    protected FrameLayout containerLayout;
    //填充适配器的放在recyclerView
    protected RecyclerView recyclerView;
    //下拉刷新
    protected SwipeRefreshLayout swipeRefreshLayout;
    //网络异常显示部分
    protected LinearLayout mNetworkErrorLayout;     // 网络出现异常时的异常信息布局
    protected TextView mNetworkErrorTip;            // 异常时显示的文字信息
    protected ImageView mNetworkErrorIcon;
    /**
     * Dereferenced in onActivityCreated, so a subclass must assign it before that callback runs.
     */
    protected AbstractRecyclerAdapter<?> abstractRecyclerAdapter;
    /**
     * Captured in onCreate; r2v(int) and the error texts resolve through it.
     */
    protected Activity activity;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swiperefresh, container, false);
        // initView runs before onActivityCreated, so every view field is set by the time the
        // listeners and the adapter are wired there.
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.common_background));
        // Auto load-more starts off; onResponce turns it on once a full page arrives.
        abstractRecyclerAdapter.setAutoLoadMoreEnable(false);
        abstractRecyclerAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(abstractRecyclerAdapter);
        //注册点击监听事件
        mNetworkErrorTip.setOnClickListener(this);
        mNetworkErrorIcon.setOnClickListener(this);
        // First of two initPrepare calls; the other comes from the first setUserVisibleHint(true),
        // and whichever arrives second fires the lazy load.
        initPrepare();
    }

    /**
     * 刷新控件的使用可能
     * @param enable
     */
    public void setRefreshEnable(boolean enable){
        swipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the initial show goes through initPrepare; later
        // resumes of a visible page report onUserVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     *  fragment界面初始化
     * @param mRootView
     */
    protected void initView(View mRootView) {
        containerLayout = r2v(mRootView, R.id.containerLayout);
        recyclerView = r2v(mRootView, R.id.recycler_view);
        swipeRefreshLayout = r2v(mRootView, R.id.refresh_layout);
        mNetworkErrorLayout = mRootView.findViewById(R.id.ll_network_error);
        mNetworkErrorTip = mRootView.findViewById(R.id.network_status);
        mNetworkErrorIcon = mRootView.findViewById(R.id.state_icon);
        //一开始是不显示网络异常的布局
        mNetworkErrorLayout.setVisibility(View.GONE);
        //--- 初始化界面部分end-----------------------------------------------------------------------------------------------------------------------------------------
    }

    /**
     * swiperfreshlayout刷新回调
     */
    @Override
    public void onRefresh() {
        try {
            // Undoes what a failed or empty refresh left behind: a hidden list and a visible error
            // panel.
            if (swipeRefreshLayout.getVisibility() == View.GONE) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            //查看network界面是否显示，显示就隐藏
            if (mNetworkErrorLayout.getVisibility() == View.VISIBLE) {
                mNetworkErrorLayout.setVisibility(View.GONE);
            }
            //当不在刷新的过程中，才可以刷新
            if (!swipeRefreshLayout.isRefreshing()) {
                // A user swipe has already turned the spinner on, so this only runs for calls made
                // in code, such as a tap on the error panel; the change is queued on the view's
                // message queue and takes effect after onRefresh returns.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
            //如果页码大于1，该adapter就初始化显示未正在加载数据
            if (pageIndex > 1) {
                abstractRecyclerAdapter.initLoading(false);
            }
            // Resets the request to page 0 from the network; sending the request is left to the
            // subclass, which reads these fields.
            loadMethod = 0;
            pageIndex = 0;
            loadFrom = "LOAD_NET";
        } catch (NullPointerException e) {
            // Reached when a view or the adapter is still null; the state fields above then keep
            // their previous values.
            e.printStackTrace();
        }
    }

    /**
     *  recyclerview的上啦回调，触发后，到达底部启动刷新，开始请求
     */
    @Override
    public void onLoadMore() {
        //上拉加载 loadMethod 设置为1 （代表加载更多）
        loadMethod = 1;
        //如果刷新控件还在刷新，就停止刷新
        if (swipeRefreshLayout.isRefreshing()) {
            // Stops a refresh spinner so refresh and load-more never show at once; pageIndex is
            // then pre-incremented into the page being asked for, so after a refresh (0) the first
            // load-more requests page 1, the next page 2.
            swipeRefreshLayout.setRefreshing(false);
        }
        //数据加载方式为网络
        loadFrom = "LOAD_NET";
        //页码自增，并请求数据
        getData(++pageIndex);
    }
    /**
     * 请求数据失败，显示无网络
     */
    public void onFail() {
        //当swiperefreshlayout正在刷新时，就关闭刷新
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A load-more failure keeps the rows already shown and marks the footer as failed, while a
        // refresh failure swaps the list for the error panel.
        if (loadMethod == 1) {
            abstractRecyclerAdapter.showLoadMoreFailed(true, null);
            abstractRecyclerAdapter.setLoadingMore(false);
            // Rolls back to the page before the failed one. A failed page 3 returns pageIndex to
            // 2, so the next load-more asks for page 3 again; a failed page 1 returns it to 0.
            if (pageIndex > 0) {
                pageIndex--;
            }
            JUtils.Toast(App.getInstance().getResources().getString(R.string.network_connect_error));
        } else if (loadMethod == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            //会调出 加载失败，请重新加载的布局，
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorIcon.setImageResource(R.drawable.ic_empty_data);
            mNetworkErrorTip.setText(activity.getResources().getString(R.string.network_connect_error));
            // The refresh failed, so paging restarts at 0 and the source switches to cache.
            pageIndex = 0;
            loadFrom = "LOAD_CACHE";
            // Only the first refresh failure of this instance retries with getData(0) from cache;
            // any later failure, including that retry's, just leaves the error panel showing.
            if (failedLoadTimes == 0) {
                failedLoadTimes = 1;
                getData(pageIndex);
            }
        }
    }

    /**
     * 	请求数据失败，显示失败原因
     * @param responseString 失败原因
     */
    public void onFail(String responseString) {
        //当swiperefreshlayout正在刷新时，就关闭刷新
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadMethod == 1) {
            // Same flow as onFail(), except the given reason goes to the footer and the error
            // panel, and no toast is shown.
            abstractRecyclerAdapter.showLoadMoreFailed(true, responseString);
            abstractRecyclerAdapter.setLoadingMore(false);
            if (pageIndex > 0) {
                pageIndex--;
            }
        } else if (loadMethod == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorIcon.setImageResource(R.drawable.ic_empty_data);
            mNetworkErrorTip.setText(responseString);
            pageIndex = 0;
            loadFrom = "LOAD_CACHE";
            //	加载缓存，只能加载一次
            if (failedLoadTimes == 0) {
                failedLoadTimes = 1;
                getData(pageIndex);
            }
        }
    }

    /**
     * Last value passed to setUserVisibleHint, kept for subclasses.
     */
    protected boolean isVisibleToUser;
    private boolean isPrepared;     // 是否已准备好加载
    private boolean isFirstResume = true;
    /**
     * These flags send the first visible hint to initPrepare and the first hidden hint to
     * onFirstUserInvisible; every later hint goes to onUserVisible or onUserInvisible.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }
    @Override
    public void initPrepare() {
        // If onActivityCreated calls first, it only sets isPrepared, and the first
        // setUserVisibleHint(true) then runs the load; if the hint comes first,
        // onActivityCreated's call runs it. Every call after isPrepared is set fires again.
        if (isPrepared) {
            onFirstUserVisible();
            lazyData();
        } else {
            isPrepared = true;
        }
    }
    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void lazyData() {

    }


    /**
     *  网络请求数据成功后回调
     */
    public void onResponce() {
        //请求是否有返回数据的
        if (adapterListData != null && adapterListData.size() > 0) {
            // Data arrived, so the list takes the place of any error panel left by an earlier
            // failure.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkErrorLayout.setVisibility(View.GONE);
            //当刷新的时候
            if (loadMethod == 0) {
                // A refresh replaces all rows with this page; a load-more clears the footer's
                // failed state and appends the page.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                abstractRecyclerAdapter.setRes(adapterListData);
            //加载更多的时候
            } else if (loadMethod == 1) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                abstractRecyclerAdapter.showLoadMoreFailed(false, null);
                abstractRecyclerAdapter.notifyMoreFinish();
                abstractRecyclerAdapter.appendData(adapterListData);
            }
            // A short page ends paging. With pageSize 10, page 2 returning 4 rows keeps auto
            // load-more on and marks the footer finished, while a refresh (page 0) or page 1
            // returning 4 rows turns auto load-more off. A full page of 10 keeps it on.
            if (adapterListData.size() < pageSize) {
                if (pageIndex > 1) {
                    abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
                    abstractRecyclerAdapter.loadFinish(true);
                } else {
                    abstractRecyclerAdapter.setAutoLoadMoreEnable(false);
                }
            } else {
                abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
            }
        } else {
            // An empty refresh shows the no-data panel instead of the list. An empty load-more on
            // page 2 or later marks loading finished, page 1 changes nothing, and pageIndex is not
            // rolled back either way.
            if (loadMethod == 0) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
                mNetworkErrorIcon.setImageResource(R.drawable.ic_empty_data);
                mNetworkErrorTip.setText(activity.getResources().getString(R.string.no_data));
            } else if (loadMethod == 1) {
                if (pageIndex > 1) {
                    abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
                    abstractRecyclerAdapter.loadFinish(true);
                }
            }
        }
    }


    /**
     * 监听点击事件，如果点击后显示未有网络界面，就重新加载
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tapping the error icon or its text reruns the refresh flow, which hides the panel and
        // shows the spinner.
        if (v == mNetworkErrorIcon || v == mNetworkErrorTip) {
            onRefresh();
        }
    }


    /**
     * T is inferred from the assignment target, so an id that points at a view of another type
     * fails with ClassCastException at the caller.
     */
    protected <T extends View> T r2v(View view, int id) {
        return view.findViewById(id);
    }
    protected <T extends View> T r2v(int id) {
        // Searches the whole activity hierarchy rather than the fragment's view, and needs
        // activity, which onCreate sets.
        return activity.findViewById(id);
    }

    /**
     *  每个Fragment请求数据的逻辑不同，需要实现该方法，完成数据的封装
     */
    protected abstract void getData(int page);


}
