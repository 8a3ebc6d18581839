package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One entry that the cleaner can show and delete: its name, icon, clear type (ClearType), size in
 * bytes, the paths to delete, and whether the user has it checked.
 */
public interface JunkItem {

    @Nullable
    ApplicationInfo applicationInfo();

    String getName();

    int getIconDrawable();

    int clearType();

    long size();

    List<String> filePaths();

    boolean isSelected();

    void setSelected(boolean selected);

    void switchSelect();
}
