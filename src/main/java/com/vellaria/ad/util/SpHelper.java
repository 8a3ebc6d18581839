/*
 * Persists the AppsFlyer media source in its own preferences file and keeps it in a static cache.
 * Writing through recordAfMediaSource updates both places, so reads after that never touch
 * storage.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static final String SP_NAME = "SP_HELPER";
    private static final String KEY_AF_MEDIA_SOURCE = "AF_MEDIA_SOURCE";
    private static String afMediaSource;

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }


    public static void recordAfMediaSource(Context context, String mediaSource) {
        getEditor(context).putString(KEY_AF_MEDIA_SOURCE, mediaSource).apply();
        afMediaSource = mediaSource;
    }

    public static String getKeyAfMediaSource(Context context) {
        // A null check is used rather than an emptiness check: the "" default becomes a non-null
        // cached value, so storage is read at most once per process unless recordAfMediaSource
        // sets the value.
        if (afMediaSource == null) {
            afMediaSource = getSharedPreferences(context).getString(KEY_AF_MEDIA_SOURCE, "");
        }
        return afMediaSource;
    }
}
