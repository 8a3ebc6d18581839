/*
 * Caches per-app facts (display name, APK size, launch count and a JSON backup record) in one
 * private SharedPreferences file. The constructor opens that file once and every instance method
 * reads or writes it, building each key from a package name or APK path plus a suffix. A static
 * lookup reads the same file through the application singleton, so it works without an injected
 * instance.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.AppBackup;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppInfoCache {

    /**
     * Both the injected prefs field and getStoredValue open this file, so they read and write the
     * same key space.
     */
    private static final String PREFS_NAME = "appPackageInfo";
    private static final String KEY_APK_SIZE_SUFFIX = ":KEY_APK_SIZE";
    /**
     * This suffix has no leading colon, unlike the other two, so the backup key is the bare path
     * followed by KEY_BACK_UP.
     */
    private static final String KEY_BACK_UP_SUFFIX = "KEY_BACK_UP";
    private static final String LAUNCHER_TIME_SUFFIX = ":LAUNCHER_TIME";


    private Gson gson = new GsonBuilder().create();
    private SharedPreferences prefs;

    @Inject
    AppInfoCache(App app) {
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStoredValue(String key) {
        // Returns null when the key is absent; a key stored as a long, such as an APK size, throws
        // ClassCastException from getString instead.
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public void incrementLauncherTime(String pkg) {
        // Read then write: the counter starts at 0, so the first call stores 1. Two concurrent
        // calls can both read the same value and store the same result.
        long t = getLauncherTime(pkg);
        prefs.edit().putLong(pkg + LAUNCHER_TIME_SUFFIX, t + 1).apply();
    }

    public AppBackup getBackupModel(String pkg) {
        // The key comes from whatever the caller passes as pkg, so it only finds a record when
        // that matches the apkPath used in saveBackupModel.
        String backup = prefs.getString(pkg + KEY_BACK_UP_SUFFIX, null);
        if (!TextUtils.isEmpty(backup)) {
            // Empty and missing strings both return null; malformed JSON lets Gson's exception
            // escape to the caller.
            return gson.fromJson(backup, AppBackup.class);
        }

        return null;
    }

    public void saveBackupModel(AppBackup appModel) {
        if (appModel == null) return;
        prefs.edit().putString(appModel.apkPath + KEY_BACK_UP_SUFFIX, gson.toJson(appModel)).apply();
    }

    public long getApkSize(String packageName) {
        return prefs.getLong(packageName + KEY_APK_SIZE_SUFFIX, 0);
    }

    public String getAppName(String packageName) {
        // App names are stored under the bare package name, with no suffix.
        return prefs.getString(packageName, null);
    }

    public long getLauncherTime(String pkg) {
        return prefs.getLong(pkg + LAUNCHER_TIME_SUFFIX, 0);
    }

    public void setApkSize(String packageName, long size) {
        prefs.edit().putLong(packageName + KEY_APK_SIZE_SUFFIX, size).apply();
    }

    public void setAppName(String packageName, String appName) {
        prefs.edit().putString(packageName, appName).apply();
    }

    public void removeBackupModel(AppBackup model) {
        prefs.edit().remove(model.apkPath + KEY_BACK_UP_SUFFIX).apply();
    }
}
