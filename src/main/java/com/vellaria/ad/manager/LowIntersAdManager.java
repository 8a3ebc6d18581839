/*
 * Keeps at most one AdMob interstitial loaded for the low-tier unit id held in VellaRiaAd, and
 * shows it on demand. A request goes out only when the SDK is initialised, ads are not blocked,
 * the id is non-empty and no load is in flight or waiting. If the SDK is not ready, the request is
 * remembered and replayed once an AdInitEvent arrives on the RxBus. The load callback stores the
 * ad and attaches the shared full-screen and paid-event handlers. Each load, show, close and
 * failure is logged through AdLogger and passed to the registered InterstitialAdCallback list,
 * while isRequesting, hasAdToShow, lowIntersAd and showingAd track the current state.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

/**
 * Lazily created process-wide instance; the private constructor wires the callbacks and the init
 * subscription once per instance.
 */
public final class LowIntersAdManager {
    /**
     * Loaded ad waiting to be shown; set to null after a load failure, after a show failure, or
     * when the shown ad is dismissed and no newer ad has replaced it.
     */
    private InterstitialAd lowIntersAd;
    /**
     * Ad handed to show(); kept apart from lowIntersAd so the dismiss handler can log against it
     * and clear lowIntersAd only if it still points at this ad.
     */
    private InterstitialAd showingAd;
    /**
     * True from a successful InterstitialAd.load call until either load callback fires; while
     * true, further requests are skipped.
     */
    private boolean isRequesting = false;
    /**
     * Epoch millis of the latest request; the load callbacks subtract it to log load duration,
     * e.g. issued at 1000 and loaded at 1850 gives 850 ms.
     */
    private long requestTime = 0;
    /**
     * 是否已经加载了广告未显示
     */
    private boolean hasAdToShow = false;

    /**
     * Both SDK callbacks are built once in initAd and reused for every load and show, so they read
     * the current fields when an event fires, not values captured at request time.
     */
    private FullScreenContentCallback adActionCallback;
    private InterstitialAdLoadCallback adLoadCallback;
    /**
     * Copy-on-write, so dispatch loops can iterate while listeners are added or removed, even from
     * inside a callback.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;

    /**
     * Set when requestInterstitialAd runs before SDK init; consumed by the AdInitEvent handler to
     * issue the deferred request.
     */
    private boolean hasManualRequest = false;
    /**
     * Placement name of the current show, attached to show, click, close, revenue and failure
     * logs; cleared on dismissal.
     */
    private String showEntrance = null;
    /**
     * Subscription to AdInitEvent; its own handler disposes it after the first event.
     */
    private Disposable initDisposable;

    private long autoRequestInterval = 200;

    private static LowIntersAdManager sInstance;

    /**
     * Creates the instance on first use under the class lock; later calls return the same object.
     */
    public static LowIntersAdManager getInstance() {
        if (sInstance == null) {
            synchronized (LowIntersAdManager.class) {
                if (sInstance == null) {
                    sInstance = new LowIntersAdManager();
                }
            }
        }
        return sInstance;
    }

    private LowIntersAdManager() {
        initAd();
    }

