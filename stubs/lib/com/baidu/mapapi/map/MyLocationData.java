package com.baidu.mapapi.map;

/** Stand-in for the Baidu map's own-position data; the stand-in map draws no own position, so it keeps none. */
public final class MyLocationData {

    /** Stand-in for the builder of the own-position data. */
    public static final class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
