/*
 * Classifies an install's attribution from AppsFlyer conversion data into one of a fixed set of
 * channel labels, hands the label to SpHelper for storage and reports it through AdLogger.
 * handleAfMediaSource registers a conversion listener only while SpHelper holds no channel, and
 * both that listener's success callback and handleAfData funnel into handleMediaSource.
 * handleMediaSource checks the stored channel again, reads af_status and media_source, and lets
 * recordMediaSource map the source by substring. The start time taken before each attribution
 * request travels with the data so calAfGetDataTime can bucket the delay in seconds.
 * handleDeepLink pulls a deep link value for first-launch non-organic data, handleCampaignData
 * logs campaign fields, and stopAfRegister removes the listener.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.vellaria.ad.manager.AdLogger;
import com.vellaria.ad.manager.VellaRiaAd;

import java.util.Map;
import java.util.Objects;

/**
 * 有关AF的工具类，主要用于渠道归因的处理
 */
public class AfMediaSourceUtils {
    private static final String TAG = "AfMediaSourceUtils";

    /**
     * Channel labels that get stored and logged. recordMediaSource tests the first seven as
     * substrings in a fixed order. Organic and unknown are never matched that way: they are
     * written for an organic af_status and for an unmatched source.
     */
    public static final String AF_MEDIA_FACEBOOK = "facebook";
    public static final String AF_MEDIA_GOOGLE = "google";
    public static final String AF_MEDIA_KWAI = "kwai";//快手
    public static final String AF_MEDIA_TIKTOK = "tiktok";
    public static final String AF_MEDIA_MTG = "mintegral";
    public static final String AF_MEDIA_UNITY = "unity";
    public static final String AF_MEDIA_BIGO = "bigoads";
    public static final String AF_MEDIA_ORGANIC = "organic";//自然量
    public static final String AF_MEDIA_UNKNOWN = "unknown";//未知渠道

    //region 拉取AF渠道数据

    /**
     * 处理AF的数据
     *
     * @param conversionData AF返回的数据
     * @param handleMedia    是否给广告模块对用户进行归因
     * @param handleCamp     是否处理campaign相关数据
     */
    public static void handleAfData(Context context, Map<String, Object> conversionData
            , boolean handleMedia, boolean handleCamp) {
        // The application context from VellaRiaAd wins over the argument. If both are null,
        // nothing is done, and that includes the campaign logging below.
        context = VellaRiaAd.applicationContext == null ? context : VellaRiaAd.applicationContext;
        if (context == null) {
            return;
        }

        //处理用户的归因
        if (handleMedia) {
            // The timer starts here, right before handling, so data passed in directly almost
            // always yields the delay bucket "0".
            long startTime = System.currentTimeMillis();
            handleMediaSource(context, conversionData, startTime);
        }

        //是否处理Campaign相关数据的上报
        if (handleCamp) {
            // Runs independently of handleMedia, so campaign fields are logged even when a channel
            // is already stored.
            handleCampaignData(conversionData);
        }
    }

