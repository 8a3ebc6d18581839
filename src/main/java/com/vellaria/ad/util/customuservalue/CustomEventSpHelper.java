/*
 * Persists custom-event state in one private SharedPreferences file: the event config string, a
 * running LTV total, and per-event and per-behavior counts stored as JSON lists. Each value is
 * loaded lazily into a static field on first read and served from that field afterwards. Each
 * record or save method writes the field and the preference together with apply(), so reads see
 * the new value before the disk write finishes.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.vellaria.ad.manager.VellaRiaAd;

import java.lang.reflect.Type;
import java.util.List;

public class CustomEventSpHelper {
    private static boolean behaviorCountParseFailed; // behaviorCount解析失败标记
    private static List<BehaviorCountBean> behaviorCountBeanList;
    private static final String KEY_BEHAVIOR_LOG_COUNT = "bhv_log_count"; // 用户行为记录
    private static final String KEY_CUSTOM_EVENT_CONFIG = "custom_event_config";
    private static final String KEY_EVENT_LOG_COUNT = "event_log_count"; // 事件计数
    private static final String KEY_LTV_VALUE = "ltv_value"; // ltv值
    private static final String SP_NAME = "custom_event_sp";
    private static boolean eventCountParseFailed; // eventCount解析失败标记
    private static List<EventCountBean> eventCountBeanList; // 缓存，减少解析json、磁盘io次数
    private static Float ltvValue;
    private static String customEventConfigStr;

    public static List<BehaviorCountBean> getBehaviorCountList() {
        try {
            // A missing or empty stored value leaves the cache null, so each later call re-reads
            // preferences until something is saved.
            if (behaviorCountBeanList == null) {
                String value = getSharedPreferences().getString(KEY_BEHAVIOR_LOG_COUNT, "");
                if (!TextUtils.isEmpty(value)) {
                    Type type = new TypeToken<List<BehaviorCountBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Guava's TypeToken supplies the generic List type that Gson needs. Malformed
                    // JSON throws before the flag below is set, so the flag turns true only when
                    // Gson returns null without throwing.
                    behaviorCountBeanList = gson.fromJson(value, type);
                    behaviorCountParseFailed = behaviorCountBeanList == null;
                }
            }
            return behaviorCountBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCustomEventConfig() {
        // An absent key caches an empty string, which is non-null, so preferences are read at most
        // once until recordCustomEventConfig replaces it.
        if (customEventConfigStr == null) {
            customEventConfigStr = getSharedPreferences().getString(KEY_CUSTOM_EVENT_CONFIG, "");
        }
        return customEventConfigStr;
    }

    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static List<EventCountBean> getEventCountList() {
        try {
            if (eventCountBeanList == null) {
                String value = getSharedPreferences().getString(KEY_EVENT_LOG_COUNT, "");
                if (!TextUtils.isEmpty(value)) {
                    Type type = new TypeToken<List<EventCountBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    eventCountBeanList = gson.fromJson(value, type);
                    eventCountParseFailed = eventCountBeanList == null;
                }
            }
            return eventCountBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static float getLtvValue() {
        if (ltvValue == null) {
            ltvValue = getSharedPreferences().getFloat(KEY_LTV_VALUE, 0f);
        }
        return ltvValue;
    }

    private static SharedPreferences getSharedPreferences() {
        // Requires VellaRiaAd.applicationContext to be set before any method here runs.
        return VellaRiaAd.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 缓存custom event 配置
     */
    public static void recordCustomEventConfig(String customConfig) {
        getEditor().putString(KEY_CUSTOM_EVENT_CONFIG, customConfig).apply();
        customEventConfigStr = customConfig;
    }

    public static void recordLtvValue(float value) {
        // Adds to the stored total rather than replacing it: with 1.5 saved, recordLtvValue(0.25)
        // stores 1.75.
        ltvValue = getLtvValue() + value;
        getEditor().putFloat(KEY_LTV_VALUE, ltvValue).apply();
    }

    public static void saveBehaviorCountData(List<BehaviorCountBean> behaviorCountBeanList) {
        try {
            // The cache keeps the caller's list reference, so later changes to that list show up
            // in getBehaviorCountList before they are saved again. The parse-failed flag is not
            // reset here.
            CustomEventSpHelper.behaviorCountBeanList = behaviorCountBeanList;
            Gson gson = new Gson();
            String jsonData = gson.toJson(behaviorCountBeanList);
            getEditor().putString(KEY_BEHAVIOR_LOG_COUNT, jsonData).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveEventCountData(List<EventCountBean> eventCountBeanList) {
        try {
            CustomEventSpHelper.eventCountBeanList = eventCountBeanList;
            Gson gson = new Gson();
            String jsonData = gson.toJson(eventCountBeanList);
            getEditor().putString(KEY_EVENT_LOG_COUNT, jsonData).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the outcome of the last parse done in getBehaviorCountList. It stays false when
     * nothing was stored or when parsing threw.
     */
    public static boolean isBehaviorCountParseFailed() {
        return behaviorCountParseFailed;
    }

    public static boolean isEventCountParseFailed() {
        return eventCountParseFailed;
    }
}
