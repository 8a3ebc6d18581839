/*
 * Loads and shows one rewarded ad at a time through the Google Mobile Ads SDK, keeping its state
 * in shared fields. loadRewardAd does one of three things: it reports an ad that is already
 * loaded, returns while a request is pending, or calls RewardedAd.load with adLoadCallback, which
 * stores the ad and sets hasAdToShow. showRewardAd needs a loaded ad, attaches
 * fullScreenContentCallback and passes this manager as the reward listener. When the ad is
 * dismissed, the ad is cleared and a new load is scheduled 200 ms later. SDK events go to the
 * current listeners and are logged through AdLogger.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxSchedulers;

/**
 * Implements the reward and paid-event listener interfaces so the shown ad reports reward and
 * revenue events back to this manager.
 */
public class RewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "CCCRewardAdManager";

    private RewardedAd rewardedAd;
    /**
     * True only between onAdLoaded and the first show, reward, dismissal, failure or release.
     * showRewardAd needs this flag and a non-null rewardedAd.
     */
    private boolean hasAdToShow = false;
    private String adEntrance = null;
    /**
     * Set when a load starts. The load callbacks subtract it from the current time to log the
     * duration: a request at 1000 ms that loads at 3500 ms logs 2500.
     */
    private long requestTime = 0;
    /**
     * Blocks overlapping loads. It is set before RewardedAd.load and cleared only by the two load
     * callbacks.
     */
    private boolean isRequestingAdmob = false;

    /**
     * Only one load listener and one action listener are held. A later load or show call replaces
     * them, so an earlier caller stops getting callbacks.
     */
    private RewardedAdLoadListener adLoadListener;
    private RewardedAdActionListener actionListener;

    private static RewardAdManager singleton;

    /**
     * The second null check inside the lock means two threads that both pass the first check
     * create only one instance.
     */
    public static RewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (RewardAdManager.class) {
                if (singleton == null) {
                    singleton = new RewardAdManager();
                }
            }
        }
        return singleton;
    }

    public RewardAdManager() {
        initAd();
    }

    /**
     * A single callback object is reused for every ad; showRewardAd attaches it just before
     * showing.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                // The try stops logging failures from reaching the SDK, including a null
                // rewardedAd after release().
                AdLogger.logClickEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Must run before rewardedAd is set to null a few lines below; it is skipped when
            // release() has already cleared rewardedAd.
            if (rewardedAd != null) {
                AdLogger.logCloseEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            }

            hasAdToShow = false;
            rewardedAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();

            // The no-argument Handler posts to the calling thread's looper. Passing null as the
            // listener clears adLoadListener, so the result of this reload reaches no earlier
            // caller.
            new Handler().postDelayed(() -> loadRewardAd(null), 200);

            if (actionListener != null) {
                actionListener.onRewardedAdClosed();
            }
        }

        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            new StringBuilder().append("reward Ad was failed to show...").append(adError.getMessage());
            if (actionListener != null) {
                actionListener.onRewardedAdFailedToShow(adError);
            }

            // The failed ad is dropped, but unlike on dismissal no reload is scheduled; a new ad
            // comes only from the next loadRewardAd call.
            hasAdToShow = false;
            rewardedAd = null;

            AdLogger.logAdFailFeedbackEvent("RewardAd_" + adEntrance, "ShowFail");
        }

        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Clearing the flag stops a second showRewardAd from reusing this ad. rewardedAd stays
            // set until dismissal, so the reward and paid callbacks can still read its response
            // info.
            hasAdToShow = false;

            if (actionListener != null) {
                actionListener.onRewardedAdOpened();
            }

            try {
                AdLogger.logShowEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Both flags are cleared so that the next loadRewardAd sends a fresh request.
            isRequestingAdmob = false;
            hasAdToShow = false;
            new StringBuilder().append("reward failed, ").append(loadAdError.getMessage());
            rewardedAd = null;

            if (adLoadListener != null) {
                adLoadListener.onRewardedAdFailedToLoad(loadAdError);
            }

            try {
                long currentTime = System.currentTimeMillis();
                long durationTime = currentTime - requestTime;
                AdLogger.logLoadFailEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, loadAdError.getCode(), durationTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onAdLoaded(@NonNull RewardedAd ad) {
            isRequestingAdmob = false;
            hasAdToShow = true;
            rewardedAd = ad;
            // Registers this manager so onPaidEvent logs revenue for this ad.
            rewardedAd.setOnPaidEventListener(RewardAdManager.this);

            if (adLoadListener != null) {
                adLoadListener.onRewardedAdLoaded();
            }

            try {
                long currentTime = System.currentTimeMillis();
                long durationTime = currentTime - requestTime;
                AdLogger.logLoadSucEvent(ad.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, durationTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * load rewardAd and use {@link RewardAdManager.RewardedAdLoadListener} callback
     *
     * @param adLoadListener
     */
    public void loadRewardAd(RewardedAdLoadListener adLoadListener) {
        // With no ad unit id, no request is made. The listener gets a code -1 failure after 500
        // ms, delivered through the Rx transformer, and the stored adLoadListener is left
        // unchanged.
        if (TextUtils.isEmpty(VellaRiaAd.sHighRewardId)) {
            Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(data -> {
                        if (adLoadListener != null) {
                            adLoadListener.onRewardedAdFailedToLoad(new LoadAdError(-1, "no reward ad id", "domain", new AdError(-1, "no reward ad id", "domain"), null));
                        }
                    });

            return;
        }

        // Stored before the early returns, so the result of a pending request goes to the latest
        // caller's listener.
        this.adLoadListener = adLoadListener;

        // A loaded ad is kept and no new request is made; the caller's listener is told at once
        // that an ad is ready.
        if (hasAdToShow) {
            if (adLoadListener != null) {
                adLoadListener.onRewardedAdLoaded();
            }
            return;
        }

        // While a request is pending, this returns without a callback. The stored listener will
        // get that request's result instead.
        if (isRequestingAdmob) return;

        // Set before the load call, so a second call made before the callback arrives returns at
        // the check above.
        isRequestingAdmob = true;
        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighRewardId, adRequest, adLoadCallback);
            AdLogger.logAdRequestEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {

    }

    /**
     * rewardAd show callback
     */
    public interface RewardedAdActionListener {
        void onRewardedAdClosed();

        void onRewardedAdOpened();

        void onUserEarnedReward(@NonNull RewardItem rewardItem);

        void onRewardedAdFailedToShow(AdError adError);
    }

    /**
     * rewardAd load callback
     *
     * @see RewardAdManager#loadRewardAd(RewardedAdLoadListener)
     */
    public interface RewardedAdLoadListener {
        void onRewardedAdLoaded();

        void onRewardedAdFailedToLoad(LoadAdError loadAdError);
    }

    /**
     * Only checks whether an ad object is held. The object stays set after showing until
     * dismissal, so showRewardAd also checks hasAdToShow.
     */
    public boolean canShow() {
        if (rewardedAd != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads with no listener, which also replaces any stored load listener with null.
     */
    public void preloadRewardAd() {
        loadRewardAd(null);
    }

    /**
     * Clears the ad and hasAdToShow; isRequestingAdmob keeps its value, so a later load may
     * still return early while a request is pending.
     */
    public void release() {
        rewardedAd = null;
        hasAdToShow = false;
    }

    /**
     * show rewardedAd
     *
     * @param adEntrance
     */
    public void showRewardAd(Activity activity, String adEntrance, RewardedAdActionListener actionListener) {
        try {
            // If either check fails, nothing is shown and no listener is called, so the caller
            // gets no signal.
            if (canShow() && hasAdToShow) {
                this.adEntrance = adEntrance;
                this.actionListener = actionListener;
                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                // Passing this as the reward listener routes the reward to onUserEarnedReward
                // below.
                rewardedAd.show(activity, this);

                // The same recordAdLimit call is made again on dismissal, so one full show calls
                // it twice.
                BidIntersAdManager.getInstance().recordAdLimit();

                AdLogger.logToShowEvent("RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionListener(RewardedAdActionListener listener) {
        this.actionListener = listener;
    }

    public void setAdLoadListener(RewardedAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        hasAdToShow = false;

        if (actionListener != null) {
            actionListener.onUserEarnedReward(rewardItem);
        }

        try {
            AdLogger.logRewardedEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs revenue through three AdLogger calls. The try covers a null rewardedAd or a missing
     * response info.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedAd.getResponseInfo(), "RewardedAd", VellaRiaAd.sHighRewardName, VellaRiaAd.sHighRewardId, adEntrance, adValue);
            AdLogger.logAdPaidEvent(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
