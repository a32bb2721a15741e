package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import standin.map.PoiData;

/**
 * Stand-in for the Baidu reverse geocoding, which runs on Baidu's servers: it finds the places of
 * stubs/data/standin/poi.json nearest to the point (at most 10, within 50 km, the nearest first) and hands them to
 * the listener on the main looper, as the SDK does.
 */
public class GeoCoder {
    static final int MAX_PLACES = 10;
    static final double RADIUS_METRES = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(PoiData.toPoiInfos(PoiData.nearest(
                option.location.latitude, option.location.longitude, MAX_PLACES, RADIUS_METRES)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
