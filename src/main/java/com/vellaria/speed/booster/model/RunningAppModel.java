/*
 * Tracks a running app: its process ids, process names, memory size, uid and optional
 * ApplicationInfo, all set after construction. Both process lists start empty rather than null,
 * but the setters replace them by reference with whatever they are given.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RunningAppModel extends SelectableAppModel {
    /**
     * Starts as an empty list, so it can be read before any setter call.
     */
    private List<Integer> pids = new ArrayList<>();
    private List<String> processList = new ArrayList<>();
    private long memorySize;
    private @Nullable
    ApplicationInfo applicationInfo;
    private int uid;

    public RunningAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the live list, so a caller's changes alter this model.
     */
    public List<Integer> getPids() {
        return pids;
    }

    public void setPids(List<Integer> pids) {
        this.pids = pids;
    }

    public List<String> getProcessList() {
        return processList;
    }

    public void setProcessList(List<String> processList) {
        this.processList = processList;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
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

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
