/*
 * Mutable usage figures attached to one InstalledAppModel: foreground time total, launch count and
 * latest timestamp. All three start at 0 and change only through their setters.
 */
package com.vellaria.speed.booster.model;

public class UsageStatusAppModel {

    private InstalledAppModel installedAppModel;

    private long totalTimeForeground = 0;

    private long launcherCount = 0;

    private long latestTimestamp = 0;

    /**
     * Only the app model is set here, so the three counters read 0 until a setter fills them.
     */
    public UsageStatusAppModel(InstalledAppModel installedAppModel) {
        this.installedAppModel = installedAppModel;
    }

    public InstalledAppModel getInstalledAppModel() {
        return installedAppModel;
    }

    public long getLatestTimestamp() {
        return latestTimestamp;
    }

    public long getLauncherCount() {
        return launcherCount;
    }

    public long getTotalTimeForeground() {
        return totalTimeForeground;
    }

    public void setLatestTimestamp(long latestTimestamp) {
        this.latestTimestamp = latestTimestamp;
    }

    public void setLauncherCount(long launcherCount) {
        this.launcherCount = launcherCount;
    }

    public void setTotalTimeForeground(long totalTimeForeground) {
        this.totalTimeForeground = totalTimeForeground;
    }
}
