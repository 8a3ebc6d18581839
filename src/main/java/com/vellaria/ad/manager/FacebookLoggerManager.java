package com.vellaria.ad.manager;

import com.google.android.gms.ads.AdValue;

/**
 * Facebook revenue logging. No Facebook SDK is part of this app, so, like AdjustLoggerManager, the
 * revenue goes nowhere; Firebase and AppsFlyer get it through AdLogger.
 */
public class FacebookLoggerManager {
    private static FacebookLoggerManager sInstance = null;

    public static FacebookLoggerManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookLoggerManager();
                }
            }
        }
        return sInstance;
    }

    private FacebookLoggerManager() {
    }

    public void logRevenueEvent(AdValue adValue, String adFormat) {
    }
}
