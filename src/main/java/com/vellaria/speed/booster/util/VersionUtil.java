package com.vellaria.speed.booster.util;

import android.os.Build;

/**
 * Checks of the running Android API level.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * True when the device runs API level sdkInt or newer.
     */
    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
