/*
 * Keeps one app open ad loaded and shows it on request. It reports each load, show, click, close
 * and revenue through AdLogger, and passes lifecycle changes to the registered
 * InterstitialAdCallback listeners. fetchAppOpenAd starts a load unless the SDK is not
 * initialized, ads are blocked, the id is empty, a load is running or an ad is waiting. Before
 * init it only sets a flag, and the first AdInitEvent on RxBus then triggers autoRequestAfterInit.
 * The load callback stores the ad and attaches the shared full-screen callback. showAppOpenAd
 * records the shown ad and entrance, which the full-screen callbacks read for logging, and
 * dismissal can schedule the next fetch.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

public final class AppOpenAdManager {

    private static final String TAG = "CCCOpenAd";

    /**
     * Listeners told about load, load failure, open, open failure and close. CopyOnWriteArrayList
     * iterates over a snapshot, so a listener may remove itself while being notified.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;
    /**
     * The loaded ad ready to show. It is set in onAdLoaded and cleared on load failure, on show
     * failure, or when this same ad is dismissed.
     */
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    /**
     * Wall-clock millis when the current load began; the load callbacks subtract it to report load
     * cost.
     */
    private long requestTime = 0L;
    /**
     * True from a started load until either load callback runs, so parallel loads are refused.
     */
    private boolean isRequesting = false;
    /**
     * True from a successful load until the ad is shown or fails or is dismissed, so no reload
     * starts while an ad is waiting.
     */
    private boolean hasAdToShow = false;
    /**
     * Set when fetchAppOpenAd is called before SDK init, so that load is replayed once AdInitEvent
     * arrives.
     */
    private boolean hasManualRequest = false;
    /**
     * Entrance passed to showAppOpenAd and attached to show, click, close, revenue and
     * show-failure logs. It is cleared on dismissal or show failure.
     */
    private String showEntrance = null;
    /**
     * The ad handed to show(). It is held apart from appOpenAd so a close is logged against it
     * even after a newer load replaces appOpenAd.
     */
    private AppOpenAd showingAd;

    /**
     * Subscription to AdInitEvent; it is disposed on the first event, so only one init event is
     * handled.
     */
    private Disposable initDisposable;


    private static AppOpenAdManager sInstance;

    /**
     * Creates the single instance lazily under the class lock; the constructor builds both SDK
     * callbacks and subscribes to the init event.
     */
    public static AppOpenAdManager getInstance() {
        if (sInstance == null) {
            synchronized (AppOpenAdManager.class) {
                if (sInstance == null) {
                    sInstance = new AppOpenAdManager();
                }
            }
        }
        return sInstance;
    }

    private AppOpenAdManager() {
        initAd();
    }

    /**
     * Builds the two SDK callbacks once before any load can happen, because fetchAppOpenAd passes
     * adLoadCallback and onAdLoaded attaches adActionCallback.
     */
    private void initAd() {

        callbacks = new CopyOnWriteArrayList<>();

        adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                // The flags change before the try, so they are updated even if logging or listener
                // setup below throws.
                isRequesting = false;
                hasAdToShow = true;
                try {
                    appOpenAd = ad;
                    DebugLog.logV(TAG, "AppOpenAd onAdLoaded:" + ad.getAdUnitId());
                    // For example, requestTime 10000 and a load finishing at 10850 gives a cost of
                    // 850 ms.
                    long cost = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(ad.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, cost);
                    // Each loaded ad gets the same shared full-screen handler, which reads
                    // appOpenAd, showingAd and showEntrance.
                    ad.setFullScreenContentCallback(adActionCallback);
                    ad.setOnPaidEventListener(adValue -> {
                        try {
                            // showEntrance is read when the paid event fires, so revenue is tied
                            // to the entrance of the current show.
                            AdLogger.logRevenueEvent(ad.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance, adValue);
                            AdLogger.logAdPaidEvent(adValue, ad.getResponseInfo().getMediationAdapterClassName());
                            AdLogger.loadPurchaseAdPaidEvent(adValue, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Listeners are notified in their own try, so a failure in the logging above does
                // not stop them.
                try {
                    if (callbacks == null) return;
                    for (InterstitialAdCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onInterstitialAdLoaded();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isRequesting = false;
                hasAdToShow = false;
                // With both gate flags false and the ad dropped, the next fetchAppOpenAd starts a
                // fresh load.
                appOpenAd = null;
                DebugLog.logD(TAG, "AppOpenAd onAdFailedToLoad:" + loadAdError.getMessage());

                try {
                    long cost = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, loadAdError.getCode(), cost);

                    if (callbacks == null) return;
                    for (InterstitialAdCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onInterstitialAdFailed();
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
                    AdLogger.logClickEvent(appOpenAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /** Called when dismissing a fullscreen content. */
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD(TAG, "onAppOpen Ad Dismissed");
                // The dismissed ad is read here before appOpenAd is cleared below. A newer ad loaded
                // while this one was on screen is kept.
                AppOpenAd dismissedAd = showingAd != null ? showingAd : appOpenAd;
                AdLogger.logCloseEvent(dismissedAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
                if (dismissedAd == appOpenAd) {
                    hasAdToShow = false;
                    appOpenAd = null;
                }
                showingAd = null;
                showEntrance = null;

                // The next load is posted 200 ms later on a Handler bound to the current thread's
                // Looper. fetchAppOpenAd still skips it if a load is running or an ad is waiting.
                if (VellaRiaAd.openAdAutoRequest) {
                    new Handler().postDelayed(() -> fetchAppOpenAd(), 200);
                }

                try {
                    if (callbacks == null) return;
                    for (InterstitialAdCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onInterstitialAdClosed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            /** Called when a valid impression occurs. */
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            /** Called when fullscreen content failed to show. */
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logD(TAG, "onAppOpen Ad failed to Show");

                try {

                    AdLogger.logShowFailEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance, adError.getCode());

                    showEntrance = null;

                    // A failed show discards the ad, and no auto request is scheduled here, so a
                    // new ad loads only on a later fetchAppOpenAd.
                    hasAdToShow = false;
                    appOpenAd = null;

                    if (callbacks == null) return;
                    for (InterstitialAdCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onInterstitialAdOpenFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            /** Called when fullscreen content is shown. */
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Only hasAdToShow is cleared here, while appOpenAd stays set until dismissal. A
                // fetch made during display can therefore load a newer ad, which the dismissal
                // handler keeps.
                hasAdToShow = false;
                DebugLog.logD(TAG, "onAppOpen Ad Showed");
                try {
                    AdLogger.logShowEvent(appOpenAd.getResponseInfo(), "AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);

                    if (callbacks == null) return;
                    for (InterstitialAdCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onInterstitialAdOpened();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        // Subscribes only when no live subscription exists.
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getDefault().toObservable(AdInitEvent.class)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(adInitEvent -> {
                        // Disposing inside the handler makes this a one-shot listener, so later
                        // AdInitEvents are ignored.
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        // Only a fetch tried before init is replayed; init alone starts no load.
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            autoRequestAfterInit();
                        }

                    });
        }

    }

    /**
     * Duplicates are found by identity (==) rather than equals, and null is ignored.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) return;
        for (InterstitialAdCallback callback1 : callbacks) {
            if (callback1 == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        if (callbacks == null) return;
        callbacks.remove(callback);
    }

    /**
     * Deferred load for a request made before SDK init. Unlike fetchAppOpenAd, it logs no request
     * event; the load cost is measured from this request.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }

        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD(TAG, "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sAppOpenAdId);
        // Same gate as fetchAppOpenAd: a non-empty id, no load in flight and no unshown ad.
        if (!TextUtils.isEmpty(VellaRiaAd.sAppOpenAdId) && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sAppOpenAdId,
                        request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
                // isRequesting is set only after load() returns; if load throws, the flag stays
                // false and a later call can retry.
                isRequesting = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public void fetchAppOpenAd() {
        // Before init the request is only remembered; the subscription made in initAd replays it
        // through autoRequestAfterInit.
        if (!VellaRiaAd.isHasInit()) {
            // 没有初始化时，请求广告，则在初始化完成后开始自动请求广告
            hasManualRequest = true;
            DebugLog.logD(TAG, "admob sdk没有初始化完成，不请求open广告");
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD(TAG, "requestAppOpenAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sAppOpenAdId);
        if (!TextUtils.isEmpty(VellaRiaAd.sAppOpenAdId) && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sAppOpenAdId,
                        request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
                isRequesting = true;
                AdLogger.logAdRequestEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Checks only the block flag, while canShow also requires a loaded ad.
     */
    public boolean shouldShow() {
        return !VellaRiaAd.isBlockAds;
    }


    /**
     * Does not consult hasAdToShow, so it also returns true while the loaded ad is still on screen
     * and before dismissal clears it.
     */
    public boolean canShow() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        try {
            if (appOpenAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true once show() is called, not once the ad appears; the outcome arrives later in
     * onAdShowedFullScreenContent or onAdFailedToShowFullScreenContent. Returns false for a null
     * activity, blocked ads or no loaded ad.
     */
    public boolean showAppOpenAd(Activity activity, String entrance) {
        if (activity == null) return false;

        if (!shouldShow()) return false;
        if (appOpenAd != null) {
            // Entrance and showingAd are stored before show() so the show, click and close
            // callbacks can read them.
            showEntrance = entrance;
            showingAd = appOpenAd;
            appOpenAd.show(activity);
            BidIntersAdManager.getInstance().recordAdLimit();
            AdLogger.logToShowEvent("AppOpen", VellaRiaAd.sAppOpenAdName, VellaRiaAd.sAppOpenAdId, showEntrance);
            return true;
        } else {
            return false;
        }
    }
}
