/*
 * Stores identifier strings in the app's default-named SharedPreferences file and caches each one
 * in a static field on first read. The save methods write only to preferences and never update the
 * caches, so once a getter has cached a non-empty value, later saves are not visible to it in the
 * same process. The public IP is kept only in memory and never persisted.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class RecordId {

    /**
     * The constant's name and its stored key differ: this key backs userId, which getDeviceId
     * returns.
     */
    private static final String KEY_DEVICE_ID = "KEY_USER_ID";
    private static String userId; // 实际为 userId(设备id)
    /**
     * Backs deviceId, which getFakeDeviceId returns.
     */
    private static final String KEY_FAKE_DEVICE_ID = "KEY_DEVICE_ID";
    private static String deviceId; // 实际为 deviceId

    public static String getDeviceId(Context context) {
        // The cache is reloaded only while it is empty, so a missing preference is looked up again
        // on every call and null is returned until a value is saved.
        if (TextUtils.isEmpty(userId)) {
            userId = getSharedPreferences(context).getString(KEY_DEVICE_ID, null);
        }
        return userId;
    }

    public static String getFakeDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSharedPreferences(context).getString(KEY_FAKE_DEVICE_ID, null);
        }
        return deviceId;
    }

    public static String getPublicIp() {
        return pubIp;
    }

    private static final String KEY_PUBLIC_IP = "KEY_PUBLIC_IP";
    private static String pubIp;

    public static void saveFakeDeviceId(Context context, String deviceId) {
        getEditor(context).putString(KEY_FAKE_DEVICE_ID, deviceId).apply();
    }

    public static void savePublicIp(String publicIp) {
        pubIp = publicIp;
    }

    private static final String KEY_GAID = "KEY_GAID";
    private static String GAID;

    public static void saveGaid(Context context, String gaid) {
        getEditor(context).putString(KEY_GAID, gaid).apply();
    }

    public static void saveDeviceId(Context context, String deviceId) {
        getEditor(context).putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getGAID(Context context) {
        if (TextUtils.isEmpty(GAID)) {
            GAID = getSharedPreferences(context).getString(KEY_GAID, null);
        }
        return GAID;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The file name is the package name, so its contents are shared with any other code that
        // opens that same file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }
}
