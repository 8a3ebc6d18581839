/*
 * Loads and shows one AdMob rewarded ad at a time for the low-tier unit id in VellaRiaAd.
 * loadRewardAd stores the caller's load listener and answers at once when an ad is already
 * waiting. Otherwise it starts a single load whose result goes to whichever load listener is
 * stored when the load completes. showRewardAd gives the ad this class as reward listener and a
 * shared full-screen callback, which route show, reward, close and failure events to the per-show
 * action listener. After a dismissal the ad is dropped and a new load starts 200 ms later; every
 * step is logged through AdLogger.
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
 * 低级激励视频广告管理类
 */
public class LowRewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = "CCCLowRewardAdManager";

    /**
     * Lazily created shared instance; the constructor is public too, so other instances with their
     * own state can exist.
     */
    private static LowRewardAdManager singleton;
    /**
     * Loaded ad; canShow returns true exactly when this is non-null.
     */
    private RewardedAd rewardedAd;
    /**
     *是否有可展示的该类型广告
     */
    private boolean hasAdToShow = false;

    // 展示位
    private String adEntrance = null;
    //发起广告请求时间
    private long requestTime = 0;

    public LowRewardAdManager() {
        initAd();
    }

    public static LowRewardAdManager getInstance() {
        if (singleton == null) {
            synchronized (LowRewardAdManager.class) {
                if (singleton == null) {
                    singleton = new LowRewardAdManager();
                }
            }
        }
        return singleton;
    }

    private void initAd() {

    }

    /**
     * True from the load call until either load callback fires; while true, further loadRewardAd
     * calls only replace the stored listener.
     */
    private boolean isRequestingAdmob = false;

    /**
     * Receives the result of the current load; overwritten by each loadRewardAd call that passes
     * the id check, including null from preloading and from the reload after dismissal.
     */
    private RewardedAdLoadListener adLoadListener;

    /**
     * 关于广告加载的回调
     *
     * @param listener ...不做严格状态要求，只回调
     */
    public void loadRewardAd(RewardedAdLoadListener listener) {

        // With no unit id the listener still gets a failure, code -1, delivered after 500 ms on
        // the main thread; nothing is stored or requested.
        if (TextUtils.isEmpty(VellaRiaAd.sLowRewardId)) {
            Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMainTransformer()).subscribe(s -> {
                if (listener != null) {
                    listener.onRewardedAdFailedToLoad(new LoadAdError(-1, "no reward ad id", "domain", new AdError(-1, "no reward ad id", "domain"), null));
                }
            });
            return;
        }

        adLoadListener = listener;

        // An already loaded, unshown ad answers the call at once without a new request.
        if (hasAdToShow) {
            // 已经有广告需要显示
            if (listener != null) {
                listener.onRewardedAdLoaded();
            }
            return;
        }

        if (isRequestingAdmob) {
            return;
        }

        isRequestingAdmob = true;
        try {
            requestTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            // adLoadCallback is a field, so every load reports to the same object, which reads
            // adLoadListener when the result arrives.
            RewardedAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowRewardId, adRequest, adLoadCallback);
            AdLogger.logAdRequestEvent("RewardedAd", VellaRiaAd.sLowRewardName,
                    VellaRiaAd.sLowRewardId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registered on each loaded ad; logs revenue against the current rewardedAd and adEntrance.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            AdLogger.logRevenueEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                    VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId,
                    adEntrance,
                    adValue);
            AdLogger.logAdPaidEvent(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            //UI ADR PAID
            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Called by the SDK because show() receives this instance; the reward reaches the action
     * listener before it is logged.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        hasAdToShow = false;

        if (actionListener != null) {
            actionListener.onUserEarnedReward(rewardItem);
        }

        try {
            AdLogger.logRewardedEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                    VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId,
                    adEntrance, rewardItem);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Attached in showRewardAd just before show(), so it only receives events for ads shown
     * through that method.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            try {
                AdLogger.logClickEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                        VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            if (rewardedAd != null) {
                AdLogger.logCloseEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                        VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);
            }
            // reload Ad
            hasAdToShow = false;
            // Dropping the ad and then running loadRewardAd(null) 200 ms later keeps one ad loaded
            // for the next show; the Handler uses the looper of the thread running this callback.
            rewardedAd = null;

            BidIntersAdManager.getInstance().recordAdLimit();
            new Handler().postDelayed(() -> {
                loadRewardAd(null);
            }, 200);
            if (actionListener != null) {
                actionListener.onRewardedAdClosed();

            }
            // Cleared after notification, so each show needs its own listener passed to
            // showRewardAd.
            actionListener = null;

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            StringBuilder sb = new StringBuilder();
            sb.append("reward Ad was failed to show...").append(adError.getMessage());
            if (actionListener != null) {
                actionListener.onRewardedAdFailedToShow(adError);
            }
            actionListener = null;
            hasAdToShow = false;
            // Unlike dismissal, no reload is scheduled here; a later loadRewardAd or
            // preloadRewardAd call requests a new ad.
            rewardedAd = null;
            AdLogger.logAdFailFeedbackEvent("LowReward_" +
                    adEntrance,
                    "ShowFail");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // hasAdToShow becomes false once the ad is on screen, while rewardedAd stays set until
            // dismissal or show failure.
            hasAdToShow = false;
            if (actionListener != null) {
                actionListener.onRewardedAdOpened();
            }
            try {
                AdLogger.logShowEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                        VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, adEntrance);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private RewardedAdActionListener actionListener;

    public void setActionListener(RewardedAdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.adLoadListener = listener;
    }

    /**
     * Does nothing when no ad is loaded; placement and action listener are stored only when a show
     * is attempted, and exceptions from show are caught and printed.
     */
    public void showRewardAd(Activity activity, String position, RewardedAdActionListener rewardedAdActionListener) {
        try {
            boolean canShow = canShow();
            if (canShow) {
                adEntrance = position;
                actionListener = rewardedAdActionListener;
                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedAd.show(activity, this);
                BidIntersAdManager.getInstance().recordAdLimit();

                AdLogger.logToShowEvent("RewardedAd", VellaRiaAd.sLowRewardName,
                        VellaRiaAd.sLowRewardId, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One load callback is shared by all requests; it notifies whatever adLoadListener is stored
     * when the result arrives.
     */
    private RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            isRequestingAdmob = false;
            hasAdToShow = false;
            StringBuilder sb = new StringBuilder();
            sb.append("reward failed, ").append(adError.getMessage());

            rewardedAd = null;

            if (adLoadListener != null) {
                adLoadListener.onRewardedAdFailedToLoad(adError);
            }

            try {
                long endRequestTime = System.currentTimeMillis();
                long time = endRequestTime - requestTime;
                AdLogger.logLoadFailEvent("RewardedAd", VellaRiaAd.sLowRewardName,
                        VellaRiaAd.sLowRewardId, adError.getCode(), time);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            isRequestingAdmob = false;
            hasAdToShow = true;

            rewardedAd = ad;

            // Paid events for this ad go to onPaidEvent of this instance.
            rewardedAd.setOnPaidEventListener(LowRewardAdManager.this);

            if (adLoadListener != null) {
                adLoadListener.onRewardedAdLoaded();
            }
            try {
                long endRequestTime = System.currentTimeMillis();
                long time = endRequestTime - requestTime;
                AdLogger.logLoadSucEvent(rewardedAd.getResponseInfo(), "RewardedAd",
                        VellaRiaAd.sLowRewardName, VellaRiaAd.sLowRewardId, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks only for a loaded ad; the block flag and hasAdToShow are not consulted.
     */
    public boolean canShow() {
        return rewardedAd != null;
    }

    /**
     * 加载广告以显示
     */
    public void preloadRewardAd() {
        loadRewardAd(null);
    }

    /**
     * Drops the ad and its flag; an in-flight load is not cancelled and will store its ad when it
     * completes.
     */
    public void release() {
        rewardedAd = null;
        hasAdToShow = false;
    }


    /**
     * Per-show events for the listener passed to showRewardAd; the manager drops it after close or
     * show failure.
     */
    public interface RewardedAdActionListener {
        void onRewardedAdClosed();

        void onUserEarnedReward(@NonNull RewardItem rewardItem);

        void onRewardedAdFailedToShow(AdError adError);

        void onRewardedAdOpened();
    }


    /**
     * Load result, sent on success, on failure, for a missing id, or at once when an ad is already
     * waiting.
     */
    public interface RewardedAdLoadListener {
        void onRewardedAdLoaded();

        void onRewardedAdFailedToLoad(LoadAdError loadAdError);
    }
}
