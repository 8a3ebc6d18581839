/*
 * Turns in-app behaviors (ad shows, app opens, lifetime value) into custom Firebase Analytics
 * events, and optionally AppsFlyer events, by following a JSON rule list fetched from remote
 * config under "custom_events". RemoteConfig.parseJson must run first: it loads the rule list,
 * then builds per-country LTV threshold and app-open multiplier maps from it. Until that list is
 * non-empty, shouldRecord turns every guarded entry point into a no-op. Each logBehaviorEvent call
 * first bumps a persisted per-behavior counter, then walks the rules, checking install age,
 * triggers, per-condition send limits and detail ranges against counts kept by
 * CustomEventSpHelper. A passing condition sends value times its largest coefficient and bumps its
 * persisted per-event-id counter.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.vellaria.ad.manager.AdLogger;
import com.vellaria.ad.manager.FirebaseAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.DeviceUtils;
import com.vellaria.ad.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so every caller in the process shares the parsed rules, the cached install
 * time and the on/off switch.
 */
public class CustomUserValueUtils {

    /**
     * Country key that matches any device whose own country has no entry, and the code used when
     * the device country is empty.
     */
    public static final String OTHER_COUNTRY = "OTHER";
    private static final String TAG = "CustomUserValueUtils";
    /**
     * Makes logConfigError send its analytics event at most once per process, however many parses
     * fail.
     */
    private static boolean hasLogConfigError = false;
    /**
     * Cached install timestamp in milliseconds; 0 means not loaded yet, so getInstallTime fetches
     * it again.
     */
    private static long installTime = 0;
    /**
     * Master switch read by shouldRecord; when false, logAppOpenEvent, logBehaviorEvent and
     * recordLtv do nothing.
     */
    private static boolean needLog = true;

