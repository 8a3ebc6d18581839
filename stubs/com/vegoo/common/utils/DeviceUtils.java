/*
 * Stand-in for com.vegoo.common.utils.DeviceUtils (a library no registry serves): the device's country.
 * Only the members the app calls.
 */
package com.vegoo.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Upper-case ISO 3166 country code: the SIM's country, else the mobile network's, else the
     * locale's (empty when none is known).
     */
    public static String getCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
