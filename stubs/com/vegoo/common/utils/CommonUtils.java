/*
 * Stand-in for com.vegoo.common.utils.CommonUtils (a library no registry serves). Only the members
 * the app calls.
 */
package com.vegoo.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The device's local time of day, "HH:mm" (the app logs it as the app-open event's local time). */
    public static String getValue() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}
