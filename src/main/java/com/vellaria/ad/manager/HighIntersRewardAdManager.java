/*
 * Manages one rewarded interstitial ad from Google Mobile Ads as a shared singleton: it loads the
 * ad, keeps it ready, shows it and reloads it. requestRewardIntersAd starts a load, adLoadCallback
 * stores the ad, and showRewardIntersAd displays it with an entrance name that every later log
 * uses. fullScreenContentCallback then clears the ad and asks for a new one 200 ms later. The
 * state shared across these steps is the ad reference, the hasAdToShow and isRequestingAdmob
 * flags, and a single adListener that each request replaces.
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
 * Rewarded interstitial ad manager
 */
public class HighIntersRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "HiIntersRewardAd";

    private static HighIntersRewardAdManager singleton;

    /**
     * Set true on a successful load and false after a failure, a show, a reward or a dismissal.
     * requestRewardIntersAd uses it to report a cached ad right away, while canShow checks the ad
     * reference instead.
     */
    private boolean hasAdToShow = false;

    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Set at show time and passed to each show, close, click, reward and revenue log for that
     * display.
     */
    private String adEntrance = null;

    private InterstitialAdCallback adListener;
    private RewardAdCallback rewardAdListener;

    /**
     * Start time of the latest load, used to compute the load duration in both load callbacks.
     */
    private long requestTime = 0L;

    public HighIntersRewardAdManager() {
        initAd();
    }

    private void initAd() { }

    /**
     * True while a load is in flight. Both load callbacks reset it, and requestRewardIntersAd
     * skips starting a second load while it is set.
     */
    private boolean isRequestingAdmob = false;

    public static HighIntersRewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (HighIntersRewardAdManager.class) {
                if (singleton == null) {
                    singleton = new HighIntersRewardAdManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Ads blocked through VellaRiaAd.isBlockAds always make this false, even when an ad is loaded.
     */
    public boolean canShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        return rewardedInterstitialAd != null;
    }

    public void setAdListener(InterstitialAdCallback listener) {
        adListener = listener;
    }

    public void setRewardAdListener(RewardAdCallback listener) {
        rewardAdListener = listener;
    }

    /**
     * Drops the loaded ad without destroying anything, so the next request loads a fresh one.
     */
    public void release() {
        rewardedInterstitialAd = null;
        hasAdToShow = false;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedInterstitialAd.getResponseInfo(),
                    "RewardedInterstitialAd",
                    VellaRiaAd.sHighRewardIntersName,
                    VellaRiaAd.sHighRewardIntersId,
                    adEntrance,
                    adValue);

            AdLogger.logAdPaidEvent(
                    adValue,
                    rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName()
            );
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The reward listener is told before the reward is logged, so a logging exception cannot
        // block the reward.
        hasAdToShow = false;
        if (rewardAdListener != null) {
            rewardAdListener.onUserEarnedReward();
        }

        try {
            AdLogger.logRewardedEvent(rewardedInterstitialAd.getResponseInfo(),
                    "RewardedInterstitialAd",
                    VellaRiaAd.sHighRewardIntersName,
                    VellaRiaAd.sHighRewardIntersId,
                    adEntrance,
                    rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestRewardIntersAd(InterstitialAdCallback listener) {
        new StringBuilder().append("requestHighRewardIntersAd: ")
                .append(VellaRiaAd.sHighRewardIntersId);
        // The listener is replaced before any check, so a load already in flight reports to this
        // newest listener, and a null argument silences it.
        adListener = listener;
        if (TextUtils.isEmpty(VellaRiaAd.sHighRewardIntersId)) {
            // With no ad unit id, failure is reported after a 300 ms delay through the io-to-main
            // transformer. The listener is read when that delay ends, not when this method is
            // called.
            Observable.just("").delay(300, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(s -> {
                if (adListener != null) {
                    adListener.onInterstitialAdFailed();
                }
            });
            return;
        }

        // A cached ad is reported as loaded right away, with no new request.
        if (hasAdToShow) {
            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }
            return;
        }

        // A load is already running. It returns without a callback, and the pending load will
        // notify the listener set above.
        if (isRequestingAdmob) {
            return;
        }

        isRequestingAdmob = true;
        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighRewardIntersId,
                    adRequest, adLoadCallback);

            AdLogger.logAdRequestEvent(
                    "RewardedInterstitialAd",
                    VellaRiaAd.sHighRewardIntersName,
                    VellaRiaAd.sHighRewardIntersId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RewardedInterstitialAdLoadCallback adLoadCallback
            = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            isRequestingAdmob = false;
            hasAdToShow = false;
            new StringBuilder().append("reward failed, ").append(loadAdError.getMessage());
            rewardedInterstitialAd = null;
            if (adListener != null) {
                adListener.onInterstitialAdFailed();
            }

            try {
                // Example: requestTime 10,000 and a failure at 12,500 logs a load duration of
                // 2,500 ms.
                long loadDuration = System.currentTimeMillis() - requestTime;

                AdLogger.logLoadFailEvent(
                        "RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        loadAdError.getCode(),
                        loadDuration
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            isRequestingAdmob = false;
            hasAdToShow = true;
            HighIntersRewardAdManager.this.rewardedInterstitialAd = rewardedInterstitialAd;
            // Attaches this manager as the paid-event listener, so onPaidEvent receives revenue
            // for this ad.
            HighIntersRewardAdManager.this.rewardedInterstitialAd.setOnPaidEventListener(HighIntersRewardAdManager.this);
            if (adListener != null) {
                adListener.onInterstitialAdLoaded();
            }

            try {
                long loadDuration = System.currentTimeMillis() - requestTime;

                AdLogger.logLoadSucEvent(HighIntersRewardAdManager.this.rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        loadDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Does nothing and sends no callback when canShow is false. The entrance is stored before show
     * so that every callback from this display logs it. recordAdLimit is called here and again
     * when the ad is dismissed.
     */
    public void showRewardIntersAd(Activity activity, String entrance) {
        try {
            if (canShow()) {
                adEntrance = entrance;
                rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedInterstitialAd.show(activity, this);
                BidIntersAdManager.getInstance().recordAdLimit();

                AdLogger.logToShowEvent("RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        adEntrance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Logs before clearing the field below; skipped when release() already cleared it.
            if (rewardedInterstitialAd != null) {
                AdLogger.logCloseEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        adEntrance);
            }

            // Clearing the ad and the flag lets the reload below start a real request instead of
            // reporting the old ad as loaded.
            hasAdToShow = false;
            rewardedInterstitialAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();

            // Reloads on the calling thread's Looper 200 ms later with a null listener. The close
            // callback below runs before that delay ends, so the current listener still hears the
            // close before the reload clears it.
            new Handler().postDelayed(() -> {
                requestRewardIntersAd(null);
            }, 200);

            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            new StringBuilder().append("reward Ad was failed to show...")
                    .append(adError.getMessage());
            // A failed show clears the ad, requests a new one and reports a close to adListener.
            hasAdToShow = false;
            rewardedInterstitialAd = null;

            // Example: entrance "home" is logged as "HighIntersReward_home" with reason
            // "ShowFail".
            AdLogger.logAdFailFeedbackEvent("HighIntersReward_" + adEntrance, "ShowFail");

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
            // Once shown, the ad cannot be reused, so a request made now will load a new ad
            // instead of reporting this one.
            hasAdToShow = false;

            if (adListener != null) {
                adListener.onInterstitialAdOpened();
            }

            try {
                AdLogger.logShowEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                // The click is logged under the same entrance as the show, using the ad's response
                // info.
                AdLogger.logClickEvent(rewardedInterstitialAd.getResponseInfo(),
                        "RewardedInterstitialAd",
                        VellaRiaAd.sHighRewardIntersName,
                        VellaRiaAd.sHighRewardIntersId,
                        adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void preloadRewardIntersAd() {
        // Passing null also clears any listener set by an earlier request.
        requestRewardIntersAd(null);
    }
}
