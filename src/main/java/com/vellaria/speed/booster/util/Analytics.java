package com.vellaria.speed.booster.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * a util class for google analysis
 */
public class Analytics {

    private static final String LOG_TAG = "AnalysisUtils";
    /**
     * Every log method dereferences this inside its try block. Before setContext, or once the
     * referent is collected, the exception is caught and the event is not sent.
     */
    private static WeakReference<Context> appContext;


    /**
     * Values over 100 characters go under key, key1, key2 and so on. 250 characters give key
     * (100), key1 (100) and key2 (50). A null value is stored as null under key.
     */
    private static void putSplitString(Bundle b, String key, String value) {
        if (null != value && value.length() > 100) {
            ArrayList<String> chunks = splitIntoChunks(value);
            for (int i = 0; i < chunks.size(); i++) {
                if (i == 0) {
                    b.putString(key, chunks.get(i));
                } else {
                    b.putString(key + i, chunks.get(i));
                }
            }
        } else {
            b.putString(key, value);
        }
    }

    private static Bundle singleEventBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("SingleEvent", "single");
        return bundle;
    }

    /**
     * Cuts at most 100 full chunks of 100 characters, and any remainder becomes the last chunk. A
     * string of exactly 100 characters stays whole because the loop needs more than 100.
     */
    private static ArrayList<String> splitIntoChunks(String installRefStr) {
        ArrayList<String> chunks = new ArrayList<>();
        try {
            int max = 100;

            String tmp = installRefStr;
            int count = 0;
            while (count < max && tmp.length() > 100) {
                chunks.add(tmp.substring(0, 100));
                tmp = tmp.substring(100);
                count++;
            }
            if (!TextUtils.isEmpty(tmp)) {
                chunks.add(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chunks;
    }

    /**
     * Sends through AppsFlyer with the stored context. Any exception is printed, not rethrown.
     */
    public static void logAppsFlyerEvent(String eventName, Map<String, Object> eventValues) {
        /*call this method when need logging event */
        try {
            AppsFlyerLib.getInstance().logEvent(appContext.get(), eventName, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    (new StringBuilder()).append(eventName).append(" Event sent successfully");
                }

                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    (new StringBuilder()).append("Event failed to be sent:\nError code: ").append(errorCode).append("\nError description: ").append(errorDesc);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs an 'AppOpen' event to Google Firebase Analytics.
     *
     * @param entrance    entrance description
     * @param times       times value
     * @param localTime   local time
     */
    public static void logAppOpen(String entrance, int times, String localTime) {
        // Any failure returns silently.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsConstants.EntranceValues.ENTRANCE, entrance);
            bundle.putInt(AnalyticsConstants.EntranceValues.TIMES, times);
            bundle.putString(AnalyticsConstants.EntranceValues.LOCAL_TIME_VALUE, localTime);
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(AnalyticsConstants.EntranceValues.APP_OPEN, bundle);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reports the single event by tag & single bundle to Google Firebase Analytics
     */
    public static void logFirebaseEvent(String tag) {
        try {
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, singleEventBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports event with tag, parameter key and value to Google Firebase Analytics
     *
     * @param tag   tag name
     * @param key   parameter's key
     * @param value parameter's value
     */
    public static void logEventWithValue(String tag, String key, Object value) {
        try {
            Bundle bundle = new Bundle();
            // String.valueOf turns a null value into the text "null".
            bundle.putString(key, String.valueOf(value));
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, bundle);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reports event with tag, key list and value list to Google Firebase Analytics
     *
     * @param tag  tag name
     * @param keys keys
     * @param vals values
     */
    public static void logEventWithLists(String tag, List<String> keys, List<String> vals) {
        // Driven by vals. keys must be at least as long, or the exception is caught and nothing is
        // logged. Extra keys are ignored.
        try {
            Bundle bundle = new Bundle();
            for (int i = 0; i < vals.size(); i++) {
                bundle.putString(keys.get(i), String.valueOf(vals.get(i)));
            }
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, bundle);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reports event with tag and key value pairs map to Google Firebase Analytics
     *
     * @param tag       tag name
     * @param paramsMap key value pairs map
     */
    public static void logEventWithMap(String tag, Map<String, String> paramsMap) {
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports event with tag and key value pairs list to Google Firebase Analytics
     *
     * @param tag  tag name
     * @param opts array of key value pairs
     */
    @SafeVarargs
    public static void logEventWithPairs(String tag, Pair<String, String>... opts) {
        try {
            Bundle bundle = new Bundle();
            for (Pair<String, String> pair : opts) {
                putSplitString(bundle, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, bundle);
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Reports event with tag and key values to Google Firebase Analytics
     *
     * @param tag     tag name
     * @param keyVals key value pairs
     */
    public static void logEventWithKeyValues(String tag, String... keyVals) {
        try {
            Bundle bundle = new Bundle();
            // Arguments are read as key, value, key, value. An odd trailing key is dropped, so
            // ("a","1","b") logs only a=1.
            for (int i = 0; i < keyVals.length / 2; i++) {
                if (keyVals.length > i * 2 + 1) {
                    bundle.putString(keyVals[i * 2], String.valueOf(keyVals[i * 2 + 1]));
                }
            }
            FirebaseAnalytics.getInstance(appContext.get()).logEvent(tag, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the install referrer as an 'InstallReferrer' event,
     * split into several "Source" parameters when longer than 100 characters.
     */
    public static void logInstallReferrer(String installRefStr) {
        // Same 100-character rule as putSplitString, built as two parallel lists. 250 characters
        // give Source, Source1 and Source2.
        if (null != installRefStr && installRefStr.length() > 100) {
            ArrayList<String> chunks = splitIntoChunks(installRefStr);

            ArrayList<String> keys = new ArrayList<>();
            for (int i = 0; i < chunks.size(); i++) {
                if (i == 0) {
                    keys.add("Source");
                } else {
                    keys.add("Source" + i);
                }
            }
            logEventWithLists(AnalyticsConstants.INSTALL_REFERRER_EVENT, keys, chunks);
        } else {
            // A null referrer is sent as the text "null".
            logEventWithValue(AnalyticsConstants.INSTALL_REFERRER_EVENT, "Source", installRefStr);
        }
    }


    /**
     * Held weakly, so pass a context that outlives the logging, such as the application context.
     */
    public static void setContext(@NonNull Context context) {
        appContext = new WeakReference<>(context);
    }
}
