/*
 * Static routing for interstitial display across three managers in priority order:
 * SplashAdManager, then BidIntersAdManager, then LowIntersAdManager as a guarantee fallback.
 * IntersAdHelper's per-activity no-fill counter controls when the fallback is preloaded or shown.
 * The rate-limited variants first ask BidIntersAdManager.shouldShow. A refusal there counts a
 * blocked try, and showInterstitialAd also logs a feedback reason. A successful choice resets the
 * no-fill counter, and an empty result increments it and triggers reloads.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.IntersAdHelper;

public final class BidIntersAdUtils {
    /**
     * Returns true when any of the three sources could show. When the limiter refuses, it also
     * records a blocked try, so calling this is not free of side effects.
     */
    public static boolean canShowIntersAd(Activity activity){
        // 限制频率
        if (BidIntersAdManager.getInstance().shouldShow()) {
            if (SplashAdManager.getInstance().canShowNoLimit()) {
                return true;
            }
            if (BidIntersAdManager.getInstance().canShowNoLimit()) {
                return true;
            }

            if (IntersAdHelper.needShowGuaranteeAd(activity) && LowIntersAdManager.getInstance().canShowNoLimit()) {
                return true;
            }
        } else {
            DebugLog.logD("CCCIntersAdShow", "limit");
            BidIntersAdManager.getInstance().recordCountTry();
        }

        return  false;
    }

    /**
     * Same priority check as canShowIntersAd but without the limiter gate, and it never records a
     * try.
     */
    public static boolean canShowIntersAdNoLimit(Activity activity){
        if (SplashAdManager.getInstance().canShowNoLimit()) {
            return true;
        }
        if (BidIntersAdManager.getInstance().canShowNoLimit()) {
            return true;
        }

        if (IntersAdHelper.needShowGuaranteeAd(activity) && LowIntersAdManager.getInstance().canShowNoLimit()) {
            return true;
        }

        return  false;
    }

    public static boolean showInterstitialAd(Activity activity, String entrance) {
        boolean requestLow = false;
        // 限制频率
        if (BidIntersAdManager.getInstance().shouldShow()) {
            if (SplashAdManager.getInstance().canShowNoLimit()) {
                // getShowByCnt only decides whether an extra event is logged here. It does not
                // change which ad is shown.
                boolean isLimit = BidIntersAdManager.getInstance().getShowByCnt();
                if (isLimit) {
                    AdLogger.logEvent("showIntersByCnt", "type", "splashInters");
                }
                IntersAdHelper.resetNoFillCnt(activity);
                DebugLog.logD("CCCIntersAdShow", entrance + ": high");
                return SplashAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
            }
            if (BidIntersAdManager.getInstance().canShowNoLimit()) {
                boolean isLimit = BidIntersAdManager.getInstance().getShowByCnt();
                if (isLimit) {
                    AdLogger.logEvent("showIntersByCnt", "type", "homeInters");
                }
                IntersAdHelper.resetNoFillCnt(activity);
                DebugLog.logD("CCCIntersAdShow", entrance + ": low");
                return BidIntersAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
            }

            // Empty path: a bid reload is requested and the no-fill count increases before the
            // guarantee checks, so this miss can be what makes the fallback eligible.
            DebugLog.logD("CCCIntersAdShow", entrance + ": empty");
            BidIntersAdManager.getInstance().requestInterstitialAd();
            IntersAdHelper.addNoFillCnt(activity);

            if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                LowIntersAdManager.getInstance().requestInterstitialAd();
            }

            if (IntersAdHelper.needShowGuaranteeAd(activity) && LowIntersAdManager.getInstance().canShowNoLimit()) {
                boolean isLimit = BidIntersAdManager.getInstance().getShowByCnt();
                if (isLimit) {
                    AdLogger.logEvent("showIntersByCnt", "type", "lowInters");
                }
                IntersAdHelper.resetNoFillCnt(activity);
                requestLow = LowIntersAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
            }

            if (!requestLow){
                AdLogger.logAdFailFeedbackEvent(entrance, "NoFill");
            }

            // True only if the guarantee ad was shown. The splash and bid branches return their
            // own results earlier.
            return requestLow;
        } else {
            // Limited path. The logged reason is RemoveAds when ads are blocked, IntervalLimit
            // when an ad was ready but held back, and IntervalLimitAndNoFill when nothing was
            // loaded, which also increases the no-fill count.
            BidIntersAdManager.getInstance().recordCountTry();
            DebugLog.logD("CCCIntersAdShow", entrance + ": limit");
            if (VellaRiaAd.isBlockAds) {
                AdLogger.logAdFailFeedbackEvent(entrance, "RemoveAds");
            }else {
                if (SplashAdManager.getInstance().canShowNoLimit() || BidIntersAdManager.getInstance().canShowNoLimit()) {
                    AdLogger.logAdFailFeedbackEvent(entrance, "IntervalLimit");
                }else {
                    IntersAdHelper.addNoFillCnt(activity);
                    if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                        LowIntersAdManager.getInstance().requestInterstitialAd();
                    }
                    AdLogger.logAdFailFeedbackEvent(entrance, "IntervalLimitAndNoFill");
                }
            }
        }
        return false;
    }

    /**
     * Skips the limiter check. The bid manager's own NoLimit show still records a limiter entry.
     */
    public static boolean showIntersAdNoLimit(Activity activity, String entrance) {
        boolean requestLow = false;
        if (SplashAdManager.getInstance().canShowNoLimit()) {
            DebugLog.logD("CCCIntersAdShow", entrance + ": high");
            IntersAdHelper.resetNoFillCnt(activity);
            return SplashAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
        }
        if (BidIntersAdManager.getInstance().canShowNoLimit()) {
            DebugLog.logD("CCCIntersAdShow", entrance + ": low");
            IntersAdHelper.resetNoFillCnt(activity);
            return BidIntersAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
        }

        DebugLog.logD("CCCIntersAdShow", entrance + ": empty");
        // The bid request is made before the block check. requestInterstitialAd itself returns
        // early when ads are blocked.
        BidIntersAdManager.getInstance().requestInterstitialAd();
        if (VellaRiaAd.isBlockAds) {
            AdLogger.logAdFailFeedbackEvent(entrance, "RemoveAds");
        }else {
            IntersAdHelper.addNoFillCnt(activity);

            if (IntersAdHelper.needPreloadGuaranteeAd(activity)) {
                LowIntersAdManager.getInstance().requestInterstitialAd();
            }

            if (IntersAdHelper.needShowGuaranteeAd(activity) && LowIntersAdManager.getInstance().canShowNoLimit()) {
                IntersAdHelper.resetNoFillCnt(activity);
                requestLow = LowIntersAdManager.getInstance().showIntersAdNoLimit(activity, entrance);
            }
            if (!requestLow){
                AdLogger.logAdFailFeedbackEvent(entrance, "NoFill");
            }
        }

        return requestLow;
    }

    /**
     * Convenience wrapper, so callers can preload without touching the manager singleton directly.
     */
    public static void requestBidIntersAd(){
        BidIntersAdManager.getInstance().requestInterstitialAd();
    }
}
