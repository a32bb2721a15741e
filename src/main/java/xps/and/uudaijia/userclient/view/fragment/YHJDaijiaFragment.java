/*
 * Shows the list from one getYHJ request for page 1, fetched once after the base fragment is set
 * up. getData only bumps a local copy of the page number and onRefresh adds nothing, so no further
 * pages are requested from here. A non-empty reply replaces adapterListData and is shown through
 * onResponce. Errors and empty lists go to onFail.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jude.utils.JUtils;

import java.util.List;

import rx.Subscriber;

import xps.and.uudaijia.userclient.adapter.YHJAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.ListDividerItemDecoration;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragmentYHJ;

/**
 * 代驾未优惠
 */

public class YHJDaijiaFragment extends BaseSwipeRefreshFragmentYHJ {

    String userId;

    @Override
    protected void getData(int pageIndex) {
        // Changes only the parameter copy; nothing is fetched.
        pageIndex++;

    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ListDividerItemDecoration list=new ListDividerItemDecoration((int) (1 * getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);

        setRefreshEnable(false);
        abstractRecyclerAdapter = new YHJAdapterDaijia(activity, recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);

        // Here the base setup runs before the first load, the reverse of the order in the order
        // fragments.
        super.onActivityCreated(savedInstanceState);
        // Loads only when the activity is created; unlike the order screens, nothing reloads in
        // onResume.
        douserId();


    }

    void douserId(){
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        UserNetWorks.getYHJ("1", new Subscriber<YHJBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFail();
            }

            @Override
            public void onNext(YHJBean yhjBean) {
                List<YHJBean.ReturnBodyBean> list = yhjBean.getReturn_body();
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
