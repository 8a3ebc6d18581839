/*
 * Hands out three Roboto typefaces, each loaded on its getter's first call and cached in a static
 * field, so later calls return the same object. The getters are synchronized, so two threads
 * cannot both load the same face.
 */
package com.vellaria.speed.booster.util;

import android.graphics.Typeface;

import com.vellaria.speed.booster.App;

/**
 * The app's Roboto typefaces, loaded once from assets/fonts. When a font cannot be loaded the
 * platform default of the same style is used.
 */
public final class FontUtil {

    private static Typeface robotoRegular;
    private static Typeface robotoBold;
    private static Typeface robotoMedium;

    private FontUtil() {
    }

    public static synchronized Typeface getRobotoRegular() {
        if (robotoRegular == null) {
            robotoRegular = load("fonts/Roboto-Regular.ttf", Typeface.NORMAL);
        }
        return robotoRegular;
    }

    public static synchronized Typeface getRobotoBold() {
        if (robotoBold == null) {
            robotoBold = load("fonts/Roboto-Bold.ttf", Typeface.BOLD);
        }
        return robotoBold;
    }

    public static synchronized Typeface getRobotoMedium() {
        if (robotoMedium == null) {
            // Typeface styles have no medium value, so a failed medium load falls back to the
            // normal style.
            robotoMedium = load("fonts/Roboto-Medium.ttf", Typeface.NORMAL);
        }
        return robotoMedium;
    }

    /**
     * App.getInstance() must be set before the first getter call. On any exception the sans-serif
     * face is returned, and the getter caches it like a loaded font, so the asset is never tried
     * again.
     */
    private static Typeface load(String assetPath, int fallbackStyle) {
        try {
            return Typeface.createFromAsset(App.getInstance().getAssets(), assetPath);
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.create(Typeface.SANS_SERIF, fallbackStyle);
        }
    }
}
