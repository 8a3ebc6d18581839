/*
 * Maps an ad's value to a user-group name and wraps it in a nested Bundle of custom key-values for
 * an ad request. Callers first store per-format group tables, keyed by country, through the
 * setters and turn on executePamKv. getKvBundle then picks the table for the format, chooses the
 * country entry from the cached device country, and finds the range that holds the value. All
 * state is static and shared across the process, and none of it is synchronized.
 */
package com.vellaria.ad.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.vellaria.ad.manager.AdStatusHelper;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.model.PamUserGroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PamDataUtils {
    private final static String TAG = "CCC_" + PamDataUtils.class.getSimpleName();
    private static boolean hasParsePamCountry = false;
    private static boolean executePamKv = false;
    /**
     * Cache shared by both country getters. Whichever getter runs first fixes the value for the
     * rest of the process, because neither one ever clears it.
     */
    private static String countryCode;
    private static ArrayList<String> developedCountryList;


    private static Map<String, List<PamUserGroupBean>> intersMediumGroup;
    private static Map<String, List<PamUserGroupBean>> intersGroup;
    private static Map<String, List<PamUserGroupBean>> intersHighGroup;
    private static Map<String, List<PamUserGroupBean>> bannerGroup;


    /**
     * Returns the cached code if there is one; otherwise it asks DeviceUtils and, when that gives
     * nothing, uses defaultCountryCode before caching.
     */
    public static String getCountryCode(String defaultCountryCode){
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        countryCode = DeviceUtils.getDeviceCountryCode(VellaRiaAd.applicationContext);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = defaultCountryCode;
        }
        // The code is stored in upper case so that comparisons with "US" and with the
        // developed-country list match regardless of the source's case.
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }

    public static String getCountryCodeDefaultUS() {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        countryCode = DeviceUtils.getCountryCodeDefaultUS(VellaRiaAd.applicationContext);
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }


    public static boolean hasParsePamCountryStatus() {
        return hasParsePamCountry;
    }

    public static boolean isExecutePamKv() {
        return executePamKv;
    }

    public static void setExecutePamKv(boolean executePamKv) {
        PamDataUtils.executePamKv = executePamKv;
    }

    public static void setParsePamCountryStatus(boolean hasParsePamCountry) {
        PamDataUtils.hasParsePamCountry = hasParsePamCountry;
    }

    /**
     * Returns the table stored for the format code, or null when the code is not one of the four
     * PamDataFormat values or that table was never set.
     */
    private static Map<String, List<PamUserGroupBean>> getGroupData(@PamDataFormat int format) {
        Map<String, List<PamUserGroupBean>> intersLowPamData = null;
        if (format == PamDataFormat.INTERS_LOW && intersGroup != null) {
            intersLowPamData = intersGroup;
        }
        if (format == PamDataFormat.INTERS_MEDIUM && intersMediumGroup != null) {
            intersLowPamData = intersMediumGroup;
        }
        if (format == PamDataFormat.INTERS_HIGH && intersHighGroup != null) {
            intersLowPamData = intersHighGroup;
        }
        if (format == PamDataFormat.BANNER && bannerGroup != null) {
            intersLowPamData = bannerGroup;
        }
        return intersLowPamData;
    }

    /**
     * 通过value值, 查询目标group
     */
    private static String getGroupName(List<PamUserGroupBean> list, double value) {
        for (int i = 0; i < list.size(); i++) {
            PamUserGroupBean entry = list.get(i);
            float[] range = entry.getRange();
            // Entries with fewer than two bounds cannot form a range, so they are skipped rather
            // than indexed.
            if (range.length <= 1) {
                continue;
            }
            if (value >= range[0] && value < range[1]) {
                return entry.getGroupName();
            }
        }
        return null;

    }

    /**
     * 根据广告类型和广告价值, 返回分组的groupName
     */
    public static String getGroupNameByFormat(double intersLowValue, @PamDataFormat int format) {
        Map<String, List<PamUserGroupBean>> intersLowPamData = getGroupData(format);
        if (intersLowPamData == null) {
            return null;
        }
        // Devices whose country resolves to US use the "US" key. Any other country uses the first
        // key that is not "US" in the map's iteration order, so with several non-US keys the
        // result depends on the map type the caller supplied.
        boolean defaultUS = TextUtils.equals(getCountryCodeDefaultUS(), "US");
        for (Map.Entry<String, List<PamUserGroupBean>> next : intersLowPamData.entrySet()) {
            String key = next.getKey();
            if (defaultUS) {
                if (TextUtils.equals(key, "US")) {
                    return getGroupName(next.getValue(), intersLowValue);
                }
            } else {
                if (!TextUtils.equals(key, "US")) {
                    return getGroupName(next.getValue(), intersLowValue);
                }
            }
        }
        return null;
    }

    public static void setIntersMediumGroup(Map<String, List<PamUserGroupBean>> intersGroup) {
        PamDataUtils.intersMediumGroup = intersGroup;
    }

    public static void setIntersGroup(Map<String, List<PamUserGroupBean>> intersGroup) {
        PamDataUtils.intersGroup = intersGroup;
    }

    public static void setIntersHighGroup(Map<String, List<PamUserGroupBean>> intersHighGroup) {
        PamDataUtils.intersHighGroup = intersHighGroup;
    }

    public static void setBannerGroup(Map<String, List<PamUserGroupBean>> bannerGroup) {
        PamDataUtils.bannerGroup = bannerGroup;
    }

    /**
     * 获取广告kv对
     */
    public static Bundle getKvBundle(double intersLowValue, @PamDataFormat int format) {
        if (!executePamKv) {
            return null;
        }
        try {
            String userGroup = getGroupNameByFormat(intersLowValue, format);
            Bundle pamBundle = null;
            if (!TextUtils.isEmpty(userGroup)) {
                // 获取GroupName
                pamBundle = new Bundle();
                Bundle admobExtrasBundle = new Bundle();
                admobExtrasBundle.putString(GroupKeyValue.BUNDLE_KEY_GROUP_NAME, userGroup);
                pamBundle.putBundle(GroupKeyValue.BUNDLE_KEY_OFFICIAL, admobExtrasBundle);
            }
            return pamBundle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The list is loaded lazily from AdStatusHelper on first use. If it is still null afterwards,
     * for example because the config string was empty, every country counts as developed and the
     * load is tried again on the next call.
     */
    public static boolean isDevelopedCountry() {
        if (developedCountryList == null) {
            setDevelopedCountryList(AdStatusHelper.getPamDevelopedCountry());
        }
        if (developedCountryList != null) {
            String countryCode = getCountryCodeDefaultUS();
            for (int i = 0; i < developedCountryList.size(); i++) {
                // Only list entries are upper-cased here; the country code was already normalized
                // when it was cached.
                if (TextUtils.equals(countryCode, developedCountryList.get(i).toUpperCase())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The string is split on commas only, so any spaces around entries are kept and take part in
     * the comparison. An empty string leaves the current list as it is.
     */
    public static void setDevelopedCountryList(String developedCountry) {
        try {
            if (!TextUtils.isEmpty(developedCountry)) {
                String[] split = developedCountry.split(",");
                developedCountryList = new ArrayList<String>(Arrays.asList(split));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splash variant: SPLASH_AD_LAUNCH and SPLASH_AD_IN_PAGE map to fixed group values, and any
     * other type, including TYPE_DEFAULT, gives null.
     */
    public static Bundle getKvBundle(@PamDataType int type) {
        if (!executePamKv) {
            return null;
        }
        try {
            String userGroup = null;
            if (type == PamDataType.SPLASH_AD_LAUNCH) {
                userGroup = GroupKeyValue.VALUE_SPLASH_AD_LAUNCH;
            } else if (type == PamDataType.SPLASH_AD_IN_PAGE) {
                userGroup = GroupKeyValue.VALUE_SPLASH_AD_IN_PAGE;
            }
            Bundle pamBundle = null;
            if (!TextUtils.isEmpty(userGroup)) {
                // 获取GroupName
                pamBundle = new Bundle();
                Bundle admobExtrasBundle = new Bundle();
                admobExtrasBundle.putString(GroupKeyValue.BUNDLE_KEY_GROUP_NAME, userGroup);
                pamBundle.putBundle(GroupKeyValue.BUNDLE_KEY_OFFICIAL, admobExtrasBundle);
            }
            return pamBundle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Int codes accepted by getKvBundle(int).
     */
    public @interface PamDataType {
        int TYPE_DEFAULT = -1;
        int SPLASH_AD_LAUNCH = 0; // 应用启动时的开屏
        int SPLASH_AD_IN_PAGE = 1; // 应用中页面内的开屏

    }

    /**
     * Format codes that getGroupData maps to the four stored tables; BANNER is 0 and the
     * interstitial tiers run from 1 to 3.
     */
    public @interface PamDataFormat {
        int INTERS_LOW = 1;
        int INTERS_MEDIUM = 2;
        int INTERS_HIGH = 3;
        int BANNER = 0;
    }

    public static class GroupKeyValue {
        public final static String FORMAT_BANNER = "format_banner";
        public final static String FORMAT_INTERS = "format_inters";
        public final static String FORMAT_INTERS_MEDIUM = "format_inters_medium";
        public final static String FORMAT_INTERS_HIGH = "format_inters_high";

        /**
         * Outer key under which the inner group bundle is placed.
         */
        public final static String BUNDLE_KEY_OFFICIAL = "admob_custom_keyvals";

        public final static String BUNDLE_KEY_GROUP_NAME = "user_group";

        public final static String VALUE_SPLASH_AD_LAUNCH = "splash_ad_launch"; // 应用启动时的开屏
        public final static String VALUE_SPLASH_AD_IN_PAGE = "splash_ad_in_page"; // 应用中页面内的开屏
    }
}
