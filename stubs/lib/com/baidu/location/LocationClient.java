package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.map.PoiData;

/**
 * Stand-in for the Baidu location client: the device's position is not here, so start() reports one fix, the place
 * of stubs/data/standin/poi.json named by the system property standin.location (default 天安门广场).
 */
public class LocationClient {
    public static final String PLACE_SETTING = "standin.location";
    public static final String DEFAULT_PLACE = "天安门广场";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        String name = System.getProperty(PLACE_SETTING, DEFAULT_PLACE);
        PoiData.Place place = PoiData.find(name);
        if (place == null) throw new IllegalArgumentException("no place named " + name + " in standin/poi.json");
        BDLocation fix = new BDLocation(place.lat, place.lng,
                option.needAddress ? new Address(place.address + place.name, place.city) : null);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }
}
