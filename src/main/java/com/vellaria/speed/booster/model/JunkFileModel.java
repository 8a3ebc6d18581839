/*
 * Represents one file found during junk scanning, tagged with a ClearType code. It exposes the
 * file through the JunkItem interface as a one-element path list with a size measured once at
 * construction.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.util.FileCopyUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import com.vellaria.speed.booster.model.JunkItem;

public class JunkFileModel implements JunkItem {
    public String filePath;
    @ClearType
    public final int clearType;
    public long fileSize;

    public JunkFileModel(@ClearType int clearType, String filePath) {
        this.clearType = clearType;
        this.filePath = filePath;
        // Size is measured once here. Later changes to the file, or to the public filePath and
        // fileSize fields, are not re-measured.
        this.fileSize = FileCopyUtils.getFileSize(new File(filePath));
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.ic_file_solid;
    }

    @Override
    public String getName() {
        // File entries carry no display name and no ApplicationInfo, unlike app-based items.
        return "";
    }

    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return null;
    }

    @Override
    public List<String> filePaths() {
        // Returns an immutable one-element list, so callers cannot add paths to it.
        return Collections.singletonList(filePath);
    }

    @Override
    public long size() {
        return fileSize;
    }

    @Override
    @ClearType
    public int clearType() {
        return clearType;
    }

    @Override
    public boolean isSelected() {
        // Selection is not stored: this always returns false, and the two selection methods below
        // leave state unchanged.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void switchSelect() {

    }
}
