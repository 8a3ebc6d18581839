package com.vellaria.speed.booster.util;

import android.content.Context;

import com.vellaria.speed.booster.AppPrefs;

/**
 * Bookkeeping of the local push notifications.
 */
public final class PushHelper {

    private PushHelper() {
    }

    /**
     * Records that a local push was shown: its time and the running count of pushes.
     */
    public static void onLocalPushShown(Context context) {
        AppPrefs.saveLocalLastPushTime();
        AppPrefs.incrementNotificationTimes();
    }
}
