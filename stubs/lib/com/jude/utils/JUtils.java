package com.jude.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Stand-in for com.jude:utils' JUtils (served by no registry): the helpers the app calls, working on the
 * Application given to initialize().
 */
public class JUtils {
    private static Application app;

    public static void initialize(Application application) {
        app = application;
    }

    /** The application, for the other stand-ins that need a Context (AutoUtils). */
    public static Context getContext() {
        return app;
    }

    /** The app's default SharedPreferences. */
    public static SharedPreferences getSharedPreference() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    public static void Toast(String text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(float dp) {
        return (int) (dp * app.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getAppVersionCode() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
