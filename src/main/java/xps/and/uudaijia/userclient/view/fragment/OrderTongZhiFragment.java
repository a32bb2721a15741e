/*
 * Shows a notification list loaded from a single request for page 1. doMore runs when the activity
 * is created and again on every resume. Each time, it replaces adapterListData with the returned
 * list and shows it through onResponce; errors and empty lists go to onFail. getData and onRefresh
 * fetch nothing, so auto load-more adds no pages.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.List;

import rx.Subscriber;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.adapter.OrderAdapterTongZhi;
import xps.and.uudaijia.userclient.data.baen.TongZhiBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.ListDividerItemDecoration;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragment;

public class OrderTongZhiFragment extends BaseSwipeRefreshFragment{

    @Override
    protected void getData(int pageIndex) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so the rows are refetched from page 1.
        doMore();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        ListDividerItemDecoration list=new ListDividerItemDecoration((int) (1 * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);


        setRefreshEnable(false);
        // Built with the application instance as context rather than the hosting activity.
        abstractRecyclerAdapter = new OrderAdapterTongZhi(App.getInstance(), recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        doMore();
        super.onActivityCreated(savedInstanceState);
    }


    void doMore(){
        UserNetWorks.getOrderTongZhi("1", new Subscriber<TongZhiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFail();
            }

            @Override
            public void onNext(TongZhiBean tongZhiBean) {
                List<TongZhiBean.ReturnBodyBean> list = tongZhiBean.getReturn_body();
                // Only an empty non-null list counts as no more; a list with rows replaces
                // whatever was shown.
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
