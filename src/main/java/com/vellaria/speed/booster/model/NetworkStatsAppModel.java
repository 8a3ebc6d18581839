/*
 * An installed app extended with receive and transmit speed values and a uid taken from its
 * ApplicationInfo, ordered alphabetically by app name.
 */
package com.vellaria.speed.booster.model;

import androidx.annotation.NonNull;

public class NetworkStatsAppModel extends InstalledAppModel implements Comparable<NetworkStatsAppModel>{

    /**
     * Copies only the package name, app name and ApplicationInfo. Sizes, version, update time and
     * speeds start at their defaults.
     */
    public static NetworkStatsAppModel wrap(InstalledAppModel appInfo) {
        NetworkStatsAppModel app = new NetworkStatsAppModel(appInfo.packageName, appInfo.appName);
        app.setApplicationInfo(appInfo.getApplicationInfo());
        return app;
    }

    public int getUid() {
        // Returns 0 when no ApplicationInfo is set.
        return applicationInfo != null ? applicationInfo.uid : 0;
    }

    private long rxSpeed;
    private long txSpeed;

    public NetworkStatsAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public long getRxSpeed() {
        return rxSpeed;
    }

    public void setRxSpeed(long rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    public long getTxSpeed() {
        return txSpeed;
    }

    public void setTxSpeed(long txSpeed) {
        this.txSpeed = txSpeed;
    }

    @Override
    public int compareTo(@NonNull NetworkStatsAppModel o) {
        // If either name is null the two compare equal. String.compareTo is case-sensitive, so Zoo
        // sorts before apple.
        if (getAppName() !=null && o.getAppName() !=null) {
            return getAppName().compareTo(o.getAppName());
        }
        return 0;
    }
}
