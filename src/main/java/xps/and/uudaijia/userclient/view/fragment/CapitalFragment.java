/*
 * Shows the account's fund-flow records in a paged list. onActivityCreated sets up the divider and
 * adapter, then doMore fetches the first page. getData and onRefresh both go through doLoadMore.
 * Each response either replaces adapterListData and calls onResponce, or ends loading with onFail,
 * so display and paging are left to the base class.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.List;

import rx.Subscriber;

import xps.and.uudaijia.userclient.adapter.CapitalAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.CapitalListRes;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.ListDividerItemDecoration;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragment;

/**
 * 账户资金流水
 */

public class CapitalFragment extends BaseSwipeRefreshFragment {
    String startDate = "";
    String endDate = "";
    String userId;

    /**
     * Asks the server for page + 1, so a page value of 0 requests "1" and a value of 2 requests
     * "3".
     */
    @Override
    protected void getData(int page) {
        int p = page + 1;
        doLoadMore(p);
    }

    @Override
    public void onRefresh() {
        // After the base class's refresh handling, loading starts again from page 1.
        super.onRefresh();
        doLoadMore(1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // One divider pixel per unit of screen density, which is 1dp; a density of 3.0 gives a 3px
        // line.
        ListDividerItemDecoration list = new ListDividerItemDecoration((int) (1 * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);
        // Pull-to-refresh is off, so new rows arrive only through the adapter's automatic
        // load-more.
        setRefreshEnable(false);
        abstractRecyclerAdapter = new CapitalAdapterDaijia(activity, recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        abstractRecyclerAdapter.setOnItemClickListener((view1, position) -> {

        });
        super.onActivityCreated(savedInstanceState);
        doMore();
    }

    void doMore() {
        // Sends the same request as doLoadMore(1). The second argument is the page number, fixed
        // here at "1".
        UserNetWorks.getCapitalList( "10", "1", new Subscriber<CapitalListRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error ends loading through onFail, which tells the user.
                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(CapitalListRes capitalListRes) {
                List<CapitalListRes.ReturnBodyBean> list = capitalListRes.getReturn_body();
                // An empty page ends loading with "没有更多" (no more). A non-empty page replaces
                // adapterListData rather than being added to it.
                if (list != null && list.size() <= 0) {
                    onFail("没有更多");
                } else {
                    adapterListData = list;
                    onResponce();
                }
            }
        });
    }

    public void doLoadMore(int p) {
        // String.valueOf(p) fills the page slot, and the response is handled just as in doMore.
        UserNetWorks.getCapitalList( "10", String.valueOf(p), new Subscriber<CapitalListRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onFail();
            }

            @Override
            public void onNext(CapitalListRes capitalListRes) {
                List<CapitalListRes.ReturnBodyBean> list = capitalListRes.getReturn_body();
                if (list != null && list.size() <= 0) {
                    onFail("没有更多");
                } else {
                    adapterListData = list;
                    onResponce();
                }
            }
        });
    }

}
