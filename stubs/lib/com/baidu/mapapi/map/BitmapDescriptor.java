package com.baidu.mapapi.map;

/** Stand-in for a Baidu map marker image (the stand-in draws no markers). */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
