package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's listener of reverse geocoding results. */
public interface OnGetGeoCoderResultListener {
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