    /**
     * Same guard chain as requestInterstitialAd, but when the SDK is not ready it records nothing,
     * so it never re-arms the deferred request.
     */
    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds)
            return;

        DebugLog.logD("CCCBidLow", "autoRequestAfterInit: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sExtraLowIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sExtraLowIntersId)) {
            if (!isRequesting && !hasAdToShow) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sExtraLowIntersId, adRequest, adLoadCallback);
                    // The flag is set only after load() returns normally; if load() throws, it
                    // stays false and a later call can retry.
                    isRequesting = true;
                    AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName,
                            VellaRiaAd.sExtraLowIntersId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Must run before any request, since every load() call is handed the adLoadCallback built
     * here.
     */
    private void initAd() {


        callbacks = new CopyOnWriteArrayList<>();
        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Flags are updated before listeners are told, so a listener that calls
                // requestInterstitialAd from onInterstitialAdLoaded is skipped because hasAdToShow
                // is already true.
                isRequesting = false;
                hasAdToShow = true;
                // 上报
                try {
                    lowIntersAd = interstitialAd;
                    DebugLog.logV("CCCBidLow", "Interstitial onAdLoaded:" + lowIntersAd.getAdUnitId());
                    long endRequestTime = System.currentTimeMillis();
                    long time = endRequestTime - requestTime;
                    AdLogger.logLoadSucEvent(lowIntersAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId,
                            time);
                    // The full-screen callback is attached to each ad as it loads, so show, click,
                    // close and failure events of that ad reach adActionCallback.
                    lowIntersAd.setFullScreenContentCallback(adActionCallback);
                    // The revenue listener reads lowIntersAd when the paid event fires, not the ad
                    // it was attached to.
                    lowIntersAd.setOnPaidEventListener(adValue -> {
                        try {
                            AdLogger.logRevenueEvent(lowIntersAd.getResponseInfo(), "InterstitialAd",
                                    VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId,
                                    showEntrance,
                                    adValue);
                            AdLogger.logAdPaidEvent(adValue, lowIntersAd.getResponseInfo().getMediationAdapterClassName());
                            //UI ADR PAID
                            AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
                            onAdValue(adValue);
                            // Converts micros to currency units and then multiplies by 1000, e.g.
                            // 1500 micros gives 0.0015 and then 1.5; a result of zero or below
                            // marks the user as a test user.
                            double lastRevenue = ((double) adValue.getValueMicros()) / 1000000.0;
                            lastAdRevenue = lastRevenue;
                            lastAdRevenue =lastAdRevenue * 1000;
                            VellaRiaAd.setIsTestUser(lastAdRevenue <=0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dispatch sits in its own try block, so an exception while logging the load does
                // not stop listeners from hearing about it.
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback == null)
                                continue;
                            callback.onInterstitialAdLoaded();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isRequesting = false;
                hasAdToShow = false;

                // Drops any earlier ad reference too, so canShowNoLimit reports false after a
                // failed load.
                lowIntersAd = null;

                DebugLog.logD("CCCBidLow", "Interstitial onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    long endRequestTime = System.currentTimeMillis();
                    long time = endRequestTime - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, loadAdError.getCode(),
                            time);

                    // 需要在成功失败的地方添加
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback == null)
                                continue;
                            callback.onInterstitialAdFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // One instance is shared by every loaded ad; lowIntersAd is read at event time.
        adActionCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // 上报

                try {
                    AdLogger.logClickEvent(lowIntersAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD("CCCBidLow", "onInterstitial Ad Dismissed");
                AdLogger.logCloseEvent(showingAd.getResponseInfo(), "InterstitialAd",
                        VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);
                // A newer ad may have loaded while this one was on screen, because clearing
                // hasAdToShow on show lets a request go out; only the ad that was shown is
                // discarded.
                if (lowIntersAd == showingAd) {
                    hasAdToShow = false;
                    lowIntersAd = null;
                }
                // Reset after the close log, so the next show starts with no placement attached.
                showingAd = null;
                showEntrance = null;
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback == null)
                                continue;
                            callback.onInterstitialAdClosed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logD("CCCBidLow", "onInterstitial Ad failed to Show");
                // Drops the ad after a show failure, so the next request can load a fresh one.
                hasAdToShow = false;
                lowIntersAd = null;
                AdLogger.logAdFailFeedbackEvent("LowInters_" + showEntrance,
                        "ShowFail");
                try {
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback == null)
                                continue;
                            callback.onInterstitialAdOpenFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // lowIntersAd still points at the shown ad here and is cleared on dismissal;
                // clearing only hasAdToShow lets a new request start during display.
                hasAdToShow = false;
                DebugLog.logD("CCCBidLow", "onInterstitial Ad Showed");

                try {
                    AdLogger.logShowEvent(lowIntersAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sExtraLowIntersName, VellaRiaAd.sExtraLowIntersId, showEntrance);
                    if (callbacks != null) {
                        for (InterstitialAdCallback callback : callbacks) {
                            if (callback == null)
                                continue;
                            callback.onInterstitialAdOpened();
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


        // The handler disposes its own subscription, so only the first AdInitEvent is acted on, on
        // the main thread, and it loads only if a request was attempted before init.
        if (initDisposable == null || initDisposable.isDisposed()) {
            initDisposable = RxBus.getDefault().toObservable(AdInitEvent.class).compose(RxSchedulers.ioToMainTransformer()).subscribe(adInitEvent -> {
                if (initDisposable != null && !initDisposable.isDisposed()) {
                    initDisposable.dispose();
                }
                if (hasManualRequest) {
                    hasManualRequest = false;
                    autoRequestAfterInit();
                }
            });
        }


    }

    /**
     * Forwards the raw micros value only to listeners that also implement AdrCallback; plain
     * listeners are skipped.
     */
    private void onAdValue(AdValue adValue) {
        try {
            if (callbacks != null) {
                for (InterstitialAdCallback callback : callbacks) {
                    if (callback instanceof AdrCallback) {
                        AdrCallback adrCallback = (AdrCallback) callback;
                        adrCallback.onAdValue(adValue.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Revenue of the last paid event after the scaling done in the paid listener; -1 until the
     * first event.
     */
    private double lastAdRevenue = -1;

    /**
     * Ignores null and listeners already registered by identity, so repeated registration still
     * yields one notification per event.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null)
            return;
        Iterator<InterstitialAdCallback> es = callbacks.iterator();
        while (es.hasNext()) {
            InterstitialAdCallback adCallback = es.next();
            if (adCallback != null && adCallback == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    /**
     * Forgets the loaded ad and resets both flags without touching showingAd, listeners or an
     * in-flight load; a load that completes later still stores its ad.
     */
    public void destroyIntersAd() {
        lowIntersAd = null;
        isRequesting = false;
        hasAdToShow = false;
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    public void removeInterstitialCallback(InterstitialAdCallback callback) {


        if (callbacks == null)
            return;
        else
            callbacks.remove(callback);

    }

    /**
     * When the SDK is not ready, the request is recorded for replay after init instead of loading
     * now.
     */
    public void requestInterstitialAd() {
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD("CCCBidLow", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }
        if (VellaRiaAd.isBlockAds)
            return;

        DebugLog.logD("CCCBidLow", "requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow + ", id = " + VellaRiaAd.sExtraLowIntersId);
        if (!TextUtils.isEmpty(VellaRiaAd.sExtraLowIntersId)) {
            // Skipped while a load is in flight or an unshown ad is waiting, so at most one load
            // runs at a time.
            if (!isRequesting && !hasAdToShow) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sExtraLowIntersId, adRequest, adLoadCallback);
                    isRequesting = true;
                    AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName,
                            VellaRiaAd.sExtraLowIntersId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * True only when ads are not blocked and a loaded ad reference exists; hasAdToShow is not
     * consulted.
     */
    public boolean canShowNoLimit() {
        if (VellaRiaAd.isBlockAds)
            return false;

        try {
            if(lowIntersAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the global block flag gates showing; this class applies no frequency or time limit.
     */
    public boolean shouldShowNoLimit() {
        if(VellaRiaAd.isBlockAds)
            return false;

        return true;
    }

    /**
     * Returns true once show() has been called, before the SDK confirms the ad appeared; returns
     * false for a null activity, blocked ads or no loaded ad.
     */
    public boolean showIntersAdNoLimit(Activity activity, String pos) {
        if(activity == null)
            return false;

        if(!shouldShowNoLimit()) {
            return false;
        }

        DebugLog.logD("CCCBidLow", "BidIntersAd: " + pos + "should_show");
        if (lowIntersAd != null) {
            // Placement and showing ad are set before show(), so callbacks fired by it log the
            // right placement and the dismiss handler can compare ads.
            showEntrance = pos;
            showingAd = lowIntersAd;
            lowIntersAd.show(activity);
            // Reports this show to BidIntersAdManager through recordAdLimit.
            BidIntersAdManager.getInstance().recordAdLimit();

            DebugLog.logD("CCCBidLow", "BidIntersAd: " + pos + "shown");
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sExtraLowIntersName,
                    VellaRiaAd.sExtraLowIntersId, pos);
            return true;
        }

       return false;
    }

    public void setAutoRequestInterval(long interval) {
        this.autoRequestInterval = interval;
    }


}
