package com.vellaria.speed.booster;

import android.content.Context;

/**
 * The app's ad unit ids. These are the ad network's public test units (ca-app-pub-3940256099942544),
 * not an account of this app; in this build the ad SDK stand-in serves every non-empty id with a
 * placeholder. Each native id pairs with a slot name R.string.slot_native_*.
 */
public final class AdUnitIds {
    public static final String APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
    /** The three interstitial tiers: splash/high, bid, low (guarantee). */
    public static final String INTERS_HIGH = "ca-app-pub-3940256099942544/1033173712";
    public static final String INTERS_BID = "ca-app-pub-3940256099942544/1033173712";
    public static final String INTERS_LOW = "ca-app-pub-3940256099942544/1033173712";
    public static final String BANNER = "ca-app-pub-3940256099942544/9214589741";

    private static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";

    private AdUnitIds() {
    }

    public static String nativeResultAdId(Context context) {
        return NATIVE;
    }

    public static String nativeHighAdId(Context context) {
        return NATIVE;
    }

    public static String nativeHighIntroAdId(Context context) {
        return NATIVE;
    }

    public static String nativeIntroAdId(Context context) {
        return NATIVE;
    }

    public static String nativeHighLangAdId(Context context) {
        return NATIVE;
    }

    public static String nativeLanguageWallAdId(Context context) {
        return NATIVE;
    }

    public static String nativeExitWallAdId(Context context) {
        return NATIVE;
    }

    public static String nativePageDetailAdId(Context context) {
        return NATIVE;
    }
}
