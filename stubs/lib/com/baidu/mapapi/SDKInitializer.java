package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the SDK is served by no registry). The map stand-ins need no set-up,
 * so there is nothing to initialise.
 */
public class SDKInitializer {
    public static void initialize(Context ctx) {
    }
}
