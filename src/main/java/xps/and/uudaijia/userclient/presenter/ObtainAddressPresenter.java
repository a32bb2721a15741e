/*
 * Runs Baidu map POI keyword searches while the user types a destination and hands the hits to
 * ObtainAddressActivty. When a view is taken, the presenter registers itself as the listener on
 * the activity's mPoiSearch and subscribes to text changes in et_des. Each pause in typing starts
 * a search in the city shown in tv_city, and results arrive asynchronously in onGetPoiResult. The
 * subscription is kept in disposable and ended in onDestroy.
 */
package xps.and.uudaijia.userclient.presenter;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import xps.and.uudaijia.userclient.view.activity.ObtainAddressActivty;

public class ObtainAddressPresenter extends BasePresenter<ObtainAddressActivty> implements OnGetPoiSearchResultListener {
    /**
     * Subscription to the text-change stream, set by startSearch and disposed in onDestroy.
     */
    Disposable disposable = null;

    @Override
    protected void onTakeView(ObtainAddressActivty ac) {
        super.onTakeView(ac);
        // The listener is registered before startSearch so that it is in place before any search
        // is issued.
        ac.mPoiSearch.setOnGetPoiSearchResultListener(this);
        startSearch(ac);
    }


    public void startSearch(final ObtainAddressActivty ac) {
        // search again once the input has been still for 300 ms
        disposable = RxTextView.textChangeEvents(ac.et_des)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        serachInCity(ac, textViewTextChangeEvent.text());
                    }
                });
    }


    private void serachInCity(ObtainAddressActivty obtainAddressActivty, CharSequence keyWord) {
        // The city is read from tv_city on every search, so changing it affects the next search.
        obtainAddressActivty.mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(obtainAddressActivty.tv_city.getText().toString())    //设置检索城市
                .keyword(keyWord + "")       //设置关键字
                .pageCapacity(10)            //设置单页返回条目数
                .pageNum(0));                //设置索引页码，默认为0（第一页）
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void onGetPoiResult(final PoiResult poiResult) {
        //获取POI检索结果
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return;
        }
        if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0)
            deliver(new Action1<ObtainAddressActivty>() {
                        @Override
                        public void call(ObtainAddressActivty o) {
                            o.setSearchData(poiResult.getAllPoi());
                        }
                    },
                    new Action1<ObtainAddressActivty>() {
                        @Override
                        public void call(ObtainAddressActivty o) {

                        }
                    });

    }

    /**
     * Detail results are not used, so this handler does nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * Indoor results are not used, so this handler does nothing.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
