/*
 * Shows the coupons that UserNetWorks.getYHJ returns for type "2" as a pick list. It follows the
 * same setup order as the type "1" picker: divider, refresh off, request in douserId, then the
 * adapter in yhj, then the base class. The response goes into adapterListData and onResponce, and
 * errors go to onFail. A tap sends the coupon id and amount in a broadcast tagged "0" and finishes
 * the host activity.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jude.utils.JUtils;

import java.util.List;

import rx.Subscriber;

import xps.and.uudaijia.userclient.adapter.AbstractRecyclerYHJAdapter;
import xps.and.uudaijia.userclient.adapter.YHJAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.ListDividerItemDecoration;
import xps.and.uudaijia.userclient.view.base.BaseSwipeRefreshFragmentYHJ;

public class YHJSYZhuanCheFragment extends BaseSwipeRefreshFragmentYHJ {

     String userId;

    @Override
    protected void getData(int pageIndx) {
        pageIndx++;

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // One dp in pixels, truncated: for example, density 3.0 gives 3 px and density 2.75 gives
        // 2 px.
        ListDividerItemDecoration list = new ListDividerItemDecoration((int) (1*getActivity().getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(list);
        setRefreshEnable(false);
        douserId();

        yhj();
        super.onActivityCreated(savedInstanceState);
    }
    public void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Adding to the back stack means back undoes the hide instead of leaving the screen.
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }
    void yhj(){
        abstractRecyclerAdapter = new YHJAdapterDaijia(activity,recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        abstractRecyclerAdapter.setOnItemClickListener(new AbstractRecyclerYHJAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row object is cast to ReturnBodyBean, so the adapter's items must be the
                // beans that douserId stored.
                YHJBean.ReturnBodyBean dataBean=  (YHJBean.ReturnBodyBean)abstractRecyclerAdapter.getItem(position);
                String getCouponId=dataBean.getCouponId();
                String getCouponMoney=dataBean.getCouponMoney();
                Intent mIntent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                mIntent.putExtra("getCouponId", getCouponId);
                // "0" marks a coupon from this list, and the type "1" picker sends "1" under the
                // same key.
                mIntent.putExtra("getCouponIdPD", "0");
                mIntent.putExtra("getCouponMoney",getCouponMoney);
                getActivity().sendBroadcast(mIntent);
                // Finishing here returns control to whichever activity started the picker.
                getActivity().finish();
            }
        });
    }
    void douserId(){
        userId = JUtils.getSharedPreference().getString("User_ID", "");
        UserNetWorks.getYHJ("2", new Subscriber<YHJBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onFail();
            }

            @Override
            public void onNext(YHJBean o) {
                List<YHJBean.ReturnBodyBean> stringList =o.getReturn_body();
                // An empty non-null list is reported as "no more", while a null list still reaches
                // the else branch and is assigned.
                if (stringList!=null&&stringList.size()<=0) {
                    onFail("没有更多");
                }else{
                    adapterListData = stringList;
                    onResponce();
                }
            }
        });
    }
}
