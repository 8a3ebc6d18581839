package com.vellaria.speed.booster.entity;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A running package with its uid, its processes, the memory they hold and, once resolved, its
 * label and ApplicationInfo.
 */
public class RunningAppEntity {

    private final int uid;
    private final String packageName;
    private final List<Integer> pids = new ArrayList<>();
    private final List<String> processList = new ArrayList<>();
    private long memorySize;
    private String appName;
    @Nullable
    private ApplicationInfo applicationInfo;

    public RunningAppEntity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    /**
     * Copies every field of the given entity.
     */
    protected RunningAppEntity(RunningAppEntity other) {
        this(other.uid, other.packageName);
        pids.addAll(other.pids);
        processList.addAll(other.processList);
        memorySize = other.memorySize;
        appName = other.appName;
        applicationInfo = other.applicationInfo;
    }

    public void addProcess(int pid, String processName) {
        pids.add(pid);
        processList.add(processName);
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<Integer> getPids() {
        return pids;
    }

    public List<String> getProcessList() {
        return processList;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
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

    /**
     * False while no ApplicationInfo is set.
     */
    public boolean isSystemApp() {
        return applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * System apps are listed but not checked in advance.
     */
    public boolean isIgnored() {
        return isSystemApp();
    }

    /**
     * Left out of the lists: packages that did not resolve, and this app itself.
     */
    public boolean isFiltered() {
        return applicationInfo == null || "com.lite.cpu.battery.monitor".equals(packageName);
    }
}
