/*
 * Shows ten placeholder orders built in memory. Nothing is fetched and getData is empty, so
 * load-more adds no rows.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import xps.and.uudaijia.userclient.adapter.OrderAdapterPinche;
import xps.and.uudaijia.userclient.data.entity.FakeEntity;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragment;

/**
 * 拼车订单
 */

public class OrderPincheFragment extends BaseSwipeRefreshFragment {

    ArrayList<FakeEntity> fackEntities;

    @Override
    protected void getData(int page) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        abstractRecyclerAdapter = new OrderAdapterPinche(activity, recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        setRefreshEnable(true);

        super.onActivityCreated(savedInstanceState);

        // The rows are built after the super call and handed over through adapterListData and
        // onResponce. Each entry's strings end with its index, 0 to 9.
        fackEntities = new ArrayList<>();
        for (int i=0 ;i<10 ;i++){
            FakeEntity entity = new FakeEntity("corepass"+i,"tianjinwan"+i);
            fackEntities.add(entity);
        }
        adapterListData = fackEntities;
        onResponce();
    }
}
