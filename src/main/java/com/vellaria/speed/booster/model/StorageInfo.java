/*
 * Immutable total and free byte counts for one storage area.
 */
package com.vellaria.speed.booster.model;

public class StorageInfo {
    public final long totalBytes;
    public final long freeBytes;

    public StorageInfo(long totalBytes, long freeBytes) {
        this.totalBytes = totalBytes;
        this.freeBytes = freeBytes;
    }

    public long getUsedBytes() {
        // Derived on each call: total 64 and free 16 give 48 used.
        return totalBytes - freeBytes;
    }
}
