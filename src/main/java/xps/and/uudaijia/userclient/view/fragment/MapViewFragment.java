/*
 * Lets callers move the camera and add markers at any point in the fragment's life, and reports
 * the places around the map's centre. Every map call goes through onMap, which runs it at once
 * while a BaiduMap is attached and otherwise queues it until onViewCreated replays the queue.
 * Camera movement drives the pin callbacks: a change start notifies the listener, and a change
 * finish starts a reverse geocode of the camera target, whose result carries the POI list on.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.R;

/**
 * The map with a centre pin. Each time the camera stops, the places nearest the pin go to the
 * PinActivationListener. The camera starts at the current location. Calls made before the view
 * exists are kept and applied once it does.
 */
public class MapViewFragment extends Fragment implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    /**
     * Both callbacks come from the map's own listeners: onPinMoveStart on every camera change
     * start, and onPinMoved only once the reverse geocode of the new target has answered.
     */
    public interface PinActivationListener {
        void onPinMoveStart();

        void onPinMoved(ArrayList<PoiInfo> poiInfos);
    }

    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    View iv_pin;
    GeoCoder mGeoCoder;
    PinActivationListener pinActivationListener;
    /**
     * Kept apart from the view, so a visibility set before onCreateView, or across a view rebuild,
     * is applied when the pin view is looked up in onViewCreated.
     */
    int pinVisibility = View.VISIBLE;
    /**
     * Holds map calls made while mBaiduMap is null, in call order; the list belongs to the
     * fragment, so calls made after onDestroyView wait for the next onViewCreated.
     */
    private final List<Runnable> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = view.findViewById(R.id.bmapView);
        iv_pin = view.findViewById(R.id.iv_pin);
        iv_pin.setVisibility(pinVisibility);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // mBaiduMap is set before the queue is replayed, so a queued Runnable that calls onMap
        // again runs at once rather than adding to the list being iterated.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(this);
        // This camera move runs immediately and before the queued calls, so a moveCameraTo made
        // earlier is issued after it.
        recoveryCameraHG();
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGeoCoder.destroy();
        mMapView.onDestroy();
        // Being null again makes onMap queue later calls until a new view is created.
        mBaiduMap = null;
    }

    /** Runs the map call now, or once the view exists. */
    protected void onMap(Runnable r) {
        if (mBaiduMap != null) r.run();
        else pending.add(r);
    }

    public void setPinActionListener(PinActivationListener listener) {
        pinActivationListener = listener;
    }

    public void setPinVisibility(int visibility) {
        pinVisibility = visibility;
        // iv_pin is null before onViewCreated; the stored value is applied then.
        if (iv_pin != null) iv_pin.setVisibility(visibility);
    }

    /** Back to the current location. */
    public void recoveryCameraHG() {
        BDLocation location = App.getInstance().getGloPosinfo().bdLocation;
        moveCameraTo(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public void moveCameraTo(final LatLng latLng) {
        onMap(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
        });
    }

    /** A driver's marker, with its description as title. */
    public void addMarker(final LatLng latLng, final String desc) {
        onMap(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker)).title(desc));
            }
        });
    }

    /** Removes the markers. */
    public void resetOverlay() {
        onMap(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.clear();
            }
        });
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        if (pinActivationListener != null) pinActivationListener.onPinMoveStart();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // status.target is the camera centre, where the pin sits; the POIs arrive later and
        // asynchronously in onGetReverseGeoCodeResult.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The result's POI list is copied into an ArrayList, the type the listener takes.
        if (pinActivationListener != null) pinActivationListener.onPinMoved(new ArrayList<>(result.getPoiList()));
    }
}
