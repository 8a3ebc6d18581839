/*
 * Base type for app entries identified by package name and display name, with an optional
 * ApplicationInfo attached after construction. Equality and hashing use only the two names, so two
 * entries for the same package with different ApplicationInfo objects count as equal.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

public abstract class AppModel {
    @Nullable
    protected transient ApplicationInfo applicationInfo;
    protected String packageName;
    protected String appName;

    public AppModel() {
    }

    public AppModel(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    @Nullable
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationInfo(@Nullable ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppModel)) {
            return false;
        }

        AppModel appModel = (AppModel) o;

        if (appName != null ? !appName.equals(appModel.appName) : appModel.appName != null) {
            return false;
        }

        return packageName != null ? packageName.equals(appModel.packageName) : appModel.packageName == null;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals. Changing a name with a setter while the object
        // sits in a HashSet or HashMap key makes it unreachable there.
        int result = appName != null ? appName.hashCode() : 0;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }
}
