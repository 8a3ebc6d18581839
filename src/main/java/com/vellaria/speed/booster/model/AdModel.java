/*
 * Holds fixed display data for one ad entry: package name, three texts, an icon and a single image
 * resource. When a non-zero ratio is given, the image id is kept in ratioRes instead of
 * drawableRes, so readers should check which of the two is non-zero.
 */
package com.vellaria.speed.booster.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

public class AdModel {
    public final String packageName;
    public final String title;
    public final String description;
    public final String buttonText;
    @DrawableRes
    public final int iconRes;
    @DrawableRes
    public final int drawableRes;
    @RawRes
    public final int ratioRes;
    public final float resRatio; // drawableRes=0 时, 此项有效

    public AdModel(String packageName, String title, String description, String buttonText, @DrawableRes int iconRes, @DrawableRes int drawableRes) {
        // Passes a ratio of 0, so the given id always lands in drawableRes and ratioRes stays 0.
        this(packageName, title, description, buttonText, iconRes, drawableRes, 0.0f);
    }

    public AdModel(String packageName, String title, String description, String buttonText, @DrawableRes int iconRes, @DrawableRes int drawableRes, float resRatio) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.iconRes = iconRes;
        this.resRatio = resRatio;
        // 如果配置了resRatio就使用 ratioRes 而不是 drawableRes
        if (resRatio == 0.0f) {
            this.drawableRes = drawableRes;
            this.ratioRes = 0;
        } else {
            this.ratioRes = drawableRes;
            this.drawableRes = 0;
        }
    }
}
