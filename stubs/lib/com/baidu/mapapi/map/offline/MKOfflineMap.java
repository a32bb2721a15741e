package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.map.PoiData;

/**
 * Stand-in for the Baidu offline map, whose downloads come from Baidu's servers: the cities are those of
 * stubs/data/standin/poi.json (ids 1, 2, ... in file order); a started download advances 10 percent every 100 ms on
 * the main looper, reporting each step to the listener, and the state of each city is kept for the process.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    static final int STEP_PERCENT = 10;
    static final long STEP_MILLIS = 100;

    private static final Map<Integer, MKOLUpdateElement> ELEMENTS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> records = new ArrayList<>();
        List<String> cities = PoiData.cities();
        for (int i = 0; i < cities.size(); i++) {
            if (PoiData.sameCity(cities.get(i), name)) {
                MKOLSearchRecord record = new MKOLSearchRecord();
                record.cityID = i + 1;
                record.cityName = cities.get(i);
                records.add(record);
            }
        }
        return records;
    }

    public boolean start(int cityId) {
        List<String> cities = PoiData.cities();
        if (cityId < 1 || cityId > cities.size()) return false;
        MKOLUpdateElement element = ELEMENTS.get(cityId);
        if (element == null) {
            element = new MKOLUpdateElement();
            element.cityID = cityId;
            element.cityName = cities.get(cityId - 1);
            ELEMENTS.put(cityId, element);
        }
        if (element.status == MKOLUpdateElement.FINISHED) return false;
        element.status = MKOLUpdateElement.DOWNLOADING;
        handler.removeCallbacksAndMessages(element);
        step(element);
        return true;
    }

    private void step(final MKOLUpdateElement element) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                element.ratio = Math.min(100, element.ratio + STEP_PERCENT);
                if (element.ratio == 100) element.status = MKOLUpdateElement.FINISHED;
                else step(element);
                if (listener != null) listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, element.cityID);
            }
        }, element, SystemClock.uptimeMillis() + STEP_MILLIS);
    }

    public boolean remove(int cityId) {
        MKOLUpdateElement element = ELEMENTS.remove(cityId);
        if (element == null) return false;
        handler.removeCallbacksAndMessages(element);
        return true;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return ELEMENTS.get(cityId);
    }

    /** Stops the reports to the listener; started downloads go on. */
    public void destroy() {
        listener = null;
    }
}
