/*
 * Running-app entry that also records a process time. Its ordering puts the largest process time
 * first when sorted.
 */
package com.vellaria.speed.booster.model;

import androidx.annotation.NonNull;

public class BatteryUsageModel extends RunningAppModel implements Comparable<BatteryUsageModel> {

    private long processTime;

    public BatteryUsageModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    @Override
    public int compareTo(@NonNull BatteryUsageModel o) {
        // Uses descending order with explicit comparisons, which avoids the overflow that
        // subtracting two longs could cause. For example, 500 against 200 gives -1, so 500 sorts
        // earlier.
        if (this.processTime > o.processTime) {
            return -1;
        } else if (this.processTime < o.processTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
