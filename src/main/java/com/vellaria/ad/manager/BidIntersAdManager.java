/*
 * Keeps one shared interstitial ad slot on the Google Mobile Ads SDK: it requests a load, holds
 * the loaded ad, shows it and passes load, show and close results to registered listeners. A
 * request made before the SDK is ready sets a flag, and a one-shot RxBus subscription to
 * AdInitEvent replays it. The load callback stores the ad and attaches the full-screen callback
 * and the paid-event listener, and closing the shown ad clears it and schedules a new request. The
 * isRequesting and hasAdToShow flags gate new requests, and showing is checked against a shared
 * rate limiter under INTERSTITIAL_KEY.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.PamDataUtils;
import com.vellaria.ad.util.RateLimiter;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

public final class BidIntersAdManager {
    private static final String INTERSTITIAL_KEY = "BID_INTERSTITIAL_KEY";
    private InterstitialAd mobInterstitialAd;
    /**
     * The ad handed to show(). It is kept apart from mobInterstitialAd because
     * onAdShowedFullScreenContent clears hasAdToShow, so a new load can replace mobInterstitialAd
     * while this one is still on screen.
     */
    private InterstitialAd showingAd;
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;
    private InterstitialAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    /**
     * True from InterstitialAd.load until either load callback runs. A new request starts only
     * when this and hasAdToShow are both false.
     */
    private boolean isRequesting = false;
    /**
     * True from a successful load until the ad is shown, fails to show or is dismissed.
     */
    private boolean hasAdToShow = false;
    /**
     * Set when a request arrives before SDK init. The AdInitEvent subscriber reads and clears it
     * to replay the request once.
     */
    private boolean hasManualRequest = false;
    private String showEntrance = null;
    private Disposable initDisposable;
    private static BidIntersAdManager sInstance;
    private long requestTime = 0;
    /**
     * Delay in milliseconds between closing a shown ad and the automatic re-request.
     */
    private long autoRequestInterval = 200;
    /**
     * Stays -1.0 until the first paid event. It goes into every request's key-value bundle through
     * PamDataUtils.getKvBundle.
     */
    private double lastAdRevenue = -1.0;
    /**
     * Format value passed to getKvBundle together with lastAdRevenue. setInterFormat changes it.
     */
    @PamDataUtils.PamDataFormat
    private int interFormat = 2;

    private BidIntersAdManager() {
        initAd();
    }

    /**
     * Lazily creates the single instance. The constructor builds both SDK callbacks and subscribes
     * to the init event, so this runs at most once per process.
     */
    public static BidIntersAdManager getInstance() {
        if (sInstance == null) {
            synchronized (BidIntersAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BidIntersAdManager();
                }
            }
        }
        return sInstance;
    }


    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();
        // One load callback object serves every load call made by both request methods.
        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing both flags lets the next request call pass its gate. Without this, a
                // failed load would block all later requests.
                isRequesting = false;
                hasAdToShow = false;
                mobInterstitialAd = null;
                DebugLog.logD("CCCBid",
                        "Interstitial onAdFailedToLoad, code: " + loadAdError.getCode()
                                + ", message: " + loadAdError.getMessage()
                                + ", cause: " + loadAdError.getCause());
                try {
                    // Load duration is measured from requestTime, which is set just before load.
                    // For example, a request at 1000 ms that fails at 1350 ms logs 350.
                    long time = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd",
                            VellaRiaAd.sLowIntersName,
                            VellaRiaAd.sLowIntersId, loadAdError.getCode(), time);
                    if (callbacks != null) {
                        for (InterstitialAdCallback cb : callbacks) {
                            if (cb != null) {
                                cb.onInterstitialAdFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                isRequesting = false;
                hasAdToShow = true;

                try {
                    mobInterstitialAd = interstitialAd;
                    DebugLog.logV("CCCBid",
                            "Interstitial onAdLoaded:" + mobInterstitialAd.getAdUnitId());
                    long time = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(mobInterstitialAd.getResponseInfo(),
                            "InterstitialAd", VellaRiaAd.sLowIntersName,
                            VellaRiaAd.sLowIntersId, time);

                    // Attaching the full-screen callback here means every later show, click and
                    // dismiss of this ad reaches adActionCallback.
                    mobInterstitialAd.setFullScreenContentCallback(adActionCallback);

                    mobInterstitialAd.setOnPaidEventListener(value -> {
                        try {
                            AdLogger.logRevenueEvent(mobInterstitialAd.getResponseInfo(),
                                    "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId,
                                    showEntrance, value);
                            AdLogger.logAdPaidEvent(value,
                                    mobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                            AdLogger.loadPurchaseAdPaidEvent(value, 0.0);

                            // Revenue per thousand impressions, used as request key-values
                            double micro = value.getValueMicros();
                            // Worked example: a value of 2500 micros gives 0.0025, and multiplying
                            // by 1000 gives 2.5. A revenue of zero or less marks the user as a
                            // test user.
                            lastAdRevenue = micro / 1000000.0d;
                            lastAdRevenue = lastAdRevenue * 1000.0d;
                            VellaRiaAd.setIsTestUser(lastAdRevenue <= 0.0d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners are notified in their own try block, so they still hear about the load
                // if the logging or listener setup above threw.
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback cb : callbacks) {
                            if (cb != null) {
                                cb.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        adActionCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    // Logs against mobInterstitialAd rather than showingAd. If that field is null
                    // here, the exception is caught and only printed.
                    AdLogger.logClickEvent(mobInterstitialAd.getResponseInfo(),
                            "InterstitialAd", VellaRiaAd.sLowIntersName,
                            VellaRiaAd.sLowIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD("CCCBid", "onInterstitial Ad Dismissed");
                AdLogger.logCloseEvent(showingAd.getResponseInfo(),
                        "InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId,
                        showEntrance);
                // The stored ad is cleared only when it is the one that was shown. An ad that
                // loaded while this one was on screen stays ready.
                if (mobInterstitialAd == showingAd) {
                    hasAdToShow = false;
                    mobInterstitialAd = null;
                }
                showingAd = null;
                showEntrance = null;
                // After autoRequestInterval milliseconds (200 by default), this goes back through
                // requestInterstitialAd and its init, block and idle checks.
                new Handler().postDelayed(() -> requestInterstitialAd(), autoRequestInterval);
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback cb : callbacks) {
                            if (cb != null) {
                                cb.onInterstitialAdClosed();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logD("CCCBid", "onInterstitial Ad failed to Show");
                // A failed show throws the ad away. No request is scheduled here, so the next load
                // waits for someone to call a request method.
                hasAdToShow = false;
                mobInterstitialAd = null;
                // A failed show records a rate-limit entry with a 10000 ms time so the next show
                // attempt is held back; callbacks are told the show failed.
                recordAdLimit(10000L);
                // The feedback key is built from the entrance. For example, entrance "home" gives
                // "BidInters_home". A null entrance gives "BidInters_null".
                AdLogger.logAdFailFeedbackEvent("BidInters_" + showEntrance, "ShowFail");
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback cb : callbacks) {
                            if (cb != null) {
                                cb.onInterstitialAdOpenFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // hasAdToShow is cleared as soon as the ad is on screen, so a request can start
                // during display. mobInterstitialAd stays set until dismissal.
                hasAdToShow = false;
                DebugLog.logD("CCCBid", "onInterstitial Ad Showed");
                try {
                    AdLogger.logShowEvent(mobInterstitialAd.getResponseInfo(),
                            "InterstitialAd", VellaRiaAd.sLowIntersName,
                            VellaRiaAd.sLowIntersId, showEntrance);
                    if (callbacks != null) {
                        for (InterstitialAdCallback cb : callbacks) {
                            if (cb != null) {
                                cb.onInterstitialAdOpened();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        };

        // Once the SDK has initialized, replay a request that was made before it was ready
        if (initDisposable == null || initDisposable.isDisposed()) {
            // The subscription is created only if none is live. Results are delivered on the main
            // thread through the io-to-main transformer.
            initDisposable = RxBus.getDefault().toObservable(AdInitEvent.class)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(x -> {
                        // Disposing on the first event makes the replay happen at most once.
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }

                        // Replays only when a request was refused before init. Otherwise the event
                        // just ends the subscription.
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }
                    });
        }
    }

    public void setMainActivity(Activity activity) {
    }


    /**
     * Same request path as requestInterstitialAd, except it returns quietly before init instead of
     * setting hasManualRequest again.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }

        if (VellaRiaAd.isBlockAds) {
            return;
        }

        DebugLog.logD("CCCBid",
                "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow
                        + ", id = " + VellaRiaAd.sLowIntersId);
        // Needs a non-empty ad unit ID and an idle slot: nothing loading and nothing unshown.
        if (!TextUtils.isEmpty(VellaRiaAd.sLowIntersId)
                && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                // A null bundle leaves the plain request in place. Otherwise the request is
                // rebuilt with the key-values as AdMob network extras.
                Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, interFormat);
                if (bundle != null) {
                    request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();
                }
                InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowIntersId,
                        request, adLoadCallback);
                // The flag is set after load() returns. If load throws, the catch leaves
                // isRequesting false, so the next call can retry.
                isRequesting = true;
                AdLogger.logAdRequestEvent("InterstitialAd",
                        VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry point for loading. Before SDK init it only records the request, and the init
     * subscriber replays it later through autoRequestAfterInit.
     */
    public void requestInterstitialAd() {
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD("CCCBid", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }

        if (VellaRiaAd.isBlockAds) {
            return;
        }

        DebugLog.logD("CCCBid",
                "requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow
                        + ", id = " + VellaRiaAd.sLowIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sLowIntersId)
                && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                Bundle bundle = PamDataUtils.getKvBundle(lastAdRevenue, interFormat);
                if (bundle != null) {
                    request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();
                }
                InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sLowIntersId,
                        request, adLoadCallback);
                isRequesting = true;
                AdLogger.logAdRequestEvent("InterstitialAd",
                        VellaRiaAd.sLowIntersName,
                        VellaRiaAd.sLowIntersId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Duplicates are rejected by identity, so one listener is never notified twice. The
     * copy-on-write list allows adding and removing while a callback loop is iterating.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }

        for (InterstitialAdCallback c : callbacks) {
            if (c == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) {
            return;
        }

        callbacks.remove(callback);
    }

    /**
     * Asks only the rate limiter whether showing is allowed now, not whether an ad is loaded. With
     * no limiter configured it allows showing unless ads are blocked.
     */
    public boolean shouldShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }

        if (VellaRiaAd.sIntersRateLimiter != null) {
            return VellaRiaAd.sIntersRateLimiter.shouldFetch(INTERSTITIAL_KEY);
        }
        return true;
    }

    public boolean shouldShowNoLimit() {
        return !VellaRiaAd.isBlockAds;
    }

    /**
     * Combines the block flag, the rate limiter and an ad being loaded. All three must pass.
     */
    public boolean canShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        if (VellaRiaAd.sIntersRateLimiter != null) {
            // 超出限制时间
            if (!VellaRiaAd.sIntersRateLimiter.shouldFetch(INTERSTITIAL_KEY)) {
                return false;
            }
        }

        try {
            return mobInterstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Ad-present check that ignores the rate limiter and honours only the block flag.
     */
    public boolean canShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        try {
            return mobInterstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rate-limited show. It does nothing, and records nothing, when no ad is loaded. The limiter
     * entry is recorded only after show() is called.
     */
    public void showInterstitialAd(Activity activity, String entrance) {
        if (activity == null) {
            return;
        }

        if (!shouldShow()) {
            return;
        }

        DebugLog.logD("CCCBid", "BidIntersAd: " + entrance + "should_show");

        if (mobInterstitialAd != null) {
            // showEntrance and showingAd are set before show(), because the full-screen callbacks
            // read them while the ad is displayed.
            showEntrance = entrance;
            showingAd = mobInterstitialAd;
            mobInterstitialAd.show(activity);
            if (VellaRiaAd.sIntersRateLimiter != null) {
                VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY);
            }
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId,
                    showEntrance);
            DebugLog.logD("CCCBid", "BidIntersAd: " + entrance + "shown");
        }
    }


    /**
     * Returns true once show() has been called, not once the ad actually appeared. A display
     * failure arrives later through onAdFailedToShowFullScreenContent. The limiter entry is still
     * recorded even though the limiter was not checked.
     */
    public boolean showIntersAdNoLimit(Activity activity, String entrance) {
        if (activity == null) {
            return false;
        }

        if (!shouldShowNoLimit()) {
            return false;
        }

        DebugLog.logD("CCCBid", "BidIntersAd: " + entrance + "should_show");

        if (mobInterstitialAd != null) {
            showEntrance = entrance;
            showingAd = mobInterstitialAd;
            mobInterstitialAd.show(activity);
            recordAdLimit();
            DebugLog.logD("CCCBid", "BidIntersAd: " + entrance + "shown");
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sLowIntersName, VellaRiaAd.sLowIntersId,
                    showEntrance);
            return true;
        }
        return false;
    }

    public void recordAdLimit() {
        if (VellaRiaAd.sIntersRateLimiter != null) {
            VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY);
        }
    }

    /**
     * Records a limiter entry with an explicit time value. The show-failure callback uses this
     * with 10000.
     */
    public void recordAdLimit(long time) {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return;
        }
        VellaRiaAd.sIntersRateLimiter.record(INTERSTITIAL_KEY, time);
    }

    /**
     * Counts a show attempt that the limiter blocked. The limiter stores this count, not this
     * class.
     */
    public void recordCountTry() {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return;
        }
        VellaRiaAd.sIntersRateLimiter.recordCountTry(INTERSTITIAL_KEY);
    }

    public int getCountTry() {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return 0;
        }
        return VellaRiaAd.sIntersRateLimiter.getCountTry();
    }

    public boolean getShowByCnt() {
        if (VellaRiaAd.sIntersRateLimiter == null) {
            return false;
        }
        return VellaRiaAd.sIntersRateLimiter.getShowByCnt();
    }

    /**
     * Resets only the loaded ad and the request flags. showingAd, the listeners and the init
     * subscription are left as they are.
     */
    public void destroyIntersAd() {
        mobInterstitialAd = null;
        isRequesting = false;
        hasAdToShow = false;
    }

    public void setAutoRequestInterval(long autoRequestInterval) {
        this.autoRequestInterval = autoRequestInterval;
    }

    public void setInterFormat(@PamDataUtils.PamDataFormat int interFormat) {
        this.interFormat = interFormat;
    }
}
