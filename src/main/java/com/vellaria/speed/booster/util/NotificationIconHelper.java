/*
 * Returns the one notification drawable, whatever temperature value is passed.
 */
package com.vellaria.speed.booster.util;

import androidx.annotation.DrawableRes;

import com.lite.cpu.battery.monitor.R;

public class NotificationIconHelper {

    @DrawableRes
    public static int getNotificationIcon(int temp) {
        return R.drawable.ico_notification;
    }
}
