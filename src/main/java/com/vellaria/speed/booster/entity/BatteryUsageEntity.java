package com.vellaria.speed.booster.entity;

/**
 * A running app with the CPU time its processes have used, the measure of its battery use.
 */
public class BatteryUsageEntity extends RunningAppEntity {

    private long cpuTime;

    public BatteryUsageEntity(RunningAppEntity entity) {
        super(entity);
    }

    public void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    public long getProcessTime() {
        return cpuTime;
    }

    /**
     * The CPU time, or null while the package is unresolved.
     */
    public Long getUsage() {
        return getApplicationInfo() == null ? null : cpuTime;
    }
}
