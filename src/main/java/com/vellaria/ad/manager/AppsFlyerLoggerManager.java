/*
 * Sends two fixed ad events, first ad show and SDK ad revenue, to AppsFlyer with caller-supplied
 * values through a lazily created single instance. Both use the application context held by
 * VellaRiaAd and ignore the send result. Exceptions thrown while logging are caught and printed.
 */
package com.vellaria.ad.manager;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AppsFlyerLoggerManager {

    private static final String TAG = "AppsFlyerLoggerManager";

    private static AppsFlyerLoggerManager sInstance;

    /**
     * The event names under which the two ad events are reported to AppsFlyer.
     */
    private static final String AF_AD_FIRST_SHOW = "first_show_ad";
    private static final String AF_AD_REVENUE = "ad_revenue_sdk";

    public static AppsFlyerLoggerManager getInstance() {

        if (sInstance == null) {
            synchronized (AppsFlyerLoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new AppsFlyerLoggerManager();
                }
            }
        }
        return sInstance;
    }


    private AppsFlyerLoggerManager() {

    }


    /**
     * The map is passed to AppsFlyer as the event values; the caller gets no result back.
     */
    public void logAdFirstShowEvent(Map<String, Object> eventValue) {
        try {

            AppsFlyerLib.getInstance().logEvent(VellaRiaAd.applicationContext, AF_AD_FIRST_SHOW, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    // send failures are ignored
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as logAdFirstShowEvent, under the revenue event name.
     */
    public void logAdRevenueEvent(Map<String, Object> eventValue) {
        try {

            AppsFlyerLib.getInstance().logEvent(VellaRiaAd.applicationContext, AF_AD_REVENUE, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    // send failures are ignored
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
