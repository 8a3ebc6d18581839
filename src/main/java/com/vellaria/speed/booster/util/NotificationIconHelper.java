package com.vellaria.speed.booster.util;

import androidx.annotation.u_2;

import com.lite.cpu.battery.monitor.R;

public class NotificationIconHelper {

    /**
     * temp is not used; the same drawable is always returned.
     */
    @u_2
    public static int getNotificationIcon(int temp) {
        return R.drawable.ico_notification;
    }
}
