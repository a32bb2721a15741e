package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu map camera change: the new centre. */
public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
