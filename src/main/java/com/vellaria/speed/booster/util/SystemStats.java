package com.vellaria.speed.booster.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Size of the data partition, where apps and their files are stored.
 */
public final class SystemStats {

    private SystemStats() {
    }

    /**
     * Free bytes of the data partition.
     */
    public static long getAvailableStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Total bytes of the data partition.
     */
    public static long getTotalStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
