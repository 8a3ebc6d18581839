/*
 * Bundles many file paths into one selectable JunkItem with a combined size. It is built either by
 * measuring paths on disk or by merging existing JunkItems. Groups start selected, unlike
 * ApkInfoModel and LargeFileModel items.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.vellaria.speed.booster.model.JunkItem;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.util.FileCopyUtils;

public class ClearableGroup  implements JunkItem {
    public final String groupName;
    public List<String> filePaths;
    public long totalSize;
    private boolean selected = true;

    /**
     * Measures each path with FileCopyUtils.getFileSize during construction. The list is kept by
     * reference, so later edits change filePaths but not totalSize. A null list leaves filePaths
     * null and the size 0.
     */
    public ClearableGroup(String name, List<String> filePaths) {
        groupName = name;
        this.filePaths = filePaths;
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File childFile = new File(filePath);
                totalSize += FileCopyUtils.getFileSize(childFile);
            }
        }

    }

    /**
     * Flattens each item's paths into a new list and adds up the sizes the items report, without
     * re-measuring the disk. For example, items of 100 and 250 bytes give 350. A null item list
     * yields an empty list and size 0.
     */
    public ClearableGroup(List<JunkItem> content, String groupName) {
        this.groupName = groupName;
        filePaths = new ArrayList<>();
        if (content != null) {
            for (JunkItem e: content) {
                filePaths.addAll(e.filePaths());
                totalSize += e.size();
            }
        }
    }

    @Override
    public long size() {
        return totalSize;
    }

    @Override
    public List<String> filePaths() {
        return filePaths;
    }

    @Nullable
    @Override
    public ApplicationInfo applicationInfo() {
        return null;
    }

    @Override
    public String getName() {
        return groupName;
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.ic_large_file;
    }

    @Override
    public int clearType() {
        // Category code 2 marks grouped entries.
        return 2;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public void switchSelect() {
        this.selected = !this.selected;
    }
}
