package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jude.utils.JUtils;

/**
 * Stand-in for AutoLayout's AutoUtils (served by no registry): scales a size given in design pixels to the
 * screen, by the screen height against the manifest's meta-data design_height.
 */
public class AutoUtils {
    private static int designHeight;

    public static int getPercentHeightSize(int designSize) {
        Context context = JUtils.getContext();
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return (int) (designSize * (float) screenHeight / designHeight(context));
    }

    private static int designHeight(Context context) {
        if (designHeight == 0) {
            try {
                Bundle meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                designHeight = meta.getInt("design_height");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (designHeight <= 0) throw new IllegalStateException("manifest meta-data design_height is missing");
        }
        return designHeight;
    }
}
