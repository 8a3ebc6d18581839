/*
 * Describes one APK file on storage as a selectable JunkItem for cleanup lists. Its size and file
 * name are read from disk once, at construction. The package name is not derived from the file but
 * is set separately afterwards. It travels between components as a Parcelable, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.vellaria.speed.booster.model.JunkItem;

public class ApkInfoModel implements JunkItem, Parcelable {
    public final String apkPath;
    public final long apkSize;
    public final String fileName;
    public final ApplicationInfo applicationInfo;
    private String packageName;
    /**
     * Items start unselected.
     */
    private boolean isSelected = false;

    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return applicationInfo;
    }

    /**
     * Size and name are a snapshot taken now. A missing file gives size 0 and a null name, and
     * later changes to the file are not reflected.
     */
    public ApkInfoModel(String apkPath, ApplicationInfo applicationInfo) {
        this.apkPath = apkPath;
        this.applicationInfo = applicationInfo;
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            apkSize = apkFile.length();
            fileName = apkFile.getName();
        } else {
            apkSize = 0;
            fileName = null;
        }
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public int getIconDrawable() {
        return android.R.drawable.sym_def_app_icon;
    }

    @Override
    public int clearType() {
        // Category code 1 marks APK items. Installed apps use 0, groups 2 and large files 10.
        return 1;
    }

    @Override
    public long size() {
        return apkSize;
    }

    @Override
    public List<String> filePaths() {
        // Returns a single-element, fixed-size list holding this APK's path, so callers cannot add
        // or remove entries.
        return Arrays.asList(apkPath);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void switchSelect() {
        isSelected = !isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order exactly: path, size, name,
        // ApplicationInfo, selected flag, package name.
        dest.writeString(this.apkPath);
        dest.writeLong(this.apkSize);
        dest.writeString(this.fileName);
        dest.writeParcelable(this.applicationInfo, flags);
        // A Parcel has no boolean writer here, so selection is stored as byte 1 or 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.packageName);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    protected ApkInfoModel(Parcel in) {
        this.apkPath = in.readString();
        this.apkSize = in.readLong();
        this.fileName = in.readString();
        // ApplicationInfo's class loader is needed so the nested Parcelable can be rebuilt.
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
        this.packageName = in.readString();
    }

    public static final Creator<ApkInfoModel> CREATOR = new Creator<ApkInfoModel>() {
        @Override
        public ApkInfoModel createFromParcel(Parcel source) {
            return new ApkInfoModel(source);
        }

        @Override
        public ApkInfoModel[] newArray(int size) {
            return new ApkInfoModel[size];
        }
    };
}
