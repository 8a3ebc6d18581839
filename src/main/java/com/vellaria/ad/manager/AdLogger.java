/*
 * Builds Firebase Analytics bundles for each stage of an ad's life (request, load, show, click,
 * close, reward, paid revenue) and sends them. Revenue and first-show events also go to
 * FacebookLoggerManager, AppsFlyerLoggerManager, CustomUserValueUtils and an optional reportUtils
 * hook. Paid revenue from logAdPaidEvent and loadPurchaseAdPaidEvent is added to running totals in
 * one lazily opened SharedPreferences file. There, small sums are flushed once they reach a
 * threshold, and tiered events are sent once per day or once per install window. The public static
 * threshold array and the adrEvents, adr24Events and adr48Events lists are read at call time, so
 * callers assign them before revenue arrives.
 */
package com.vellaria.ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.customuservalue.CustomUserValueUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdLogger {
    private static final String TAG = "AdLogger";
    /**
     * Read only by recordInstallTime, so setIsUpdateUser must run before the first
     * recordInstallTime call to have any effect on the stored install time.
     */
    private static boolean isUpdateUser = false;
    /**
     * Index 0 to 4 maps to the Top50Percent to Top10Percent one-day events in
     * logAdRevenueCPAOneDayEvent. Entries are zero until assigned, and that method returns early
     * when the array is null or shorter than five.
     */
    public static double[] adsLTVThreshold = new double[5];
    /**
     * Optional hook; logRevenueEvent calls it only when it is non-null.
     */
    public static SimpleReportUtil reportUtils;
    /**
     * Each bean keeps its own running total in the preferences file, stored under its event name;
     * logAdRevenueForUAC skips beans marked single.
     */
    public static ArrayList<AdrConfigBean> adrEvents;
    /**
     * Tiered list. The first bean's event name is the shared cache key, and its time limit, in
     * hours since install, gates the whole list.
     */
    public static ArrayList<AdrConfigBean> adr24Events;

    /**
     * Handled exactly like adr24Events, with its own key, level and time window taken from its
     * first bean.
     */
    public static ArrayList<AdrConfigBean> adr48Events;

    /**
     * AD_LOADED and AD_SHOW are shared by success and failure logging; the rows are told apart by
     * error_code and ad_network.
     */
    public static class Event {
        public static final String AD_IMPRESSION_REVENUE = "ad_impression_revenue";
        public static final String AD_REQUEST = "ad_request";
        public static final String AD_LOADED = "ad_loaded";
        public static final String AD_SHOW = "ad_show";
        public static final String AD_CLICK = "ad_click_event";
        public static final String AD_REWARDED_COMPLETE = "ad_rewarded_complete";
        public static final String AD_HIGH_REVENUE = "ad_high_revenue";
        public static final String AD_FIRST_SHOW = "first_show_ad";
        public static final String AD_FEEDBACK = "ad_feedback";
        public static final String AD_CLOSE = "ad_close";
        public static final String IAP_START = "IapStart";//购买开始
        public static final String IAP_SUC = "IapSuccess";//购买成功
        public static final String IAP_FAIL = "IapFailed";//购买失败
    }

    /**
     * Bundle keys shared by the event methods below; the feedback events use REASON and ENABLE.
     */
    public static class Param {
        public static final String DEVICE_ID = "DeviceId";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String PRECISION_TYPE = "precision_type";
        public static final String AD_NETWORK = "ad_network";
        public static final String AD_FORMAT = "ad_format";
        public static final String PLACEMENT = "placement";
        public static final String AD_UNIT = "adunit";
        public static final String VIRTUAL_CURRENCY = "virtual_currency";
        public static final String ERROR_CODE = "error_code";
        public static final String AD_REQUEST_DURATION = "ad_duration";

        public static final String REASON = "Reason";
        public static final String ENABLE = "Enable";
        public static final String ERROR_MSG = "error_msg";
        public static final String IP = "IP";
        public static final String AD_HEADLINE = "ad_headline";
        public static final String AD_ICON = "ad_icon";
        public static final String AD_BODY = "ad_body";

        public static final String IAP_PRICE = "Price";
        public static final String PRODUCT_TYPE = "ProductType";
        public static final String SKU_ID = "SkuId";
        public static final String ORDER_ID = "OrderId";
        public static final String RECEIPT = "Receipt";
        public static final String ENTRANCE = "entrance";
    }

    /**
     * Values passed as adFormat; logShowEvent compares against the banner and native names to
     * decide whether to send show feedback.
     */
    public static class AdFormat {
        public static final String AD_FORMAT_INTERS = "InterstitialAd";
        public static final String AD_FORMAT_BANNER = "BannerAd";
        public static final String AD_FORMAT_OPEN_AD = "AppOpen";
        public static final String AD_FORMAT_REWARD = "RewardedAd";
        public static final String AD_FORMAT_INTERS_REWARD = "RewardedInterstitialAd";
        public static final String AD_FORMAT_NATIVE = "Native";
    }

    /**
     * Values meant for the reason argument of logAdFailFeedbackEvent.
     */
    public static class Reason {
        public static final String NO_FILL = "NoFill";
        public static final String INTERVAL_LIMIT = "IntervalLimit";
        public static final String INTERVAL_LIMIT_AND_NO_FILL = "IntervalLimitAndNoFill";
        public static final String RATE_LIMIT = "RateLimit";
        public static final String SHOW_FAIL = "ShowFail";
        public static final String BUSIN_LIMIT = "BusinLimit";

        public static final String REMOVE_ADS = "RemoveAds";
    }

    private static final String KEY_APP_INSTALL_TIME = "KEY_APP_INSTALL_TIME";
    private static final String KEY_TAICHI_Subs_TroasCache = "TaichiSubsTroasCache";
    private static final String KEY_TAICHI_TroasCache = "TaichiTroasCache";

    /**
     * Calendar-day running total of paid ad revenue, used for the one-day tiers.
     */
    private static final String KEY_TAICHI_TCPACache = "TaichitCPAOnedayAdRevenueCache";

    /**
     * Highest one-day tier index already reported today; -1 means none.
     */
    private static final String KEY_TAICHI_ONEDAY_Level = "TaichiOneDayAdLevel";
    /**
     * Last yyyyMMdd date seen by isNewDay.
     */
    private static final String KEY_TAICHI_DATE = "Taichi_Cache_DATE";

    private static final long ONE_HOUR = 3600000L;


    /**
     * Opened on the first getTaichiSP call and reused for every key afterwards.
     */
    private static SharedPreferences taichiSp = null;

    /**
     * Sends a bare ad_request event with format, placement and unit; no network is known before a
     * response exists.
     */
    public static void logAdRequestEvent(final String adFormat, final String placement, final String adUnit) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_REQUEST, bundle);
            DebugLog.logD(TAG, "logAdRequestEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same ad_loaded event as logLoadFailEvent, marking success with a fixed error code
     * and the network resolved from the response.
     */
    public static void logLoadSucEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit, final long duration) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            // -10000 is the success marker, so success rows can be separated from failure rows,
            // which carry the real SDK code.
            bundle.putInt(Param.ERROR_CODE, -10000);
            bundle.putLong(Param.AD_REQUEST_DURATION, duration);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_LOADED, bundle);
            DebugLog.logD(TAG, "logLoadSucEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logLoadFailEvent(final String adFormat, final String placement, final String adUnit, final int errorCode, long duration) {
        try {
            Bundle bundle = new Bundle();
            // No ResponseInfo exists on a failed load, so the network is sent empty rather than
            // resolved.
            bundle.putString(Param.AD_NETWORK, "");
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putInt(Param.ERROR_CODE, errorCode);
            bundle.putLong(Param.AD_REQUEST_DURATION, duration);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_LOADED, bundle);
            DebugLog.logD(TAG, "logLoadFailEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ad_show, then for full-screen formats a positive ad_feedback event, then the one-time
     * first_show_ad event.
     */
    public static void logShowEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit, final String entrance) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_SHOW, bundle);
            DebugLog.logD(TAG, "logShowEvent: " + bundle);
            // Only the banner and native names skip the feedback. Any other format string,
            // including null or an unknown one, still gets it.
            if (!(AdFormat.AD_FORMAT_BANNER.equals(adFormat) || AdFormat.AD_FORMAT_NATIVE.equals(adFormat))) {//原生广告和banner广告，不需要上传展示成功
                logAdSucFeedbackEvent(responseInfo, adFormat, placement, adUnit, entrance);
            }
            // logFirstShowEvent checks its own once-only flag, so calling it on every show sends
            // at most one event.
            logFirstShowEvent(responseInfo, adFormat, placement, adUnit, entrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logToShowEvent(String adFormat, String placement, String adUnit, String entrance) {

    }


    /**
     * Logs on the same ad_show event as a successful show, but with an error code and an empty
     * network. It does not trigger feedback or first-show logging.
     */
    public static void logShowFailEvent(final String adFormat, final String placement, final String adUnit, final String entrance, int errorCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, "");
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            bundle.putInt(Param.ERROR_CODE, errorCode);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_SHOW, bundle);
            DebugLog.logD(TAG, "logShowFailEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logClickEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit, final String entrance) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_CLICK, bundle);
            DebugLog.logD(TAG, "logClickEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCloseEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit, final String entrance) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_CLOSE, bundle);
            DebugLog.logD(TAG, "logShowEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes its value and currency from rewardItem; a null rewardItem throws inside the try, so
     * the event is dropped.
     */
    public static void logRewardedEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit,
                                        final String entrance, RewardItem rewardItem) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            // The reward amount is widened to a double for the value parameter.
            bundle.putDouble(Param.VALUE, rewardItem.getAmount());
            bundle.putString(Param.VIRTUAL_CURRENCY, rewardItem.getType());
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_REWARDED_COMPLETE, bundle);
            DebugLog.logD(TAG, "logRewardedEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告收入
     */
    public static void logRevenueEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit,
                                       final String entrance, final AdValue adValue) {
        // The value goes out in four directions: a Firebase event, the Facebook and AppsFlyer
        // managers, CustomUserValueUtils when enabled, and reportUtils when set.
        try {

            Bundle bundle = new Bundle();
            String adNetwork = getNetworkFromAd(responseInfo);
            bundle.putString(Param.AD_NETWORK, adNetwork);
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            // Converts micros to currency units; for example 1,250,000 micros gives 1.25.
            double revenue = adValue.getValueMicros() / 1_000_000.0;
            bundle.putDouble(Param.VALUE, revenue);
            bundle.putString(Param.CURRENCY, adValue.getCurrencyCode());
            bundle.putString(Param.PRECISION_TYPE, String.valueOf(adValue.getPrecisionType()));
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_IMPRESSION_REVENUE, bundle);
            // The Facebook manager receives the raw AdValue and does its own conversion.
            FacebookLoggerManager.getInstance().logRevenueEvent(adValue, adFormat);

            //Appsflyer 主动上传Adrevenue
            Map<String, Object> adrMap = new HashMap<>();
            adrMap.put("af_adrev_network_name", adNetwork);
            adrMap.put("adunit", adUnit);
            adrMap.put("af_adrev_ad_type", adFormat);
            adrMap.put("af_adrev_placement_id", placement);
            adrMap.put("af_currency", adValue.getCurrencyCode());
            // Recomputed here the same way as the revenue local, so both values match.
            adrMap.put("af_revenue", adValue.getValueMicros() / 1_000_000.0);
            AppsFlyerLoggerManager.getInstance().logAdRevenueEvent(adrMap);

            DebugLog.logD(TAG, "logRevenueEvent: " + bundle);

            // When enabled, logs the show up to three times: once as a plain ad_show, once more as
            // high_ad_show for the high-value interstitial units, and once under the mapped format
            // name if there is one.
            if (CustomUserValueUtils.isNeedLog()) {
                CustomUserValueUtils.recordLtv(revenue, adValue.getCurrencyCode());
                CustomUserValueUtils.logBehaviorEvent("ad_show", revenue, adValue.getCurrencyCode(), "ad_show");
                // ObjectsCompat.equals tolerates a null adUnit or a null configured unit id.
                if (ObjectsCompat.equals(adUnit, VellaRiaAd.sHighIntersId) || ObjectsCompat.equals(adUnit, VellaRiaAd.sHighRewardIntersId)) {
                    CustomUserValueUtils.logBehaviorEvent("ad_show", revenue, adValue.getCurrencyCode(), "high_ad_show");
                }
                // Formats with no mapping give an empty name, which skips the third behavior
                // event.
                String format = CustomUserValueUtils.getAdFormatBehavior(adFormat);
                if (!TextUtils.isEmpty(format)) {
                    CustomUserValueUtils.logBehaviorEvent("ad_show", revenue, adValue.getCurrencyCode(), format);
                }
            }

            // These params carry raw micros rather than the converted value, and entrance may be
            // null here, unlike in the bundle.
            if (reportUtils != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("adNetwork", adNetwork);
                params.put("adUnit", adUnit);
                params.put("adFormat", adFormat);
                params.put("adValueMicros", adValue.getValueMicros());
                params.put("adPrecisionType", String.valueOf(adValue.getPrecisionType()));
                params.put("entrance", entrance);
                reportUtils.onAdRevenueReport(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * sub ROAS归因
     */
    private static void logPurchaseAndAdROAS(Context context, double revenue) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences sp = getTaichiSP(context);
            SharedPreferences.Editor editor = sp.edit();

            float lastVal = sp.getFloat(KEY_TAICHI_Subs_TroasCache, 0);

            // Example: cache 0.004 plus 0.003 gives 0.007, which is stored; a later 0.005 makes
            // 0.012, which is sent, and the cache returns to 0.
            float val = (float) (lastVal + revenue);
            if (val >= 0.01) {
                DebugLog.logD("zzz purchaseAndAds val = " + val);
                LogPurchaseTaichiTroasAdRevenueEvent(val);
                editor.putFloat(KEY_TAICHI_Subs_TroasCache, 0f);
            } else {
                editor.putFloat(KEY_TAICHI_Subs_TroasCache, val);
            }

            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always labels the value as USD, whatever the source currency was.
     */
    private static void LogPurchaseTaichiTroasAdRevenueEvent(float value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putDouble(AdLogger.Param.VALUE, value);
            bundle.putString(AdLogger.Param.CURRENCY, "USD");
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Total_Buy_Ads_Revenue_001", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * firebase
     * ROAS归因
     */
    private static void logAdRevenueROAS(Context context, double revenue) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences sp = getTaichiSP(context);
            SharedPreferences.Editor editor = sp.edit();

            float lastVal = sp.getFloat(KEY_TAICHI_TroasCache, 0);

            float val = (float) (lastVal + revenue);
            if (val >= 0.01) {
                LogTaichiTroasFirebaseAdRevenueEvent(val);
                editor.putFloat(KEY_TAICHI_TroasCache, 0f);
            } else {
                editor.putFloat(KEY_TAICHI_TroasCache, val);
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase 上报
     */
    private static void LogTaichiTroasFirebaseAdRevenueEvent(float value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", value);
            bundle.putString("currency", "USD");
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Total_Ads_Revenue_001", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Keeps a calendar-day revenue total and reports each of the five tiers at most once per day.
     * Example: thresholds 0.05, 0.1, 0.2, 0.3, 0.5, stored total 0.08 and level 0. Revenue of 0.15
     * makes 0.23, which fires Top40 and Top30 but not Top20 (0.23 < 0.3), and the level becomes 2.
     */
    public static void logAdRevenueCPAOneDayEvent(Context context, double revenue) {
        if (context == null) return;

        try {
            if (adsLTVThreshold == null || adsLTVThreshold.length < 5) {
                return;
            }
            SharedPreferences sp = getTaichiSP(context);
            SharedPreferences.Editor editor = sp.edit();


            float lastVal_ = sp.getFloat(KEY_TAICHI_TCPACache, 0);
            int lastLevel = sp.getInt(KEY_TAICHI_ONEDAY_Level, -1);

            // isNewDay also saves today's date, so only the first call of a day resets the level.
            // The stale total is dropped by using 0 as the base.
            if (isNewDay(context)) {
                lastLevel = -1;
                lastVal_ = 0f;
                editor.putInt(KEY_TAICHI_ONEDAY_Level, -1);
            }
            DebugLog.logD("zzz", "lastLevel = " + lastLevel + ", revenue = " + revenue);
            // Keeps the total from before this call, so the crossing test can compare old and new
            // totals.
            float lastVal = lastVal_;

            float value = (float) (lastVal_ + revenue);

            // The total is saved before the tier check, so revenue keeps accumulating even after
            // all tiers have been reported.
            editor.putFloat(KEY_TAICHI_TCPACache, value);
            editor.apply();

            // Level 4 means Top10Percent was already sent today, so nothing more can fire.
            if (lastLevel >= 4) {
                return;
            }
            int curstage = -1;
            for (int i = 0; i < adsLTVThreshold.length; i++) {
                // A tier fires when it is above the stored level and the total moves from below
                // its threshold to at or above it. Several tiers can fire in one call.
                if (lastLevel < i && lastVal < adsLTVThreshold[i] && (value >= adsLTVThreshold[i])) {
                    Bundle bundle = new Bundle();
                    // The event value is the tier threshold, not the running total.
                    bundle.putDouble("value", adsLTVThreshold[i]);
                    bundle.putString("currency", "USD");
                    String event;
                    switch (i) {
                        case 0:
                            event = "AdLTV_OneDay_Top50Percent";
                            break;
                        case 1:
                            event = "AdLTV_OneDay_Top40Percent";
                            break;
                        case 2:
                            event = "AdLTV_OneDay_Top30Percent";
                            break;
                        case 3:
                            event = "AdLTV_OneDay_Top20Percent";
                            break;
                        default:
                            event = "AdLTV_OneDay_Top10Percent";
                            break;
                    }
                    DebugLog.logD("zzz", "打点TopXXPercent：" + event + ", adVal = " + value);
                    FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
                    // Ends as the highest index that fired, which becomes the new stored level.
                    curstage = i;
                }
            }
            if (curstage > -1) {
                editor.putInt(KEY_TAICHI_ONEDAY_Level, curstage);
                editor.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A null context falls back to the application context. The first call fixes the instance, and
     * contexts passed later are ignored.
     */
    private static SharedPreferences getTaichiSP(Context context) {
        if (context == null) {
            context = VellaRiaAd.applicationContext;
        }
        if (taichiSp == null) {
            taichiSp = context.getSharedPreferences("taichi_share_config", Context.MODE_PRIVATE);
        }

        return taichiSp;
    }

    /**
     * Compares the stored date with today's yyyyMMdd in the default locale and time zone, and
     * stores today's date when they differ.
     */
    private static boolean isNewDay(Context context) {
        try {
            SharedPreferences sp = getTaichiSP(context);
            boolean isNewDay = false;
            String oldDate = sp.getString(KEY_TAICHI_DATE, "");
            @SuppressLint("SimpleDateFormat") String newDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

            // Returns true on the very first call, when no date is stored yet, and on any date
            // change.
            if (TextUtils.isEmpty(oldDate) || oldDate != null && !oldDate.equalsIgnoreCase(newDate)) {
                isNewDay = true;
            }
            if (isNewDay) {
                sp.edit().putString(KEY_TAICHI_DATE, newDate).apply();
            }
            return isNewDay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached after an exception, which is then treated as a new day.
        return true;

    }

    private boolean isInLimitHours(Context context, int limitHours) {
        long installTime = getInstallTime(context);
        return installTime > 0 && System.currentTimeMillis() - installTime < limitHours * ONE_HOUR;
    }


    /**
     * Writes only while no time is stored (0), so the first call fixes the install time
     * permanently.
     */
    public static void recordInstallTime(Context context) {
        if (getInstallTime(context) == 0) {
            if (isUpdateUser) {
                // updated users get an install time one hour in the past
                getTaichiSP(context).edit().putLong(KEY_APP_INSTALL_TIME, System.currentTimeMillis() - ONE_HOUR).apply();
            } else {
                getTaichiSP(context).edit().putLong(KEY_APP_INSTALL_TIME, System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Affects only install times recorded after this call.
     */
    public static void setIsUpdateUser(boolean isUpdate) {
        isUpdateUser = isUpdate;
    }

    /**
     * Pass null to stop the revenue callback.
     */
    public static void setReportUtils(SimpleReportUtil utils) {
        reportUtils = utils;
    }

    public static class SimpleReportUtil implements ThirdReportUtils {

        @Override
        public void onAdRevenueReport(Map<String, Object> params) {

        }
    }

    /**
     * Callback contract for the revenue params map built in logRevenueEvent.
     */
    public interface ThirdReportUtils {
        void onAdRevenueReport(Map<String, Object> params);
    }

    /**
     * UAC接收上报
     */
    private static void LogAdRevenueEventForUAC(double value, String event, boolean single, int timeouts) {
        try {
            if (TextUtils.isEmpty(event))
                return;
            Bundle bundle = new Bundle();
            bundle.putDouble("value", value);
            bundle.putString("currency", "USD");
            bundle.putBoolean("single_event", single);
            bundle.putFloat("multi_shots_rate", 1f);
            bundle.putInt("time_limit", timeouts);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Positive ad_feedback sent from logShowEvent for full-screen formats, with Enable set to true
     * and the ad's details.
     */
    private static void logAdSucFeedbackEvent(ResponseInfo responseInfo, String adFormat, String placement, String adUnit, String entrance) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Param.ENABLE, true);
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FEEDBACK, bundle);
            DebugLog.logD(TAG, "logFeedbackEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative ad_feedback with Enable set to false and a reason, usually one of the Reason
     * constants; no ad details are attached.
     */
    public static void logAdFailFeedbackEvent(String entrance, String reason) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Param.ENABLE, false);
            bundle.putString(Param.REASON, reason);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FEEDBACK, bundle);
            DebugLog.logD(TAG, "logFeedbackEvent: " + bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends first_show_ad to Firebase and AppsFlyerLoggerManager only while AdStatusHelper reports
     * that no ad has been shown yet.
     */
    public static void logFirstShowEvent(final ResponseInfo responseInfo, final String adFormat, final String placement, final String adUnit, final String entrance) {
        try {
            if (!AdStatusHelper.isFirstShowAd()) {
                return;
            }
            // The flag is recorded before anything is sent, so if sending throws afterwards, the
            // first-show event is not retried.
            AdStatusHelper.recordFirstShowAd();

            Bundle bundle = new Bundle();
            bundle.putString(Param.AD_NETWORK, getNetworkFromAd(responseInfo));
            bundle.putString(Param.AD_FORMAT, adFormat);
            bundle.putString(Param.PLACEMENT, placement);
            bundle.putString(Param.AD_UNIT, adUnit);
            bundle.putString(Param.ENTRANCE, entrance == null ? "" : entrance);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(Event.AD_FIRST_SHOW, bundle);
            DebugLog.logD(TAG, "logFirstShowEvent: " + bundle);

            Map<String, Object> rhMap = new HashMap<>();
            rhMap.put("af_adrev_network_name", getNetworkFromAd(responseInfo));
            rhMap.put("af_adrev_ad_type", adFormat);
            rhMap.put("af_adrev_placement_id", placement);
            rhMap.put("adunit", adUnit);
            rhMap.put("entrance", entrance == null ? "" : entrance);
            AppsFlyerLoggerManager.getInstance().logAdFirstShowEvent(rhMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event with an empty bundle.
     */
    public static void logEvent(String eventName) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the no-bundle overload, a null bundle sends nothing.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        if (bundle != null) {
            try {
                FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logEvent(String eventName, String key, String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String eventName, String key_1, String value_1, String key_2, String value_2) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key_1, value_1);
            bundle.putString(key_2, value_2);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pair goes through fillEventBundle, so long values are split. Exceptions here are
     * dropped without printing.
     */
    @SafeVarargs
    public static void logEvent(String eventName, Pair<String, String>... origin) {
        try {
            Bundle bundle = new Bundle();
            for (Pair<String, String> pair : origin) {
                fillEventBundle(bundle, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reads alternating key and value arguments. A trailing key without a value is dropped; for
     * example ("a","1","b") sends only a=1.
     */
    public static void logEvent(String eventName, String... origin) {
        try {
            Bundle bundle = new Bundle();
            for (int i = 0; i < origin.length / 2; i++) {
                String key = origin[i * 2];
                if (origin.length > i * 2 + 1) {
                    // String.valueOf turns a null value into the text "null" rather than a null
                    // entry.
                    fillEventBundle(bundle, key, String.valueOf(origin[i * 2 + 1]));
                }
            }
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values longer than 100 characters are split across numbered keys. For example, 250
     * characters under "ref" become ref (0 to 99), ref1 (100 to 199) and ref2 (200 to 249).
     */
    private static void fillEventBundle(Bundle bundle, String keyPrefix, String value) {
        if (value != null && value.length() > 100) {
            ArrayList<String> valueList = getSplitRefStrList(value);
            for (int i = 0; i < valueList.size(); i++) {
                if (i == 0) {
                    bundle.putString(keyPrefix, valueList.get(i));
                } else {
                    bundle.putString(keyPrefix + i, valueList.get(i));
                }
            }
        } else {
            bundle.putString(keyPrefix, value);
        }
    }

    /**
     * Cuts off at most 100 full chunks of 100 characters; whatever remains after that is added as
     * one last piece, however long.
     */
    private static ArrayList<String> getSplitRefStrList(String ref) {
        ArrayList<String> refs = new ArrayList<>();
        try {
            int index = 0;
            while (ref.length() > 100 && index < 100) {
                refs.add(ref.substring(0, 100));
                ref = ref.substring(100);
                index++;
            }
            // An empty remainder is not added, so a 200-character string gives exactly two chunks.
            if (!TextUtils.isEmpty(ref)) {
                refs.add(ref);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refs;
    }

    /**
     * Maps the mediation adapter class name to a short network label by substring. A null response
     * or empty name gives "AdmobDefault", and an unmatched name is returned as the raw class name.
     */
    public static String getNetworkFromAd(ResponseInfo adInfo) {
        if (adInfo == null) {
            return "AdmobDefault";
        }
        String name = adInfo.getMediationAdapterClassName();
        if (TextUtils.isEmpty(name)) {
            return "AdmobDefault";
        }
        if (name.contains("AdMobAdapter")) {
            return "Admob";
        }
        if (name.contains("FacebookMediationAdapter")) {
            return "Facebook";
        }
        if (name.contains("AdColonyMediationAdapter")) {
            return "AdColony";

        }
        if (name.contains("AppLovinMediationAdapter")) {
            return "Applovin";

        }
        if (name.contains("UnityMediationAdapter")) {
            return "Unity";
        }
        if (name.contains("PangleMediationAdapter")) {
            return "Pangle";
        }
        if (name.contains("MintegralMediationAdapter")) {
            return "Mintegral";
        }
        // These two cases reassign name instead of returning, which reaches the same final return.
        if (name.contains("VungleMediationAdapter")) {
            name = "LiftoffVungle";
        } else if (name.contains("IronSourceMediationAdapter")) {
            name = "IronSource";
        }
        return name;
    }

    /**
     * Returns 0 when recordInstallTime has never stored a value.
     */
    public static long getInstallTime(Context context) {
        return getTaichiSP(context).getLong(KEY_APP_INSTALL_TIME, 0);
    }

    public static boolean getIsUpdateUser() {
        return isUpdateUser;
    }

    /**
     * Uses the AdValue when present and otherwise the given revenue. It returns early only when
     * there is no AdValue and the revenue is not positive.
     */
    public static void loadPurchaseAdPaidEvent(AdValue adValue, double revenue) {

        if (adValue == null && revenue <= 0) {
            return;
        }

        try {
            revenue = (adValue == null) ? revenue : adValue.getValueMicros() / 1_000_000.0;
            DebugLog.logD("zzz loadPurchaseAd = " + revenue + ", isAd = " + (adValue != null));
            logPurchaseAndAdROAS(VellaRiaAd.applicationContext, revenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends Ad_Impression_Revenue and then feeds the same converted value to the one-day tiers,
     * the ROAS flush and the install-window passes, in that order. The currency is always labeled
     * USD.
     */
    public static void logAdPaidEvent(AdValue adValue, String adNetwork) {
        if (adValue == null) return;
        try {
            Bundle bundle = new Bundle();
            double revenue = adValue.getValueMicros() / 1_000_000.0;
            bundle.putDouble(AdLogger.Param.VALUE, revenue);
            bundle.putString(AdLogger.Param.CURRENCY, "USD");
            // microsPrice holds the raw micros widened to a double.
            bundle.putDouble("microsPrice", adValue.getValueMicros());
            bundle.putString("precisionType", String.valueOf(adValue.getPrecisionType()));
            bundle.putString("adNetwork", adNetwork);
            FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext).logEvent("Ad_Impression_Revenue", bundle);

            DebugLog.logD("zzz logAdPaidEvent = " + revenue + ", isAd = true");
            logAdRevenueCPAOneDayEvent(VellaRiaAd.applicationContext, revenue);
            logAdRevenueROAS(VellaRiaAd.applicationContext, revenue);

            logAdRevenueForUAC(VellaRiaAd.applicationContext, revenue);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //UAC
    private static void logAdRevenueForUAC(Context context, double revenue) {
        if (context == null) return;

        try {

            SharedPreferences sp = getTaichiSP(context);
            SharedPreferences.Editor editor = sp.edit();

            try {
                if (adrEvents != null && !adrEvents.isEmpty()) {
                    for (int i = 0; i < adrEvents.size(); i++) {
                        AdrConfigBean bean = adrEvents.get(i);
                        String key = bean.getEventName();
                        float lastVal_ = sp.getFloat(key, 0);
                        float value = (float) (lastVal_ + revenue);
                        // Beans marked single are skipped here and are only reported through the
                        // tiered lists.
                        if (bean.isSingleEvent()) {
                            continue;
                        }
                        // Example: threshold 0.1 and cache 0.07 plus revenue 0.05 gives 0.12,
                        // which sends 0.12 and resets that bean's cache to 0.
                        if (value >= bean.getValueThreshold()) {
                            LogAdRevenueEventForUAC(value, key, bean.isSingleEvent(), bean.getTimeLimit());
                            DebugLog.logD("zzz ac30 roi curCache = " + value + ", curVal = " + revenue + ", event = " + key);
                            editor.putFloat(key, 0f);

                        } else {
                            editor.putFloat(key, value);
                        }
                        editor.apply();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a recorded install time this is 0, so the elapsed time equals the current
            // epoch time and falls outside any realistic window.
            long installTime = getInstallTime(context);
            long currentTime = System.currentTimeMillis();
            if (adr24Events != null && !adr24Events.isEmpty()) {
                final int time = adr24Events.get(0).getTimeLimit();

                // The window is in hours; a limit of 24 allows up to 86,400,000 ms after install.
                if (currentTime - installTime > 0 && currentTime - installTime < time * 3600000L) {
                    DebugLog.logD("zzz adr24hours event...");
                    recordAC25AdrEventLimit(context, revenue, adr24Events);
                }
            }

            if (adr48Events != null && !adr48Events.isEmpty()) {
                final int time = adr48Events.get(0).getTimeLimit();
                if (currentTime - installTime > 0 && currentTime - installTime < time * 3600000L) {
                    DebugLog.logD("zzz adr48hours event...");
                    recordAC25AdrEventLimit(context, revenue, adr48Events);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first bean's event name is both the running-total key and the suffix of its level key.
     * Thresholds work as in the one-day tiers, but the total never resets by date.
     */
    private static void recordAC25AdrEventLimit(Context context, double revenue, ArrayList<AdrConfigBean> adrEvents) {
        try {
            if (context == null || adrEvents == null || adrEvents.isEmpty()) {
                return;
            }
            SharedPreferences sp = getTaichiSP(context);
            SharedPreferences.Editor editor = sp.edit();
            String key = adrEvents.get(0).getEventName();
            String levelKey = "last_level_" + key;
            int lastLevel = sp.getInt(levelKey, -1);

            float lastVal = sp.getFloat(key, 0);

            float value = (float) (lastVal + revenue);
            DebugLog.logD("zzz", "AC25 event lastLevel = " + lastLevel + ", revenue = " + revenue + ", lastVal = " + lastVal);

            // The total is stored before the level check, so it keeps growing after every tier has
            // fired.
            editor.putFloat(key, value);
            editor.apply();

            // Every tier is already reported, so the call only accumulates.
            if (lastLevel >= adrEvents.size() - 1) {
                return;
            }
            int curstage = -1;
            String event;
            for (int i = 0; i < adrEvents.size(); i++) {
                // Only tiers above the stored level are checked, and each can fire once, when the
                // total crosses its threshold.
                if (lastLevel < i) {
                    AdrConfigBean bean = adrEvents.get(i);
                    if (lastVal < bean.getValueThreshold() && (value >= bean.getValueThreshold())) {
                        event = bean.getEventName();
                        DebugLog.logD("zzz", "打点AC25：" + event + ", adVal = " + value);
                        // Unlike the one-day tiers, the value sent is the running total, not the
                        // threshold.
                        LogAdRevenueEventForUAC(value, event, bean.isSingleEvent(), bean.getTimeLimit());

                        curstage = i;
                    }
                }
            }
            // The highest tier that fired in this call becomes the new stored level.
            if (curstage > -1) {
                editor.putInt(levelKey, curstage);
                editor.apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
