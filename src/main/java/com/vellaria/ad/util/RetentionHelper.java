package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellaria.ad.manager.AdLogger;

/**
 * Day-one retention: when the app is opened on the calendar day after its first launch, the
 * Firebase event "retention_day1" is logged, once per install.
 */
public final class RetentionHelper {
    private static final String SP_NAME = "retention_helper";
    private static final String KEY_DAY_ONE_LOGGED = "day_one_logged";

    private RetentionHelper() {
    }

    public static void logDayOneEvent(Context context, long firstLaunchTime) {
        if (context == null || firstLaunchTime <= 0) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_DAY_ONE_LOGGED, false)) {
            return;
        }
        if (TimeUtils.diffDays(firstLaunchTime, System.currentTimeMillis()) == 1) {
            sp.edit().putBoolean(KEY_DAY_ONE_LOGGED, true).apply();
            AdLogger.logEvent("retention_day1");
        }
    }
}
