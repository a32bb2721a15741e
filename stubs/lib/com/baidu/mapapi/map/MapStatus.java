package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map's camera state: the point at the centre of the map (null before the first move). */
public final class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
