/*
 * Wraps one Baidu MKOfflineMap for a single city. onCreate builds it, registers this presenter as
 * its listener and resolves cityId; the query, start and remove methods all pass that id to the
 * SDK, so onCreate must run first, and onDestroy frees the SDK object.
 */
package xps.and.uudaijia.userclient.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;

import nucleus.presenter.RxPresenter;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.view.activity.DownloadOfflineMapActivity;

/**
 * The offline map of the city the user is in: whether it is cached, downloading it and removing
 * it.
 */
public class OfflineMapPresenter extends RxPresenter<DownloadOfflineMapActivity> implements MKOfflineMapListener {
    MKOfflineMap mOffline;
    /**
     * Stays -1 when the city search returns nothing; the methods then pass -1 to the SDK
     * unchanged.
     */
    int cityId = -1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mOffline = new MKOfflineMap();
        mOffline.init(this);
        // Reads the city of the stored location, so a location must already be recorded before
        // this presenter is created.
        ArrayList<MKOLSearchRecord> records = mOffline.searchCity(App.getInstance().getGloPosinfo().bdLocation.getCity());
        if (records != null && !records.isEmpty()) cityId = records.get(0).cityID;
    }

    public boolean getOfflineState() {
        MKOLUpdateElement element = mOffline.getUpdateInfo(cityId);
        return element != null && element.status == MKOLUpdateElement.FINISHED;
    }

    public void start(Activity activity) {
        // The toast appears only when the SDK accepts the start.
        if (mOffline.start(cityId)) Toast.makeText(activity, "开始下载离线地图", Toast.LENGTH_SHORT).show();
    }

    public void removeOfflineData() {
        mOffline.remove(cityId);
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // The state argument serves as the city id for this lookup; progress is logged only for
        // download-update events whose entry is found.
        MKOLUpdateElement element = mOffline.getUpdateInfo(state);
        if (type == MKOfflineMap.TYPE_DOWNLOAD_UPDATE && element != null) {
            Log.i("OfflineMap", element.cityName + " " + element.ratio + "%");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOffline.destroy();
    }
}
