package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import standin.map.PoiData;

/**
 * Stand-in for the Baidu place search, which runs on Baidu's servers: it searches the places of
 * stubs/data/standin/poi.json whose name or address holds the keyword, in the given city ("北京" or "北京市"), and
 * hands the requested page to the listener on the main looper, as the SDK does. A blank keyword finds nothing.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> all = PoiData.toPoiInfos(PoiData.search(option.city, option.keyword));
        int from = Math.min(all.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(all.size(), from + option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(all.subList(from, to)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
