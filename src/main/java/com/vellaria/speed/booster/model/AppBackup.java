/*
 * Holds metadata about a backed-up APK. Name, paths, package, version, size and date are fixed at
 * construction, while selection and the transient installed, backup and ApplicationInfo state are
 * changed through setters. Java serialization skips the transient fields, so after loading they
 * start at defaults and have to be filled in again.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

public class AppBackup {
    public final String appName;
    public final String apkPath;
    public final String iconPath;
    public final String packageName;
    public final String versionName;
    public final long size;
    public final long date;
    private boolean selected = false;
    private transient ApplicationInfo applicationInfo;
    private transient boolean installed;
    private transient boolean backup;

    public AppBackup(String appName, String apkPath, String iconPath, String packageName, String versionName, long size, long date) {
        this.appName = appName;
        this.apkPath = apkPath;
        this.iconPath = iconPath;
        this.packageName = packageName;
        this.versionName = versionName;
        this.size = size;
        this.date = date;
    }

    /**
     * A valid backup whose APK sits directly inside a folder named CoolerBackUp is not restorable,
     * and every other case returns true, invalid ones included. Example: /x/CoolerBackUp/a.apk
     * with size 10 gives false, while the same path with size 0 gives true.
     */
    public boolean isRestorable() {
        if (isValid()) {
            if (new File(apkPath).getParentFile().getName().equals("CoolerBackUp")) {
                return false;
            }
        }
        return true;
    }


    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * Valid means a non-empty APK path and a positive size.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(apkPath) && size > 0;
    }

    /**
     * Creates an empty record with null strings and zero size and date. isValid rejects it, so
     * isRestorable returns true for it.
     */
    public AppBackup() {
        this.appName = null;
        this.apkPath = null;
        this.iconPath = null;
        this.packageName = null;
        this.versionName = null;
        this.size = 0;
        this.date = 0;
    }
}
