package com.baidu.mapapi.map.offline;

/** Stand-in for the Baidu offline map's listener: type of the event, and the city id it concerns. */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