    /**
     * Returns false only when behavior is one of the seven specific ad-show types and adFormat is
     * a different string. Any other behavior, such as "ad_show" or "purchase", always passes. For
     * example, ("native_ad_show", "banner_ad_show") gives false, while ("native_ad_show",
     * "native_ad_show") and ("ad_show", "banner_ad_show") give true.
     */
    private static boolean checkAdFormat(String behavior, String adFormat) {
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.HIGH_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.HIGH_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.INTERS_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.INTERS_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.NATIVE_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.NATIVE_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.BANNER_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.BANNER_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.REWARD_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.REWARD_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.INTER_REWARD_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.INTER_REWARD_AD_SHOW)) {
            return false;
        }
        if (ObjectsCompat.equals(behavior, BehaviorTypeValue.OPEN_AD_SHOW) && !ObjectsCompat.equals(adFormat,
                BehaviorTypeValue.OPEN_AD_SHOW)) {
            return false;
        }

        return true;
    }

    /**
     * True when the condition's trigger list contains triggerType exactly. A null trigger list
     * counts as no match.
     */
    private static boolean checkConditionHasTrigger(CustomEventCondition customEventCondition,
                                                    String triggerType) {
        boolean findTriggerType = false;

        List<String> triggerList = customEventCondition.getTriggers();

        if (triggerList != null) {
            for (int i = 0; i < triggerList.size(); i++) {
                if (ObjectsCompat.equals(triggerType, triggerList.get(i))) {
                    findTriggerType = true;
                    break;
                }
            }
        }

        return findTriggerType;
    }

    /**
     * True if at least one non-null condition of the event lists triggerType. logBehaviorEvent
     * uses it to skip whole events cheaply before checking conditions.
     */
    private static boolean checkEventHasTrigger(UserValueEvent userValueEvent,
                                                String triggerType) {
        final List<CustomEventCondition> customEventConditions =
                userValueEvent.getConditions();
        if (customEventConditions == null) {
            return false;
        }
        boolean findTriggerType = false;
        for (int i = 0; i < customEventConditions.size(); i++) {
            CustomEventCondition customEventCondition =
                    customEventConditions.get(i);
            if (customEventCondition == null) {
                continue;
            }
            findTriggerType = checkConditionHasTrigger(customEventCondition, triggerType);
            if (findTriggerType) {
                break;
            }
        }
        return findTriggerType;
    }

    /**
     * Feeds the stored lifetime value in as the value of an "ltv" trigger. It records the "ltv"
     * behavior once per call, so LTV detail min/max times count these checks.
     */
    public static void checkLogLtvEvent() {
        float curValue = CustomEventSpHelper.getLtvValue();
        logBehaviorEvent("ltv", curValue, "USD", BehaviorTypeValue.LIFE_TIME_VALUE);
    }

    /**
     * Maps a mediation ad-format name to its behavior constant, such as "RewardedAd" to
     * "reward_ad_show". An unknown or null format gives "", and logBehaviorEvent then records no
     * behavior count.
     */
    public static String getAdFormatBehavior(String adFormat) {
        String behavior = "";
        if (ObjectsCompat.equals(adFormat, "InterstitialAd")) {
            behavior = BehaviorTypeValue.INTERS_AD_SHOW;
        } else if (ObjectsCompat.equals(adFormat, "Native")) {
            behavior = BehaviorTypeValue.NATIVE_AD_SHOW;
        } else if (ObjectsCompat.equals(adFormat, "BannerAd")) {
            behavior = BehaviorTypeValue.BANNER_AD_SHOW;
        } else if (ObjectsCompat.equals(adFormat, "RewardedAd")) {
            behavior = BehaviorTypeValue.REWARD_AD_SHOW;
        } else if (ObjectsCompat.equals(adFormat, "RewardedInterstitialAd")) {
            behavior = BehaviorTypeValue.INTER_REWARD_AD_SHOW;
        } else if (ObjectsCompat.equals(adFormat, "AppOpen")) {
            behavior = BehaviorTypeValue.OPEN_AD_SHOW;
        }
        return behavior;
    }

    /**
     * Returns how often the behavior was recorded, or 0 if it has no entry. It returns -1 only
     * when the stored list could not be parsed, and callers treat -1 as a signal to stop.
     */
    public static int getBehaviorLogCount(String behavior) {
        int behaviorTimes = 0;
        final List<BehaviorCountBean> behaviorCountBeans =
                CustomEventSpHelper.getBehaviorCountList();
        // A null list without a parse failure just means nothing has been stored yet, so that case
        // falls through and returns 0.
        if (behaviorCountBeans == null && CustomEventSpHelper.isBehaviorCountParseFailed()) {
            return -1;
        }
        if (behaviorCountBeans != null) {
            for (int i = 0; i < behaviorCountBeans.size(); i++) {
                BehaviorCountBean bean = behaviorCountBeans.get(i);
                if (bean == null) {
                    continue;
                }
                String b = bean.getBehaviorName();
                if (ObjectsCompat.equals(behavior, b)) {
                    behaviorTimes = bean.getBehaviorTimes();
                    break;
                }
            }
        }

        return behaviorTimes;
    }

    /**
     * Returns the send count for one (event name, event id) pair. Both parts must match, so the
     * same id under two event names is counted separately. It gives 0 when no entry exists and -1
     * when the stored list failed to parse.
     */
    public static int getEventIdLogCount(String eventName, String eventId) {
        int logCount = 0;
        final List<EventCountBean> eventCountBeans =
                CustomEventSpHelper.getEventCountList();
        if (eventCountBeans == null && CustomEventSpHelper.isEventCountParseFailed()) {
            return -1;
        }
        if (eventCountBeans != null) {
            for (int i = 0; i < eventCountBeans.size(); i++) {
                EventCountBean bean = eventCountBeans.get(i);
                if (bean == null) {
                    continue;
                }
                String e = bean.getEventName();
                String id = bean.getEventId();
                if (ObjectsCompat.equals(eventName, e) &&
                        ObjectsCompat.equals(eventId, id)) {

                    logCount = bean.getLogCount();
                    break;
                }
            }
        }

        return logCount;
    }

    /**
     * Lazily loads and caches the install time. If AdLogger returns 0, the cache stays 0 and the
     * next call asks again.
     */
    public static long getInstallTime() {
        if (installTime == 0) {
            installTime = AdLogger.getInstallTime(VellaRiaAd.applicationContext);
        }
        return installTime;
    }

    /**
     * Sends to AppsFlyer with no response listener. Exceptions are printed and swallowed, so the
     * Firebase event already sent is not affected.
     */
    private static void logAfEvent(String eventName, Map<String, Object> paramsMap) {
        try {
            AppsFlyerLib.getInstance().logEvent(VellaRiaAd.applicationContext, eventName,
                    paramsMap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The optional vararg lets a caller supply the install time; only the first element is used,
     * and it replaces the cached value.
     */
    public static void logAppOpenEvent(Context context, long... installTime) {
        if (!shouldRecord()) {
            return;
        }

        if (installTime.length > 0) {
            setInstallTime(installTime[0]);
        }

        // Without a known install time, neither day differences nor hour windows can be computed,
        // so nothing is logged.
        if (getInstallTime() <= 0) {
            return;
        }

        final long nowDate = System.currentTimeMillis();
        int diffDays = TimeUtils.diffDays(getInstallTime(), nowDate);
        // Only opens from the day after install onward are reported; the value is the day count.
        // For example, 3 days after install the "app_open" trigger gets value 3. The rules are
        // parsed again first without saving the fetched config, so the latest remote values are
        // used.
        if (diffDays > 0) {
            RemoteConfig.parseJson(false);
            logBehaviorEvent("app_open", diffDays, "USD", BehaviorTypeValue.APP_OPEN);
        }
    }

    /**
     * Evaluates every rule for one trigger. For each event, at most the first condition that
     * passes sends an event, and then that event's loop stops. A storage parse failure in either
     * counter aborts the whole call, including events not yet visited.
     */
    public static void logBehaviorEvent(String triggerType, double value, String currency,
                                        String behavior) {

        if (!shouldRecord()) {
            return;
        }

        // The counter is bumped before the rules are checked, so a detail's min/max times already
        // include the current call.
        if (!TextUtils.isEmpty(behavior)) {
            recordBehaviorLogCount(behavior);
            DebugLog.logD(TAG, "record behavior = " + behavior);
        }

        // shouldRecord has just confirmed the list is non-null and non-empty; a reparse could
        // still replace it while this loop runs.
        for (int i = 0; i < RemoteConfig.userValueEventList.size(); i++) {
            UserValueEvent userValueEvent =
                    RemoteConfig.userValueEventList.get(i);
            if (userValueEvent == null) {
                continue;
            }

            final long nowDate = System.currentTimeMillis();
            int diffHours =
                    TimeUtils.diffHours(getInstallTime(), nowDate);

            final int eventMinHours = userValueEvent.getMinHours();
            // -1 disables either bound. For example, 30 hours after install, an event with
            // minHours 24 and maxHours 48 passes, but one with maxHours 24 is skipped.
            if (eventMinHours != -1 && diffHours < eventMinHours) {
                continue;
            }
            final int eventMaxHours = userValueEvent.getMaxHours();
            if (eventMaxHours != -1 && diffHours > eventMaxHours) {
                continue;
            }

            boolean findTriggerType = checkEventHasTrigger(userValueEvent, triggerType);

            if (!findTriggerType) {
                continue;
            }

            final List<CustomEventCondition> customEventConditions =
                    userValueEvent.getConditions();
            if (customEventConditions == null) {
                continue;
            }

            // totalCoe and canLog describe only the condition being checked; they are reset for
            // each one, and only the values from the condition that breaks out are used to send.
            double totalCoe = 0;
            boolean canLog = false;
            for (int j = 0; j < customEventConditions.size(); j++) {
                CustomEventCondition customEventCondition =
                        customEventConditions.get(j);
                if (customEventCondition == null) {
                    continue;
                }

                totalCoe = 0;
                double conditionValue = value;
                // A condition that does not list this trigger is skipped, even if another
                // condition of the same event listed it.
                canLog = checkConditionHasTrigger(customEventCondition, triggerType);
                if (!canLog) {
                    continue;
                }

                final int conditionMaxTimes = customEventCondition.getMaxCount();
                final String eventName = userValueEvent.getEventName();
                final String eventId = customEventCondition.getEventId();
                final int eventIdLogCount = getEventIdLogCount(eventName, eventId);

                // -1 means the stored send counts are unreadable; the whole call stops rather than
                // risk exceeding limits.
                if (eventIdLogCount < 0) {
                    return;
                }

                // maxCount -1 means unlimited; otherwise, once the stored count reaches it, this
                // condition never sends again. For example, with a max of 1 and a count of 1, the
                // condition is skipped.
                if (conditionMaxTimes != -1 && eventIdLogCount >= conditionMaxTimes) {
                    continue;
                }

                List<CustomEventConditionDetail> conditionDetails =
                        customEventCondition.getDetailList();
                if (conditionDetails == null) {
                    continue;
                }

                for (int k = 0; k < conditionDetails.size(); k++) {
                    CustomEventConditionDetail conditionDetail =
                            conditionDetails.get(k);
                    // Every detail must pass: a null detail, a count outside range, a failed
                    // threshold or a mismatched ad format rejects the whole condition. An empty
                    // detail list leaves canLog true and totalCoe 0, so the condition sends a
                    // value of 0.
                    if (conditionDetail == null) {
                        canLog = false;
                        break;
                    }
                    String conditionBehavior = conditionDetail.getBehavior();

                    final int mixTime = conditionDetail.getMinTimes();
                    final int maxTime = conditionDetail.getMaxTimes();
                    final int behaviorLogCount = CustomUserValueUtils.getBehaviorLogCount(conditionBehavior);

                    if (behaviorLogCount < 0) {
                        return;
                    }

                    // -1 disables either bound of the behavior count. For example, with minTimes 3
                    // and maxTimes -1, a count of 2 fails and a count of 5 passes.
                    if ((mixTime != -1 && behaviorLogCount < mixTime)
                            || (maxTime != -1 && behaviorLogCount > maxTime)) {
                        canLog = false;
                        break;
                    }

                    if (ObjectsCompat.equals(conditionBehavior,
                            BehaviorTypeValue.LIFE_TIME_VALUE)) {
                        // A negative threshold means there is no per-country map for this event
                        // name and id, so the condition cannot pass. A threshold of 0, from a map
                        // with no matching or "OTHER" key, lets any non-negative value through.
                        double ltvThreshold = RemoteConfig.getLtvThreshold(eventName, eventId);
                        if (ltvThreshold < 0) {
                            canLog = false;
                            break;
                        }
                        // Compares against conditionValue, which an earlier app_open detail in the
                        // same list may already have multiplied.
                        if (conditionValue < ltvThreshold) {
                            canLog = false;
                            break;
                        }
                    } else if (ObjectsCompat.equals(conditionBehavior,
                            BehaviorTypeValue.APP_OPEN)) {
                        final double appOpenBase = RemoteConfig.getAppOpenBase(eventName, eventId);
                        if (appOpenBase >= 0) {
                            // The condition's own copy of value is multiplied, so later details of
                            // this condition see the multiplied value. For
                            // example, 3 days times a base of 0.5 gives 1.5.
                            conditionValue = conditionValue * appOpenBase;
                        }
                    } else {
                        // Here behavior is the ad-show type of this call, so a detail naming a
                        // specific ad type only passes on calls for that same type.
                        canLog = checkAdFormat(conditionBehavior, behavior);
                        if (!canLog) {
                            break;
                        }
                    }

                    // The condition uses the largest coefficient among its passed details, not
                    // their product or sum. For example, coefficients 0.5 and 2.0 give 2.0.
                    totalCoe = Math.max(totalCoe, conditionDetail.getCoefficient());
                }

                // Only the first passing condition per event sends; the break below prevents
                // several conditions of one event from firing on the same call.
                if (canLog) {
                    String eventNameToLog = eventName;

                    if (TextUtils.isEmpty(eventNameToLog)) {
                        eventNameToLog = "custom_event_empty";
                    }

                    Bundle param = new Bundle();

                    // For example, an ltv value of 4.0 with a largest coefficient of 1.5 sends
                    // value 6.0 with the coefficient 1.5 alongside it.
                    double logValue = conditionValue * totalCoe;

                    param.putDouble(Params.VALUE, logValue);
                    param.putString(Params.CURRENCY, currency);
                    param.putString(Params.TRIGGER_TYPE, triggerType);
                    param.putString(Params.EVENT_ID, eventId);
                    param.putDouble(Params.COEFFICIENT, totalCoe);
                    logFirebaseEvent(eventNameToLog, param);

                    // log to mmp
                    if (userValueEvent.getLogToMMP() != 0) {
                        // The AppsFlyer event carries the same name and computed value, as
                        // af_revenue, with the call's currency.
                        Map<String, Object> afValues = new HashMap<>();
                        afValues.put("af_currency", currency);
                        afValues.put("af_revenue", logValue);
                        logAfEvent(eventNameToLog, afValues);
                    }
                    // The count is keyed by the raw name, the one getEventIdLogCount looks it up
                    // by, so max_count also holds for an event sent as "custom_event_empty".
                    recordEventIdLogCount(eventName, eventId);
                    break;
                }
            }
        }
    }

    /**
     * Sends "custom_events_config_error" at most once per process, guarded by hasLogConfigError.
     */
    private static void logConfigError() {
        if (!hasLogConfigError) {
            hasLogConfigError = true;
            AdLogger.logEvent("custom_events_config_error");
        }
    }

    /**
     * A null bundle is ignored. Analytics exceptions are printed and swallowed, so the caller
     * still goes on to record the send count.
     */
    private static void logFirebaseEvent(String eventName, Bundle param) {
        if (param != null) {

            try {
                FirebaseAnalytics firebaseAnalytics =
                        FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext);
                firebaseAnalytics.logEvent(eventName, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Increments the persisted count for a behavior, or adds an entry with count 1, and then saves
     * the whole list. It is not guarded by shouldRecord.
     */
    public static void recordBehaviorLogCount(String behavior) {
        List<BehaviorCountBean> behaviorCountBeans =
                CustomEventSpHelper.getBehaviorCountList();
        // When the stored data is unreadable, nothing is saved, so the unreadable data is not
        // replaced with a fresh list.
        if (behaviorCountBeans == null && CustomEventSpHelper.isBehaviorCountParseFailed()) {
            return;
        }
        if (behaviorCountBeans == null) {
            behaviorCountBeans =
                    new ArrayList<>();
            BehaviorCountBean bean = new BehaviorCountBean();
            bean.setBehaviorName(behavior);
            bean.setBehaviorTimes(1);
            behaviorCountBeans.add(bean);

            CustomEventSpHelper.saveBehaviorCountData(behaviorCountBeans);
        } else {
            boolean find = false;
            for (int i = 0; i < behaviorCountBeans.size(); i++) {
                BehaviorCountBean bean = behaviorCountBeans.get(i);
                if (bean == null) {
                    continue;
                }
                String b = bean.getBehaviorName();
                if (ObjectsCompat.equals(behavior, b)) {
                    bean.setBehaviorTimes(bean.getBehaviorTimes() + 1);
                    find = true;
                    break;
                }
            }
            // Both branches save the full list, because the counts are stored as a single
            // collection rather than per entry.
            if (find) {
                CustomEventSpHelper.saveBehaviorCountData(behaviorCountBeans);
            } else {
                BehaviorCountBean bean = new BehaviorCountBean();
                bean.setBehaviorName(behavior);
                bean.setBehaviorTimes(1);
                behaviorCountBeans.add(bean);

                CustomEventSpHelper.saveBehaviorCountData(behaviorCountBeans);
            }
        }
    }

    /**
     * Same read, increment-or-append and save pattern as recordBehaviorLogCount, keyed by the
     * (event name, event id) pair. Unreadable stored data again blocks any write.
     */
    public static void recordEventIdLogCount(String eventName, String eventId) {
        List<EventCountBean> eventCountBeans =
                CustomEventSpHelper.getEventCountList();
        if (eventCountBeans == null && CustomEventSpHelper.isEventCountParseFailed()) {
            return;
        }
        if (eventCountBeans == null) {
            eventCountBeans = new ArrayList<>();
            EventCountBean bean = new EventCountBean();
            bean.setEventName(eventName);
            bean.setEventId(eventId);
            bean.setLogCount(1);
            eventCountBeans.add(bean);

            CustomEventSpHelper.saveEventCountData(eventCountBeans);
        } else {
            boolean find = false;
            for (int i = 0; i < eventCountBeans.size(); i++) {
                EventCountBean bean = eventCountBeans.get(i);
                if (bean == null) {
                    continue;
                }
                String e = bean.getEventName();
                String id = bean.getEventId();
                if (ObjectsCompat.equals(eventName, e)
                        &&
                        ObjectsCompat.equals(eventId, id)) {
                    bean.setLogCount(bean.getLogCount() + 1);
                    find = true;
                    break;
                }
            }
            if (find) {
                CustomEventSpHelper.saveEventCountData(eventCountBeans);
            } else {
                EventCountBean bean = new EventCountBean();
                bean.setEventName(eventName);
                bean.setEventId(eventId);
                bean.setLogCount(1);
                eventCountBeans.add(bean);

                CustomEventSpHelper.saveEventCountData(eventCountBeans);
            }
        }
    }

    /**
     * Only positive amounts in USD, matched case-insensitively, are passed on, narrowed to float
     * for CustomEventSpHelper.recordLtvValue. Other currencies are dropped, not converted.
     */
    public static void recordLtv(double ltv, String currency) {
        if (!shouldRecord()) {
            return;
        }
        if (ltv <= 0 || TextUtils.isEmpty(currency) ||
                !ObjectsCompat.equals(currency.toUpperCase(), "USD")) {
            return;
        }

        CustomEventSpHelper.recordLtvValue((float) ltv);
    }

    /**
     * Both the needLog switch and a parsed, non-empty rule list are required. Before
     * RemoteConfig.parseJson succeeds, every guarded logging method returns at once.
     */
    private static boolean shouldRecord() {
        if (!needLog) {
            return false;
        }

        if (RemoteConfig.userValueEventList == null ||
                RemoteConfig.userValueEventList.isEmpty()) {
            DebugLog.logD(TAG, "userValueEventList = null or isEmpty");
            return false;
        }

        return true;
    }

    public static boolean isNeedLog() {
        return needLog;
    }

    /**
     * Replaces the cached install time; passing 0 makes the next getInstallTime call reload it
     * from AdLogger.
     */
    public static void setInstallTime(long installTime) {
        CustomUserValueUtils.installTime = installTime;
    }

    /**
     * Turns the guarded entry points on or off; the counter-recording methods called directly are
     * not affected.
     */
    public static void setNeedLog(boolean needLog) {
        CustomUserValueUtils.needLog = needLog;
    }

    /**
     * Behavior names that rule details refer to and that callers pass to logBehaviorEvent;
     * getAdFormatBehavior produces the six per-format ad-show values.
     */
    public static class BehaviorTypeValue {
        public static final String TRIAL = "trial";
        public static final String SUBSCRIBE = "subscribe";
        public static final String PURCHASE = "purchase";
        public static final String LIFE_TIME_VALUE = "ltv";
        public static final String AD_SHOW = "ad_show";
        public static final String HIGH_AD_SHOW = "high_ad_show";
        public static final String INTERS_AD_SHOW = "inters_ad_show";
        public static final String NATIVE_AD_SHOW = "native_ad_show";
        public static final String BANNER_AD_SHOW = "banner_ad_show";
        public static final String REWARD_AD_SHOW = "reward_ad_show";
        public static final String INTER_REWARD_AD_SHOW = "inter_reward_ad_show";
        public static final String OPEN_AD_SHOW = "open_ad_show";
        public static final String APP_OPEN = "app_open";
    }

    public static class LogMethodValue {
        public static final String ONE_TIME = "one_time";
        public static final String EVERY_TIME = "every_time";
    }

    /**
     * Keys of the Bundle sent with each custom Firebase event.
     */
    public static class Params {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String TRIGGER_TYPE = "trigger_type";
        public static final String LOG_METHOD = "log_method";
        public static final String BEHAVIOR_TYPE = "behavior_type";
        public static final String EVENT_ID = "event_id";
        public static final String COEFFICIENT = "coefficient";
    }

    /**
     * Holds the parsed rule list and two lookup maps derived from it. Each map is keyed by event
     * name concatenated with event id, such as "buy" + "2" giving "buy2", and its values are maps
     * from country code to number.
     */
    public static class RemoteConfig {

        private static final String KEY_USER_VALUE_CONFIG = "custom_events";
        /**
         * Null until a parse succeeds; a failed or empty parse leaves any earlier list in place.
         */
        private static List<UserValueEvent>
                userValueEventList;
        /**
         * put replaces an existing key's map on reparse, but keys missing from a newer config keep
         * their earlier map.
         */
        private static Map<String, Map<String, Double>> ltvGroupMap = new HashMap<>();
        private static Map<String, Map<String,
                Double>>
                appOpenBaseGroupMap = new HashMap<>();

        /**
         * Returns -1 for an empty name or id, or when no app_open map exists for the pair.
         * Otherwise it returns the device country's value, or the "OTHER" value, or 0. For
         * example, with {"US":1.2,"OTHER":0.5}, a US device gets 1.2, a German device gets 0.5,
         * and {"US":1.2} alone gives 0 for the German device.
         */
        public static double getAppOpenBase(String eventName, String eventId) {
            if (appOpenBaseGroupMap == null || TextUtils.isEmpty(eventName) ||
                    TextUtils.isEmpty(eventId)) {
                return -1;
            }

            String ltvKey = eventName + eventId;

            Map<String, Double> eventGroupMap = appOpenBaseGroupMap.get(ltvKey);

            if (eventGroupMap != null) {
                String deviceCountryCode = DeviceUtils.getDeviceCountryCode(VellaRiaAd.applicationContext);
                if (TextUtils.isEmpty(deviceCountryCode)) {
                    deviceCountryCode = OTHER_COUNTRY;
                }
                deviceCountryCode = deviceCountryCode.toUpperCase();
                double matchValue = 0;
                for (Map.Entry<String, Double> stringStringEntry :
                        eventGroupMap.entrySet()) {
                    String country = stringStringEntry.getKey().toUpperCase();

                    // An exact country match ends the search, so it wins over "OTHER" whatever the
                    // map's iteration order.
                    if (ObjectsCompat.equals(country, deviceCountryCode)) {
                        matchValue = stringStringEntry.getValue();
                        break;
                    }

                    // "OTHER" is only remembered and the loop continues, so a later exact match
                    // can still replace it.
                    if (ObjectsCompat.equals(country, OTHER_COUNTRY)) {
                        matchValue = stringStringEntry.getValue();
                    }
                }
                return matchValue;
            }

            return -1;
        }

        /**
         * Same lookup as getAppOpenBase, using the LTV threshold map. logBehaviorEvent treats -1
         * as a failure and 0 as no minimum.
         */
        public static double getLtvThreshold(String eventName, String eventId) {
            if (ltvGroupMap == null || TextUtils.isEmpty(eventName) ||
                    TextUtils.isEmpty(eventId)) {
                return -1;
            }

            String ltvKey = eventName + eventId;

            Map<String, Double> eventGroupMap = ltvGroupMap.get(ltvKey);

            if (eventGroupMap != null) {
                String deviceCountryCode = DeviceUtils.getDeviceCountryCode(VellaRiaAd.applicationContext);
                if (TextUtils.isEmpty(deviceCountryCode)) {
                    deviceCountryCode = OTHER_COUNTRY;
                }
                deviceCountryCode = deviceCountryCode.toUpperCase();
                double matchValue = 0;
                for (Map.Entry<String, Double> stringStringEntry :
                        eventGroupMap.entrySet()) {
                    String country = stringStringEntry.getKey().toUpperCase();

                    if (ObjectsCompat.equals(country, deviceCountryCode)) {
                        matchValue = stringStringEntry.getValue();
                        break;
                    }

                    if (ObjectsCompat.equals(country, OTHER_COUNTRY)) {
                        matchValue = stringStringEntry.getValue();
                    }
                }
                return matchValue;
            }

            return -1;
        }

        /**
         * 解析Json
         */
        public static void parseAppOpenBaseJson(boolean record) {
            // Needs userValueEventList, so it runs after parseCustomEventConfig. With no list, the
            // map keeps whatever it held before.
            try {
                if (userValueEventList == null) {
                    return;
                }
                for (int i = 0; i < userValueEventList.size(); i++) {
                    UserValueEvent userValueEvent =
                            userValueEventList.get(i);
                    if (userValueEvent == null) {
                        continue;
                    }
                    final List<CustomEventCondition> customEventConditions =
                            userValueEvent.getConditions();

                    if (customEventConditions == null) {
                        continue;
                    }

                    for (int j = 0; j < customEventConditions.size(); j++) {
                        CustomEventCondition customEventCondition =
                                customEventConditions.get(j);

                        if (customEventCondition == null) {
                            continue;
                        }

                        List<CustomEventConditionDetail> conditionDetails =
                                customEventCondition.getDetailList();
                        // A condition without a detail list is skipped.
                        if (conditionDetails == null) {
                            continue;
                        }
                        for (int k = 0; k < conditionDetails.size(); k++) {
                            CustomEventConditionDetail conditionDetail =
                                    conditionDetails.get(k);
                            if (conditionDetail == null) {
                                continue;
                            }

                            String conditionBehavior = conditionDetail.getBehavior();

                            if (ObjectsCompat.equals(conditionBehavior,
                                    BehaviorTypeValue.APP_OPEN)) {
                                Map<String, Double> dataAsMapStrDouble =
                                        conditionDetail.getDataAsMapStrDouble();
                                if (dataAsMapStrDouble != null) {
                                    final String eventName = userValueEvent.getEventName();
                                    final String eventId = customEventCondition.getEventId();
                                    // If one condition has several app_open details, the map of
                                    // the last one processed is the one kept for this key.
                                    String key = eventName + eventId;
                                    if (!TextUtils.isEmpty(key)) {
                                        appOpenBaseGroupMap.put(key, dataAsMapStrDouble);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 解析Json
         */
        public static void parseCustomEventConfig(boolean record) {
            // Reads the remote value with a null default, so null means remote config has no such
            // key.
            try {

                String userValue =
                        FirebaseAdManager.getInstance().getString(KEY_USER_VALUE_CONFIG,
                                null);
                // When record is true, the fetched value is saved as is, before the null fallback
                // below, so the saved copy follows what remote config returned.
                if (record) {
                    CustomEventSpHelper.recordCustomEventConfig(userValue);
                }
                // Falls back to the last saved config only when remote config returned null; an
                // empty remote string does not fall back and ends the parse.
                if (userValue == null) {
                    userValue = CustomEventSpHelper.getCustomEventConfig();
                }
                if (TextUtils.isEmpty(userValue)) {
                    DebugLog.logD(TAG, "parseUserValueConfig = empty");
                    return;
                }

                DebugLog.logD(TAG, "parseUserValueConfig = " + userValue);

                Gson gson = new Gson();
                // The list is replaced only if fromJson returns; a JSON error throws first and
                // leaves the previous list in place.
                userValueEventList =
                        gson.fromJson(userValue, new TypeToken<List<UserValueEvent>>() {
                        }.getType());
                // A literal JSON null or an empty array leaves the list null or empty, which
                // shouldRecord treats as "do not log".
                if (userValueEventList == null || userValueEventList.isEmpty()) {
                    CustomUserValueUtils.logConfigError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After a parse exception, the error event is sent only when no earlier list
                // exists to keep working with.
                if (userValueEventList == null) {
                    DebugLog.logD(TAG, "parseCustomEventConfig exception catch");
                    CustomUserValueUtils.logConfigError();
                }
            }
        }

        /**
         * The order matters: both map builders walk the list that parseCustomEventConfig loads, so
         * calling them first would use the previous list, or none.
         */
        public static void parseJson(boolean record) {
            parseCustomEventConfig(record);
            parseLtvThresholdJson(record);
            parseAppOpenBaseJson(record);
        }

        /**
         * 解析Json
         */
        public static void parseLtvThresholdJson(boolean record) {
            // Mirror of parseAppOpenBaseJson for "ltv" details, filling ltvGroupMap instead.
            try {
                if (userValueEventList == null) {
                    return;
                }
                for (int i = 0; i < userValueEventList.size(); i++) {
                    UserValueEvent userValueEvent =
                            userValueEventList.get(i);
                    if (userValueEvent == null) {
                        continue;
                    }
                    final List<CustomEventCondition> customEventConditions =
                            userValueEvent.getConditions();

                    if (customEventConditions == null) {
                        continue;
                    }

                    for (int j = 0; j < customEventConditions.size(); j++) {
                        CustomEventCondition customEventCondition =
                                customEventConditions.get(j);

                        if (customEventCondition == null) {
                            continue;
                        }

                        List<CustomEventConditionDetail> conditionDetails =
                                customEventCondition.getDetailList();
                        if (conditionDetails == null) {
                            continue;
                        }
                        for (int k = 0; k < conditionDetails.size(); k++) {
                            CustomEventConditionDetail conditionDetail =
                                    conditionDetails.get(k);
                            if (conditionDetail == null) {
                                continue;
                            }

                            String conditionBehavior = conditionDetail.getBehavior();

                            if (ObjectsCompat.equals(conditionBehavior,
                                    BehaviorTypeValue.LIFE_TIME_VALUE)) {
                                Map<String, Double> dataAsMapStrDouble =
                                        conditionDetail.getDataAsMapStrDouble();
                                if (dataAsMapStrDouble != null) {
                                    final String eventName = userValueEvent.getEventName();
                                    final String eventId = customEventCondition.getEventId();
                                    String key = eventName + eventId;
                                    if (!TextUtils.isEmpty(key)) {
                                        ltvGroupMap.put(key, dataAsMapStrDouble);
                                    }
                                }


                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
