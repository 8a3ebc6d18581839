/*
 * Keeps two values in private SharedPreferences reached through VellaRiaAd.applicationContext,
 * each mirrored in a static field that is read lazily on first access. The first-show flag
 * defaults to true until it is recorded once, and the country string is written through on record.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AdStatusHelper {
    private static final String SP_NAME = "AD_STATUS_HELPER";
    private static final String KEY_PAM_DEVELOPED_COUNTRY = "KEY_PAM_DEVELOPED_COUNTRY";
    private static final String KEY_FIRST_SHOW_AD = "KEY_FIRST_SHOW_AD";

    /**
     * Null means not yet read from preferences; after that the cached value is returned.
     */
    private static Boolean isFirstShowAd;

    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    private static SharedPreferences getSharedPreferences() {
        return VellaRiaAd.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否首次显示广告
     */
    public static boolean isFirstShowAd() {
        if (isFirstShowAd == null) {
            isFirstShowAd = getSharedPreferences().getBoolean(KEY_FIRST_SHOW_AD, true);
        }
        return isFirstShowAd;
    }

    /**
     * 首次显示广告记录已显示广告
     */
    public static void recordFirstShowAd() {
        // Writes only while the flag is still true, so repeated calls cost no extra writes.
        if (isFirstShowAd()) {
            getEditor().putBoolean(KEY_FIRST_SHOW_AD, false)
                    .apply();
        }
        isFirstShowAd = false;
    }

    /**
     * Pam Developed Country 字符串
     */
    private static String pamDevelopedCountryStr;

    /**
     * 记录 Pam Developed Country 字符串
     */
    public static void recordPamDevelopedCountryStr(String developedCountryStr) {
        getEditor().putString(KEY_PAM_DEVELOPED_COUNTRY, developedCountryStr)
                .apply();
        pamDevelopedCountryStr = developedCountryStr;
    }

    /**
     * 获取Pam Developed Country 字符串
     */
    public static String getPamDevelopedCountry() {
        // A null cache triggers one read, which falls back to an empty string when nothing is
        // stored.
        if (pamDevelopedCountryStr == null) {
            pamDevelopedCountryStr = getSharedPreferences().getString(KEY_PAM_DEVELOPED_COUNTRY, "");
        }
        return pamDevelopedCountryStr;
    }

}