    /**
     * 获取AppsFlyer下载来源，未记录过渠道时注册AF转化数据回调
     */
    public static void handleAfMediaSource(Context context) {
        try {
            context = VellaRiaAd.applicationContext == null ? context : VellaRiaAd.applicationContext;
            if (context == null) {
                return;
            }
            // TextUtils.isEmpty treats both null and "" as "no channel yet", and only then is a
            // listener registered.
            if (TextUtils.isEmpty(SpHelper.getKeyAfMediaSource(context))) {
                //还未记录AF渠道
                long startTime = System.currentTimeMillis();
                // The lambda-style anonymous class needs an effectively final variable, and
                // context was reassigned above, so it gets a copy.
                Context finalContext = context;

                AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        handleMediaSource(finalContext, conversionData, startTime);
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        // The error text is cut to its first 99 characters for the event, so a
                        // 150-character message logs characters 0 to 98. A null or empty message
                        // logs "".
                        AdLogger.logEvent("AfMediaSource", "onConversionDataFail",
                                !TextUtils.isEmpty(errorMessage) ? (errorMessage.length() > 99 ? errorMessage.substring(0, 99) : errorMessage) : "");
                        DebugLog.logE(TAG, "AF获取转化数据出错: " + errorMessage);
                    }

                    // App-open attribution data is ignored, so deep-link opens never set the
                    // channel.
                    @Override
                    public void onAppOpenAttribution(Map<String, String> conversionData) {

                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        AdLogger.logEvent("AfMediaSource", "onAttributionFailure",
                                !TextUtils.isEmpty(errorMessage) ? (errorMessage.length() > 99 ? errorMessage.substring(0, 99) : errorMessage) : "");
                        DebugLog.logE(TAG, "获取归因数据出错: " + errorMessage);
                    }
                });
            } else {
                DebugLog.logD(TAG, "AF 渠道：" + SpHelper.getKeyAfMediaSource(context));
            }
        } catch (Exception e) {
            // Exceptions are swallowed, so a failed registration leaves no channel stored and a
            // later call tries again.
            e.printStackTrace();
        }
    }

    /**
     * 获取向AppsFlyer回调数据花费的时间
     *
     * @param startTime 请求AF回调的开始时间
     */
    private static String calAfGetDataTime(long startTime) {
        // Integer division truncates to whole seconds, so 10.9 s gives "10", 12 s gives "11-15",
        // exactly 15 s still gives "11-15" and 16 s gives "15+".
        long timeDelta = (System.currentTimeMillis() - startTime) / 1000;
        return timeDelta > 15 ? "15+" : (timeDelta > 10 ? "11-15" : (timeDelta + ""));
    }

    public static void handleMediaSource(Context context, Map<String, Object> conversionData, long startTime) {
        try {
            context = VellaRiaAd.applicationContext == null ? context : VellaRiaAd.applicationContext;
            if (context == null) {
                return;
            }
            //已经记录过渠道
            if (!TextUtils.isEmpty(SpHelper.getKeyAfMediaSource(context))) {
                DebugLog.logD(TAG, "AF 渠道：" + SpHelper.getKeyAfMediaSource(context));
                return;
            }

            //注册AF回调的时间差
            String value = calAfGetDataTime(startTime);
            if (conversionData != null) {
                // The cast throws if af_status holds a non-String. The catch below then swallows
                // it, and nothing is recorded or logged.
                String afStatus = (String) conversionData.get("af_status");
                if (afStatus != null) {
                    // The match ignores case, so "Organic" and "organic" both count. Any other
                    // non-null status, such as "Non-organic", goes to the media-source path.
                    if (afStatus.toLowerCase().equals("organic")) {
                        //归因于自然量
                        DebugLog.logD(TAG, "AF 自然量");
                        SpHelper.recordAfMediaSource(context, AF_MEDIA_ORGANIC);
                        AdLogger.logEvent("AfMediaSource", AF_MEDIA_ORGANIC, value);
                    } else {
                        //非自然量
                        String mediaSource = (String) conversionData.get("media_source");
                        if (mediaSource != null) {
                            recordMediaSource(context, mediaSource, value);
                        } else {
                            // With no media_source, nothing is stored, so the next conversion
                            // callback can still classify the user.
                            AdLogger.logEvent("AfMediaSource", "media_null", value);
                            DebugLog.logE(TAG, "AF获取转化数据的mediaSource为null");
                        }
                    }
                } else {
                    AdLogger.logEvent("AfMediaSource", "status_null", value);
                    DebugLog.logE(TAG, "AF获取转化数据的afStatus为null");
                }
            } else {
                AdLogger.logEvent("AfMediaSource", "data_null", value);
                DebugLog.logE(TAG, "AF获取转化数据为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 针对渠道，进行判断处理后并记录
     *
     * @param media AF返回的media_source
     * @param time  获取AF数据花费的时间
     */
    private static void recordMediaSource(Context context, String media, String time) {
        // media is lowercased, so a null check is needed even though the only caller already
        // filters null.
        if (media == null) {
            return;
        }
        context = VellaRiaAd.applicationContext == null ? context : VellaRiaAd.applicationContext;
        if (context == null) {
            return;
        }

        // Lowercasing makes the substring tests ignore case, and the first match wins. "Facebook
        // Ads" matches facebook, and any source containing "google" is labelled google even if it
        // also contains a later keyword.
        media = media.toLowerCase();
        if (media.contains(AF_MEDIA_GOOGLE)) {
            DebugLog.logD(TAG, "AF google 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_GOOGLE);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_GOOGLE, time);
        } else if (media.contains(AF_MEDIA_FACEBOOK)) {
            DebugLog.logD(TAG, "AF facebook 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_FACEBOOK);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_FACEBOOK, time);
        } else if (media.contains(AF_MEDIA_KWAI)) {
            DebugLog.logD(TAG, "AF kwai 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_KWAI);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_KWAI, time);
        } else if (media.contains(AF_MEDIA_TIKTOK)) {
            DebugLog.logD(TAG, "AF tiktok 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_TIKTOK);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_TIKTOK, time);
        } else if (media.contains(AF_MEDIA_MTG)) {
            DebugLog.logD(TAG, "AF mintegral 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_MTG);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_MTG, time);
        } else if (media.contains(AF_MEDIA_UNITY)) {
            DebugLog.logD(TAG, "AF unity 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_UNITY);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_UNITY, time);
        } else if (media.contains(AF_MEDIA_BIGO)) {
            DebugLog.logD(TAG, "AF bigo 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_BIGO);
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_BIGO, time);
        } else {
            DebugLog.logD(TAG, "AF unknown 渠道");
            SpHelper.recordAfMediaSource(context, AF_MEDIA_UNKNOWN);
            // The raw source is kept for unknown channels, cut to 90 characters and joined with
            // the delay bucket. For example, "snapchat_int" with a 3-second delay logs
            // "snapchat_int??3".
            String param = !TextUtils.isEmpty(media) ? (media.length() > 90 ? media.substring(0, 90) : media) : "";
            param += "??" + time;
            AdLogger.logEvent("AfMediaSource", AF_MEDIA_UNKNOWN, param);
        }
    }

    /**
     * 判断用户是否是自然量
     */
    public static boolean isOrganicUser(Context context) {
        // With no stored channel, either before attribution arrives or after it failed, the user
        // counts as organic. A stored "unknown" counts as non-organic.
        String media = SpHelper.getKeyAfMediaSource(context);
        if (TextUtils.isEmpty(media)) {
            return true;
        } else {
            return ObjectsCompat.equals(media, AF_MEDIA_ORGANIC);
        }
    }
    //endregion


    //region 处理AF的Deep Links

    /**
     * 首次启动的非自然量用户，返回AF的deep_link_value，否则返回空字符串
     */
    @NonNull
    public static String handleDeepLink(Map<String, Object> conversionData) {
        try {
            // requireNonNull throws when af_status is missing, and a null map throws as well. Both
            // are caught and yield "". The status must equal "Non-organic" exactly, including
            // case.
            String AFStatus = (String) Objects.requireNonNull(conversionData.get("af_status")).toString();
            if (AFStatus.equals("Non-organic")) {
                // toString makes both a Boolean true and the string "true" compare equal to
                // "true". A missing key throws and ends in "".
                String isFirstLaunch = (String) (Objects.requireNonNull(conversionData.get("is_first_launch"))).toString();
                if (isFirstLaunch.equals("true")) {
                    if (conversionData.containsKey("deep_link_value")) {
                        Object deepLinkValueObj = conversionData.get("deep_link_value");
                        // A key present with a null value falls through to the empty-string
                        // result.
                        if (deepLinkValueObj != null) {
                            String deepLinkValue = deepLinkValueObj.toString();
                            DebugLog.logD("AFAppLink", "deeplink = " + deepLinkValue);
                            return deepLinkValue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    //endregion


    //region 针对广告投放的数据，记录好Campaign相关信息并上报

    public static void handleCampaignData(Map<String, Object> conversionData) {
        try {
            //campaign相关
            Object mediaObj = conversionData.get("media_source");
            Object campaignObj = conversionData.get("campaign");
            Object campaignIdObj = conversionData.get("campaign_id");
            Object afAdsetObj = conversionData.get("adset");
            Object afAdsetIdObj = conversionData.get("adset_id");
            Object afAdGroupObj = conversionData.get("adgroup");
            Object afAdGroupIdObj = conversionData.get("adgroup_id");
            if (mediaObj != null || campaignObj != null || campaignIdObj != null
                    || afAdsetObj != null || afAdsetIdObj != null || afAdGroupObj != null || afAdGroupIdObj != null) {
                AdLogger.logEvent("AppsFlyerConversion", "mediaSource", String.valueOf(mediaObj)
                        , "campaign", String.valueOf(campaignObj)
                        , "campaignId", String.valueOf(campaignIdObj)
                        , "adSet", String.valueOf(afAdsetObj)
                        , "adSetId", String.valueOf(afAdsetIdObj)
                        , "adGroup", String.valueOf(afAdGroupObj)
                        , "adGroupId", String.valueOf(afAdGroupIdObj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //取消注册AF回调接口
    public static void stopAfRegister() {
        try {
            // Removes whatever conversion listener is registered on the shared AppsFlyerLib
            // instance, including the one set by handleAfMediaSource.
            AppsFlyerLib.getInstance().unregisterConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
