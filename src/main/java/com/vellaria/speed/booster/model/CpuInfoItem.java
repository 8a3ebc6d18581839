/*
 * Mutable row of a CPU info list: a drawable icon id, a title and a description text.
 */
package com.vellaria.speed.booster.model;

import androidx.annotation.DrawableRes;

public class CpuInfoItem {
    @DrawableRes
    private int iconRes;
    private String title;
    private String description;

    /**
     * The icon parameter fills iconRes, which getIcon and setIcon read and write.
     */
    public CpuInfoItem(int icon, String title, String desc) {
        this.iconRes = icon;
        this.title = title;
        this.description = desc;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(int icon) {
        this.iconRes = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
