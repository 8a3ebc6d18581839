/*
 * Represents an installed app as a JunkItem. Its ApplicationInfo is optional and set after
 * construction, and its sizes, version and update time are filled in through setters. As a junk
 * item it points at the app's folder under external Android/data, reports the size given to
 * setSize and uses category code 0.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import com.vellaria.speed.booster.model.JunkItem;

public class InstalledAppModel extends SelectableAppModel implements JunkItem {

    /**
     * Protected so that subclasses can read fields such as the uid directly.
     */
    protected @Nullable
    ApplicationInfo applicationInfo;
    private long size;
    private long apkSize;
    private String versionName;
    private long lastUpdateTime;

    public InstalledAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    /**
     * Without an ApplicationInfo the app counts as non-system. Otherwise the FLAG_SYSTEM bit
     * decides.
     */
    public boolean isSystemApp() {
        if (applicationInfo == null) {
            return false;
        }
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }


    @Nullable
    @Override
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    @Override
    public void setApplicationInfo(@Nullable ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public String getAppSourceDir() {
        // Returns null when no ApplicationInfo has been set.
        if (applicationInfo != null) {
            return applicationInfo.sourceDir;
        }
        return null;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String getName() {
        return appName;
    }

    @Override
    public int getIconDrawable() {
        return android.R.drawable.sym_def_app_icon;
    }

    @Override
    public int clearType() {
        return 0;
    }

    @Override
    public long size() {
        // Reports size, not apkSize; the two are set independently.
        return size;
    }

    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return applicationInfo;
    }

    @Override
    public List<String> filePaths() {
        // Joins the external storage root, /Android/data/ and the package name, for example
        // root/Android/data/com.example.app. The folder's existence is not checked, and the result
        // is a single-element, fixed-size list.
        return Arrays.asList(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName);
    }
}
