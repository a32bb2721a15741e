/*
 * Sets up the app once per process: it keeps a static handle to itself, starts the SDKs and Baidu
 * location updates that fill the shared GlobalPositionInfo, and tracks which activity is in front.
 * ResumedTracker sets resumedActivity on resume and clears it on pause. It also clears exitShownOn
 * when that screen is destroyed. exitApp reads both fields. It shows the "logged in elsewhere"
 * dialog on a front MainActivity once per instance; otherwise it calls clearLogin and opens
 * LoginActivity. Lifecycle callbacks and the Runnable posted by exitApp both run on the main
 * thread, so these two fields are only touched there.
 */
package xps.and.uudaijia.userclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.jude.utils.JUtils;

import cn.jpush.android.api.JPushInterface;

import xps.and.uudaijia.userclient.service.RemoteService;
import xps.and.uudaijia.userclient.util.GlobalPositionInfo;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.activity.LoginActivity;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until Application.onCreate has run.
     */
    private static App instance;
    /** 当前位置，定位回调时更新 */
    public GlobalPositionInfo globalPositionInfo = new GlobalPositionInfo();
    private LocationClient locationClient;
    private Activity resumedActivity;   // 前台界面，没有时为 null
    /**
     * Cleared in onActivityDestroyed, so a new MainActivity instance can show the dialog again.
     */
    private Activity exitShownOn;       // 已经弹过"其他地方登录"的主界面

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK initialisers below, so getInstance already works for any code
        // they run.
        instance = this;
        JUtils.initialize(this);
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
        SpeechUtility.createUtility(this);
        // Registered before any activity can resume, so resumedActivity follows the first screen
        // as well.
        registerActivityLifecycleCallbacks(new ResumedTracker());
        startLocation();
    }

    private void startLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // Asks the location SDK to include address details in each BDLocation it delivers.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null callback leaves the last known location in place rather than wiping it.
                if (location != null) globalPositionInfo.bdLocation = location;
            }
        });
        locationClient.start();
    }

    public GlobalPositionInfo getGloPosinfo() {
        return globalPositionInfo;
    }

    /**
     * The stored token was taken over by another login (HTTP 401). Called from an OkHttp thread, so the work is
     * posted to the main thread: the main screen, when it is in front, shows its "logged in elsewhere" dialog;
     * otherwise the login is cleared as that dialog does and the login screen opens.
     */
    public void exitApp() {
        // Posted to the main looper: the tracked activity fields are main-thread state and the
        // dialog and startActivity calls need the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity top = resumedActivity;
                if (top instanceof MainActivity) {
                    // When several requests fail with 401, exitApp runs once per failure; this
                    // check keeps the dialog to one showing per MainActivity.
                    if (top == exitShownOn) return;
                    exitShownOn = top;
                    ((MainActivity) top).showCustomize();
                    return;
                }
                // An empty token means the login was already cleared, for example by an earlier
                // 401, so a repeat call neither clears again nor opens a second login screen.
                if (TextUtils.isEmpty(JUtils.getSharedPreference().getString("User_Access_token", ""))) return;
                clearLogin();
                Intent login = new Intent(App.this, LoginActivity.class);
                // Starting from the front activity keeps the login screen in its task; the
                // Application context has no task, so FLAG_ACTIVITY_NEW_TASK is added on that
                // path.
                if (top != null) {
                    top.startActivity(login);
                } else {
                    startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    /** Clears the stored login as MainActivity's "logged in elsewhere" dialog does, and stops the push service. */
    public void clearLogin() {
        JUtils.getSharedPreference().edit()
                .putString("User_Access_token", "")
                .putString("User_ID", "")
                .putString("User_Name", "")
                .putString("User_Phone", "")
                .putString("User_Img", "")
                .putBoolean("User_Login", false)
                .commit();
        // The push service is stopped together with the login data it belongs to.
        stopService(new Intent(this, RemoteService.class));
    }

    private class ResumedTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only the activity that is recorded clears the field, so a late pause of an older
            // screen does not erase a newer resumed one.
            if (resumedActivity == activity) resumedActivity = null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Forgets the dialog marker once its MainActivity is gone, so the marker never matches
            // a later instance.
            if (exitShownOn == activity) exitShownOn = null;
        }
    }
}
