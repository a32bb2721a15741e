package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map controller: it keeps the markers and the camera target, and reports
 * each camera move to its listener (start, then finish) on the main looper, as the map does once the move is drawn.
 */
public class BaiduMap {

    /** Stand-in for the listener of camera moves. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(null);
    private OnMapStatusChangeListener listener;

    BaiduMap() {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = new MapStatus(update.target);
        status = to;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onMapStatusChangeStart(from);
                listener.onMapStatusChangeFinish(to);
            }
        });
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added (the stand-in's view of what the map draws). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** The own position ("you are here"): the stand-in draws none. */
    public void setMyLocationData(MyLocationData data) {
    }

    void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
