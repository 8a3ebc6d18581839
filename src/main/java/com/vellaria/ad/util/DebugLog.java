package com.vellaria.ad.util;

import android.util.Log;

/**
 * Debug logging of the ad library and the app, to logcat. A message without a tag goes under
 * "VellaRiaAd".
 */
public final class DebugLog {
    private static final String DEFAULT_TAG = "VellaRiaAd";

    private DebugLog() {
    }

    public static void logD(String msg) {
        logD(DEFAULT_TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logE(String msg) {
        logE(DEFAULT_TAG, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
