package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a marker on the Baidu map. */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
