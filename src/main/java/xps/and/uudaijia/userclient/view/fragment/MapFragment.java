package xps.and.uudaijia.userclient.view.fragment;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * The order screens' map: the home map with markers of a given icon (start, end) and the own
 * position.
 */
public class MapFragment extends MapViewFragment {

    public void addMarker(final LatLng latLng, final int iconRes) {
        onMap(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes)));
            }
        });
    }

    /** A driver's marker. */
    public void addBQXMarker(LatLng latLng, String desc) {
        addMarker(latLng, desc);
    }

    /** Marks the own position on the map. */
    public void locat_startPoint(final LatLng latLng) {
        onMap(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(latLng.latitude).longitude(latLng.longitude).build());
            }
        });
    }
}
