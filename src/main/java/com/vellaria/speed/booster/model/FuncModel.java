/*
 * Immutable tile description pairing a ComeFromSource function id with icon, title and background
 * resource ids and a boolean ad flag; the resource annotations let lint check the ids passed in.
 */
package com.vellaria.speed.booster.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class FuncModel {
    @ComeFromSource
    public final int functionId;
    @DrawableRes
    public final int iconId;
    @StringRes
    public final int titleId;
    @DrawableRes
    public final int backgroundId;
    public final boolean ad;

    public FuncModel(@ComeFromSource int functionId, @DrawableRes int iconId, @StringRes int titleId, @DrawableRes int backgroundId, boolean ad) {
        this.functionId = functionId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.backgroundId = backgroundId;
        this.ad = ad;
    }
}
