/*
 * Loads, caches and shows one rewarded interstitial ad through the Google Mobile Ads SDK, and
 * reports each lifecycle step to AdLogger. requestRewardIntersAd starts a load, adLoadCallback
 * stores the ad and sets hasAdToShow, and showRewardIntersAd attaches fullScreenContentCallback
 * and shows the ad with this object as reward listener. Dismissal or a show failure clears the ad
 * and posts a fresh load 200 ms later, so a new ad is fetched after each one is used. The flags
 * hasAdToShow and isRequestingAdmob are shared by these callbacks and block overlapping loads, and
 * each listener is a single field that a newer caller replaces.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxSchedulers;

/**
 * Manages rewarded interstitial ads.
 */
public class IntersRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "IntersRewardAdManager";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static IntersRewardAdManager singleton;
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * True from a successful load until the ad is shown, earns a reward, fails or is released;
     * requestRewardIntersAd uses it to report loaded at once instead of loading again.
     */
    private boolean hasAdToShow = false;
    private RewardAdCallback rewardAdListener;
    private InterstitialAdCallback adListener;
    /**
     * Entry point passed to showRewardIntersAd, kept so later click, close, reward and revenue
     * logs carry it.
     */
    private String adEntrance = null;
    /**
     * Start time of the last load, used by both load callbacks to compute duration, e.g. start
     * 1000 and finish 1850 gives 850 ms.
     */
    private long requestTime = 0;
    /**
     * Set before a load starts and cleared in either load callback; while true, further requests
     * return without loading.
     */
    private boolean isRequestingAdmob = false;

    public IntersRewardAdManager() {
        initAd();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed it from each creating one.
     */
    public static IntersRewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (IntersRewardAdManager.class) {
                if (singleton == null) {
                    singleton = new IntersRewardAdManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns whether an interstitial reward ad can be shown.
     */
    public boolean canShow() {
        // The global block switch wins even over a cached ad.
        if (VellaRiaAd.isBlockAds) {
            return false;
        }

        // Readiness depends on the ad object alone, not hasAdToShow, so the ad stays showable
        // until dismissal, a show failure or release clears it.
        return rewardedInterstitialAd != null;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Exceptions from logging are caught and printed so they do not reach the SDK callback.
        try {
            AdLogger.logRevenueEvent(rewardedInterstitialAd.getResponseInfo(),
                    "RewardedInterstitialAd",
                    VellaRiaAd.sRewardIntersName,
                    VellaRiaAd.sRewardIntersId, adEntrance, adValue);
            AdLogger.logAdPaidEvent(adValue,
                    rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Earning the reward ends readiness before the reward listener runs.
        hasAdToShow = false;
        if (rewardAdListener != null) {
            rewardAdListener.onUserEarnedReward();
        }
        try {
            AdLogger.logRewardedEvent(rewardedInterstitialAd.getResponseInfo(),
                    "RewardedInterstitialAd",
                    VellaRiaAd.sRewardIntersName,
                    VellaRiaAd.sRewardIntersId, adEntrance, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is replaced before any early return, so a caller that is turned away because a
     * load is in flight still receives callbacks from the earlier load; one turned away because an
     * ad is cached is told at once that it loaded.
     */
    public void requestRewardIntersAd(InterstitialAdCallback adListener) {
        new StringBuilder().append("requestRewardIntersAd: ").append(VellaRiaAd.sRewardIntersId);
        this.adListener = adListener;
        // With no ad unit id, failure is delivered after 300 ms through the RxSchedulers
        // transformer; the lambda reads this.adListener then, so a listener set in the meantime
        // receives it.
        if (TextUtils.isEmpty(VellaRiaAd.sRewardIntersId)) {
            Observable.just("").delay(300, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(result -> {
                if (this.adListener != null) {
                    this.adListener.onInterstitialAdFailed();
                }
            });
            return;
        }
        if (hasAdToShow) {
            if (this.adListener != null) {
                this.adListener.onInterstitialAdLoaded();
            }
            return;
        }

        // A load already in flight will notify the listener just stored.
        if (isRequestingAdmob) {
            return;
        }

        isRequestingAdmob = true;

        try {
            requestTime = System.currentTimeMillis();

            AdRequest adRequest = new AdRequest.Builder().build();
            // Results arrive in adLoadCallback; the application context means no Activity is
            // needed to load.
            RewardedInterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sRewardIntersId,
                    adRequest, adLoadCallback);

            AdLogger.logAdRequestEvent("RewardedInterstitialAd",
                    VellaRiaAd.sRewardIntersName,
                    VellaRiaAd.sRewardIntersId);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void showRewardIntersAd(Activity activity, String adEntrance) {
        try {
            // When canShow is false nothing is shown and no listener is told.
            if (canShow()) {
                // Stored before show so callbacks fired during show log this entrance.
                this.adEntrance = adEntrance;
                // The callback must be attached before show to receive the showed, dismissed and
                // failure events.
                rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedInterstitialAd.show(activity, this);
                // recordAdLimit is called here and again on dismissal.
                BidIntersAdManager.getInstance().recordAdLimit();

                AdLogger.logToShowEvent("RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId, adEntrance);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {

    }

    /**
     * Passing null also clears any listener set earlier, since requestRewardIntersAd replaces the
     * field first.
     */
    public void preloadRewardIntersAd() {
        requestRewardIntersAd(null);
    }

    /**
     * isRequestingAdmob is left as is, so a load in flight can still store a new ad afterwards.
     */
    public void release() {
        rewardedInterstitialAd = null;
        hasAdToShow = false;
    }


    public void setAdListener(InterstitialAdCallback adListener) {
        this.adListener = adListener;
    }

    public void setRewardAdListener(RewardAdCallback rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    /**
     * Attached to the cached ad just before each show.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                // A null ad after release makes this throw, which is caught and printed.
                AdLogger.logClickEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId,
                        adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // This runs before the ad reference is nulled below, so the response info is still
            // available; it is skipped when release() already cleared the ad.
            if (rewardedInterstitialAd != null) {
                AdLogger.logCloseEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId,
                        adEntrance);
            }
            // Clearing both makes canShow false and lets the reload below start a new request.
            hasAdToShow = false;
            rewardedInterstitialAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();

            //重新缓存廣告
            new Handler().postDelayed(() -> {
                requestRewardIntersAd(null);
            }, 200);


            // The listener runs before the reload, which is only posted; that reload passes null
            // and so clears adListener when it runs.
            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            new StringBuilder().append("reward Ad was failed to show...").append(adError.getMessage());
            hasAdToShow = false;
            // Dropping the ad makes canShow false. A reload is scheduled here, as after a
            // dismissal, and the listener is told the ad closed.
            rewardedInterstitialAd = null;

            // The feedback key joins a prefix with the entrance, e.g. entrance "home" gives
            // "IntersReward_home".
            AdLogger.logAdFailFeedbackEvent("IntersReward_" + adEntrance, "ShowFail");

            // Same 200 ms reload as after dismissal, posted to the current thread's looper.
            new Handler().postDelayed(() -> {
                requestRewardIntersAd(null);
            }, 200);

            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Showing ends readiness although the ad object stays until dismissal.
            hasAdToShow = false;
            if (adListener != null) {
                adListener.onInterstitialAdOpened();
            }

            try {
                AdLogger.logShowEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId,
                        adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Clearing the flag lets the next request start a new load.
            isRequestingAdmob = false;

            hasAdToShow = false;
            new StringBuilder().append("reward failed, ").append(loadAdError.getMessage());
            // Dropping any older ad keeps canShow in step with the failed load.
            rewardedInterstitialAd = null;
            if (adListener != null) {
                adListener.onInterstitialAdFailed();
            }

            try {
                // Duration since requestTime, e.g. 1000 to 1850 gives 850 ms.
                long loadTimeDur = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadFailEvent("RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId, loadAdError.getCode(), loadTimeDur);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
            // Cleared first so a listener that requests again from its callback is not turned
            // away.
            isRequestingAdmob = false;

            hasAdToShow = true;
            rewardedInterstitialAd = ad;
            // Revenue events from this ad reach onPaidEvent.
            rewardedInterstitialAd.setOnPaidEventListener(IntersRewardAdManager.this);

            // The listener hears of the load before logging, and the ad is already cached, so
            // canShow is true inside the callback.
            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }

            try {
                // Logging failures are caught so they cannot undo the cached state set above.
                long loadTimeDur = System.currentTimeMillis() - requestTime;
                AdLogger.logLoadSucEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sRewardIntersName,
                        VellaRiaAd.sRewardIntersId, loadTimeDur);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
