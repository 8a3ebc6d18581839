package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts interstitial shows that found no high or bid ad loaded (no-fill). The low "guarantee" ad
 * is preloaded from the first miss on and is due to be shown from the second; any shown
 * interstitial resets the count. The count is kept in SharedPreferences, so it survives restarts.
 */
public final class IntersAdHelper {
    private static final String SP_NAME = "inters_ad_helper";
    private static final String KEY_NO_FILL_CNT = "no_fill_cnt";
    /** Misses after which the guarantee ad is shown. */
    private static final int GUARANTEE_NO_FILL_CNT = 2;

    private IntersAdHelper() {
    }

    public static boolean needShowGuaranteeAd(Context context) {
        return getNoFillCnt(context) >= GUARANTEE_NO_FILL_CNT;
    }

    public static boolean needPreloadGuaranteeAd(Context context) {
        return getNoFillCnt(context) >= GUARANTEE_NO_FILL_CNT - 1;
    }

    public static void addNoFillCnt(Context context) {
        if (context == null) {
            return;
        }
        getPreferences(context).edit().putInt(KEY_NO_FILL_CNT, getNoFillCnt(context) + 1).apply();
    }

    public static void resetNoFillCnt(Context context) {
        if (context == null) {
            return;
        }
        getPreferences(context).edit().putInt(KEY_NO_FILL_CNT, 0).apply();
    }

    private static int getNoFillCnt(Context context) {
        if (context == null) {
            return 0;
        }
        return getPreferences(context).getInt(KEY_NO_FILL_CNT, 0);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
