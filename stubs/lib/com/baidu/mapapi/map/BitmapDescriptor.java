package com.baidu.mapapi.map;

/** Stand-in for a Baidu map marker image: the drawable resource it comes from (the stand-in draws no markers). */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
