/*
 * Drives a paged RecyclerView under a SwipeRefreshLayout through an AbstractRecyclerYHJAdapter,
 * showing an error or empty panel in place of the list when a refresh fails or returns nothing. A
 * subclass assigns the adapter, implements getData(page), fills adapterListData and reports back
 * through onResponce or one of the onFail overloads. pageIndex, loadMethod and loadFrom carry the
 * request state: onRefresh and onLoadMore write them, and the callbacks read them to replace or
 * append rows, roll back the page or retry once from cache. Compared with the sibling base, the
 * content container starts hidden, every refresh marks the adapter's loading finished, and
 * load-more failures leave the adapter's footer untouched.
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
import xps.and.uudaijia.userclient.adapter.AbstractRecyclerYHJAdapter;
import xps.and.uudaijia.userclient.util.LazyFragmentControl;

/**
 * Description: 基类Fragment
 */

public abstract class BaseSwipeRefreshFragmentYHJ extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AbstractRecyclerAdapter.LoadMoreListener, View.OnClickListener, LazyFragmentControl,AbstractRecyclerYHJAdapter.LoadMoreListener {

    /**
     * 加载方式标记：0 刷新，1 上拉加载更多
     */
    protected int pageIndex = 0;         //请求的页数
    protected int loadMethod = 0;
    /**
     * Becomes 1 on the first refresh failure and is never cleared here, so the cache retry in
     * onFail happens at most once per instance.
     */
    private int failedLoadTimes = 0;
    /**
     * The subclass fills this with the latest page before calling onResponce; it is passed to
     * setRes on refresh and to appendData on load-more.
     */
    protected List adapterListData = new ArrayList<>();//为适配器填充数据
    protected int pageSize = 10;//每页的条数
    /**
     * LOAD_NET for refresh and load-more; a refresh failure switches it to LOAD_CACHE before its
     * single retry, for getData to read.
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
     * Used in onActivityCreated, so a subclass must assign it before then;
     * setLoadMoreListener(this) works because this class also implements this adapter's listener.
     */
    protected AbstractRecyclerYHJAdapter<?> abstractRecyclerAdapter;
    /**
     * Set in onCreate; r2v(int) and the error texts go through it.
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
        // initView fills the view fields before onActivityCreated wires listeners and the adapter.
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
        // Auto load-more starts off until onResponce sees a full page.
        abstractRecyclerAdapter.setAutoLoadMoreEnable(false);
        abstractRecyclerAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(abstractRecyclerAdapter);
        //注册点击监听事件
        mNetworkErrorTip.setOnClickListener(this);
        mNetworkErrorIcon.setOnClickListener(this);
        // One of two initPrepare calls; the first setUserVisibleHint(true) makes the other, and
        // the later one of the two starts the lazy load.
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
        // The first resume is ignored because the initial show goes through initPrepare; later
        // resumes of a visible page call onUserVisible.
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
        //一开始也是不显示内容界面的布局
        containerLayout.setVisibility(View.GONE);
        //--- 初始化界面部分end-----------------------------------------------------------------------------------------------------------------------------------------
    }

    /**
     * swiperfreshlayout刷新回调
     */
    @Override
    public void onRefresh() {
        try {
            // Unlike the sibling base, the error panel is not hidden here; only the list is made
            // visible again.
            if (swipeRefreshLayout.getVisibility() == View.GONE) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            //当不在刷新的过程中，才可以刷新
            if (!swipeRefreshLayout.isRefreshing()) {
                // A swipe has already turned the spinner on, so this only applies to refreshes
                // started in code, such as taps on the error panel; the change runs from the
                // view's message queue after this method returns.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
            // Marks loading finished on every refresh, whatever the current page.
            abstractRecyclerAdapter.loadFinish(true);
            loadMethod = 0;
            pageIndex = 0;
            loadFrom = "LOAD_NET";
        } catch (NullPointerException e) {
            // Reached when a view or the adapter is still null; fields not yet reset keep their
            // old values.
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
            // Stops any refresh spinner, then pageIndex is pre-incremented to the page being
            // requested: after a refresh (0) the first load-more asks for page 1, then 2.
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
        if (loadMethod == 1) {
            // A failed page 4 returns pageIndex to 3, so the next load-more retries page 4, and
            // a failed page 1 returns it to 0. Here the adapter's load-more state is not touched.
            if (pageIndex > 0) {
                pageIndex--;
            }
            JUtils.Toast(App.getInstance().getResources().getString(R.string.network_connect_error));
        } else if (loadMethod == 0) {
            // A refresh failure hides the list, shows the connection error text, restarts paging
            // at 0 and switches the source to cache.
            swipeRefreshLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorIcon.setImageResource(R.drawable.ic_empty_data);
            mNetworkErrorTip.setText(activity.getResources().getString(R.string.network_connect_error));
            pageIndex = 0;
            loadFrom = "LOAD_CACHE";
            // Only the very first refresh failure triggers getData(0) from cache; after that the
            // error panel just stays.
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
        // A load-more failure here only rolls back the page, e.g. failed page 2 back to 1; no
        // toast is shown and the footer is not touched.
        if (loadMethod == 1) {
            if (pageIndex > 0) {
                pageIndex--;
            }
        } else if (loadMethod == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorIcon.setImageResource(R.drawable.ic_empty_data);
            // The caller's reason text is shown in the error panel.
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
     * Last value given to setUserVisibleHint, kept for subclasses.
     */
    protected boolean isVisibleToUser;
    private boolean isPrepared;     // 是否已准备好加载
    private boolean isFirstResume = true;
    /**
     * The first visible hint goes to initPrepare and the first hidden hint to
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
        // Whichever of onActivityCreated and the first visible hint calls second runs
        // onFirstUserVisible then lazyData; any call after isPrepared is set fires them again.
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
            // Rows arrived, so the list replaces any error panel left by an earlier failure.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkErrorLayout.setVisibility(View.GONE);
            //当刷新的时候
            if (loadMethod == 0) {
                // A refresh swaps in this page as the whole list; a load-more finishes the footer
                // and appends the page, without clearing a failed state.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                abstractRecyclerAdapter.setRes(adapterListData);
            } else if (loadMethod == 1) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                abstractRecyclerAdapter.notifyMoreFinish();
                abstractRecyclerAdapter.appendData(adapterListData);
            }
            // With pageSize 10, a 4-row page 2 keeps auto load-more on and marks loading finished,
            // while a 4-row page 0 or 1 turns auto load-more off; a full 10-row page keeps it on.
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
            // An empty refresh shows the no-data panel; an empty load-more past page 1 marks
            // loading finished, and pageIndex stays where it is.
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
        // A tap on the error icon or text restarts the refresh flow.
        if (v == mNetworkErrorIcon || v == mNetworkErrorTip) {
            onRefresh();
        }
    }


    /**
     * T comes from the assignment target, so a mismatched view type throws ClassCastException at
     * the caller.
     */
    protected <T extends View> T r2v(View view, int id) {
        return view.findViewById(id);
    }
    protected <T extends View> T r2v(int id) {
        // Looks through the whole activity, not the fragment's view, and needs activity from
        // onCreate.
        return activity.findViewById(id);
    }

    /**
     *  每个Fragment请求数据的逻辑不同，需要实现该方法，完成数据的封装
     */
    protected abstract void getData(int page);


}
