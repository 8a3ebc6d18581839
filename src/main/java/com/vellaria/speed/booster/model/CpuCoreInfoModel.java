/*
 * Snapshot of one CPU core: its index plus current, minimum and maximum frequency, with helpers
 * that format these as text and derive a load percentage from current over maximum.
 */
package com.vellaria.speed.booster.model;

public class CpuCoreInfoModel {
    private int cpuIndex;
    private long frequency;
    private long minFrequency;
    private long maxFrequency;

    public CpuCoreInfoModel(int cpuIndex, long frequency, long minFrequency, long maxFrequency) {
        this.cpuIndex = cpuIndex;
        this.frequency = frequency;
        this.minFrequency = minFrequency;
        this.maxFrequency = maxFrequency;
    }

    /**
     * A current frequency of 0 is shown as "Stopped"; any other value gets a unit suffix, so 1800
     * gives "1800MHz". The min and max text methods have no such zero case.
     */
    public String getFrequencyText() {
        if (frequency != 0) {
            return frequency + "MHz";
        }

        return "Stopped";
    }

    public int getCpuIndex() {
        return cpuIndex;
    }

    public long getFrequency() {
        return frequency;
    }

    public long getMaxFrequency() {
        return maxFrequency;
    }

    /**
     * Current frequency as a whole percent of the maximum; 0 when the maximum is unknown.
     */
    public int getUsage() {
        // Multiplies before dividing so integer arithmetic keeps precision: 1200 of 1800 gives
        // 120000 / 1800 = 66, truncated. A current value above the maximum yields more than 100.
        return maxFrequency > 0 ? (int) (frequency * 100 / maxFrequency) : 0;
    }

    public String getMaxFrequencyText() {
        return maxFrequency + "MHz";
    }

    public long getMinFrequency() {
        return minFrequency;
    }

    public String getMinFrequencyText() {
        return minFrequency + "MHz";
    }

    public void setCpuIndex(int cpuIndex) {
        this.cpuIndex = cpuIndex;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public void setMaxFrequency(long maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public void setMinFrequency(long minFrequency) {
        this.minFrequency = minFrequency;
    }
}
