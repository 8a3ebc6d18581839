package com.vellaria.speed.booster.entity;

import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import androidx.annotation.Nullable;

/**
 * An installed app with its sizes (cache, code, total, APK), version and update time.
 */
public class NetworkStatsEntity {

    private final String packageName;
    private String appName;
    @Nullable
    private ApplicationInfo applicationInfo;
    private long cacheBytes;
    private long appBytes;
    private long totalBytes;
    private long apkSize;
    private long lastUpdateTime;
    private String versionName;

    public NetworkStatsEntity(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Nullable
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(@Nullable ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public void setAppBytes(long appBytes) {
        this.appBytes = appBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * The cache size: what a clean frees, and the order of the cache list.
     */
    public long getSize() {
        return cacheBytes;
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

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Left out of the lists: packages that did not resolve, and this app itself.
     */
    public boolean isFiltered() {
        return applicationInfo == null || "com.lite.cpu.battery.monitor".equals(packageName);
    }

    /**
     * Bytes the app's uid has received and sent since boot (counters the device does not keep
     * count as 0), or null while the package is unresolved.
     */
    public Long getUsage() {
        if (applicationInfo == null) {
            return null;
        }
        return Math.max(0, TrafficStats.getUidRxBytes(applicationInfo.uid))
                + Math.max(0, TrafficStats.getUidTxBytes(applicationInfo.uid));
    }
}
