/*
 * Keeps one AdMob interstitial for the high unit moving through request, load, show and dismissal,
 * then asks for the next one after autoRequestInterval. The load callback stores the new ad and
 * attaches the full-screen callback and a paid-event listener to it. The full-screen callback
 * clears the stored ad and flags when the ad is dismissed or fails to show. Both callbacks log
 * through AdLogger and pass each event to every registered InterstitialAdCallback. isRequesting
 * and hasAdToShow together gate requestInterstitialAd, so at most one load or one ready ad exists
 * at a time. A request made before the SDK is initialized is remembered and replayed when
 * AdInitEvent arrives on RxBus.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.util.DebugLog;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

/**
 * Holds a single AdMob interstitial for the high unit (VellaRiaAd.sHighIntersId), the first tier
 * of the interstitial waterfall and the splash interstitial. Loads, shows and re-requests after
 * dismissal like BidIntersAdManager; its shows count against the shared interstitial limiter.
 */
public final class SplashAdManager {
    private static final String TAG = "CCCSplashInters";
    /**
     * The loaded ad. It is null while none is loaded, and after dismissal, show failure or
     * destroyIntersAd.
     */
    private InterstitialAd mobInterstitialAd;
    /**
     * Copy-on-write, so a callback can add or remove itself while an event is being passed out
     * without disturbing the running loop.
     */
    private CopyOnWriteArrayList<InterstitialAdCallback> callbacks;
    private InterstitialAdLoadCallback adLoadCallback;
    private FullScreenContentCallback adActionCallback;
    /**
     * True from a successful InterstitialAd.load call until a load callback fires. It blocks a
     * second, overlapping request.
     */
    private boolean isRequesting = false;
    /**
     * True only between onAdLoaded and the start of a show. canShowNoLimit and showIntersAdNoLimit
     * require it together with a non-null ad.
     */
    private boolean hasAdToShow = false;
    /**
     * Set when requestInterstitialAd runs before SDK init. The AdInitEvent subscriber clears it
     * and repeats the request.
     */
    private boolean hasManualRequest = false;
    /**
     * Entrance given to showIntersAdNoLimit. It tags the show, click, close, revenue and show-fail
     * logs, and is cleared on dismissal or show failure.
     */
    private String showEntrance = null;
    private Disposable initDisposable;
    private static SplashAdManager sInstance;
    /**
     * Start of the last load in milliseconds. The load callbacks subtract it to log how long the
     * load took.
     */
    private long requestTime = 0;
    /**
     * Delay in milliseconds between dismissal of one ad and the automatic request for the next.
     */
    private long autoRequestInterval = 200;

    private SplashAdManager() {
        // The callbacks must exist before any request, since requestInterstitialAd passes
        // adLoadCallback to InterstitialAd.load.
        initAd();
    }

    public static SplashAdManager getInstance() {
        // Lazily creates the single instance; the second null check inside the lock stops two
        // racing threads from both constructing it.
        if (sInstance == null) {
            synchronized (SplashAdManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdManager();
                }
            }
        }
        return sInstance;
    }

    private void initAd() {
        callbacks = new CopyOnWriteArrayList<>();
        adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Resetting both flags lets the next requestInterstitialAd call start a fresh
                // load. Nothing here retries on its own.
                isRequesting = false;
                hasAdToShow = false;
                mobInterstitialAd = null;
                DebugLog.logD(TAG, "Interstitial onAdFailedToLoad, code: " + loadAdError.getCode()
                        + ", message: " + loadAdError.getMessage());
                try {
                    // Example: a request at 1000 ms that fails at 3500 ms logs a load time of 2500
                    // ms.
                    long time = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("InterstitialAd", VellaRiaAd.sHighIntersName,
                            VellaRiaAd.sHighIntersId, loadAdError.getCode(), time);
                    for (InterstitialAdCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onInterstitialAdFailed();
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
                    DebugLog.logV(TAG, "Interstitial onAdLoaded:" + mobInterstitialAd.getAdUnitId());
                    long time = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, time);
                    // Attached to each ad separately, because every load returns a new
                    // InterstitialAd object.
                    mobInterstitialAd.setFullScreenContentCallback(adActionCallback);
                    // The listener uses the interstitialAd parameter, not the field, so revenue
                    // still logs after dismissal has set mobInterstitialAd to null.
                    mobInterstitialAd.setOnPaidEventListener(value -> {
                        try {
                            AdLogger.logRevenueEvent(interstitialAd.getResponseInfo(), "InterstitialAd",
                                    VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance, value);
                            AdLogger.logAdPaidEvent(value,
                                    interstitialAd.getResponseInfo().getMediationAdapterClassName());
                            AdLogger.loadPurchaseAdPaidEvent(value, 0.0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback loop has its own try, so a failure while logging or wiring
                // listeners above still tells callbacks the ad loaded.
                try {
                    for (InterstitialAdCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onInterstitialAdLoaded();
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
                    AdLogger.logClickEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logD(TAG, "onInterstitial Ad Dismissed");
                try {
                    // The close is logged before the field is cleared below, because logging reads
                    // the ad's response info.
                    AdLogger.logCloseEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasAdToShow = false;
                mobInterstitialAd = null;
                showEntrance = null;
                // The flags are reset first so hasAdToShow cannot block the request. The request
                // then runs after autoRequestInterval milliseconds, 200 by default, on the looper
                // of the thread that created the Handler.
                new Handler().postDelayed(() -> requestInterstitialAd(), autoRequestInterval);
                try {
                    for (InterstitialAdCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onInterstitialAdClosed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logD(TAG, "onInterstitial Ad failed to Show");
                AdLogger.logShowFailEvent("InterstitialAd", VellaRiaAd.sHighIntersName,
                        VellaRiaAd.sHighIntersId, showEntrance, adError.getCode());
                // Unlike dismissal, a failed show clears the ad without scheduling a new request;
                // the next load waits for a caller.
                hasAdToShow = false;
                mobInterstitialAd = null;
                showEntrance = null;
                try {
                    for (InterstitialAdCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onInterstitialAdOpenFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                hasAdToShow = false;
                DebugLog.logD(TAG, "onInterstitial Ad Showed");
                try {
                    // Logging and the callback loop share one try, so an exception in logShowEvent
                    // also skips onInterstitialAdOpened for every callback.
                    AdLogger.logShowEvent(mobInterstitialAd.getResponseInfo(), "InterstitialAd",
                            VellaRiaAd.sHighIntersName, VellaRiaAd.sHighIntersId, showEntrance);
                    for (InterstitialAdCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onInterstitialAdOpened();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Once the SDK has initialized, replay a request that was made before it was ready
        if (initDisposable == null || initDisposable.isDisposed()) {
            // The event passes through RxSchedulers.ioToMainTransformer before the subscriber
            // runs. The null-or-disposed check above keeps to one live subscription.
            initDisposable = RxBus.getDefault().toObservable(AdInitEvent.class)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(x -> {
                        // Disposes itself on the first event, so a later AdInitEvent cannot
                        // trigger another replay.
                        if (initDisposable != null && !initDisposable.isDisposed()) {
                            initDisposable.dispose();
                        }
                        if (hasManualRequest) {
                            hasManualRequest = false;
                            requestInterstitialAd();
                        }
                    });
        }
    }

    public void requestInterstitialAd() {
        // Checked before the block flag, so a request made before init is queued even while ads
        // are blocked; isBlockAds is checked again when the request is replayed.
        if (!VellaRiaAd.isHasInit()) {
            hasManualRequest = true;
            DebugLog.logD(TAG, "admob sdk not initialized yet, the splash request waits for it");
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD(TAG, "requestInterstitialAd: " + isRequesting + ", hasAd = " + hasAdToShow
                + ", id = " + VellaRiaAd.sHighIntersId);
        // Example: while an ad is loaded, hasAdToShow is true and this call does nothing. After
        // dismissal resets it, the delayed call starts a new load. An empty unit id also skips the
        // load.
        if (!TextUtils.isEmpty(VellaRiaAd.sHighIntersId) && !isRequesting && !hasAdToShow) {
            try {
                requestTime = System.currentTimeMillis();
                InterstitialAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sHighIntersId,
                        new AdRequest.Builder().build(), adLoadCallback);
                // Set only after load returns without throwing. If load throws, the flag stays
                // false and a later call can try again.
                isRequesting = true;
                AdLogger.logAdRequestEvent("InterstitialAd", VellaRiaAd.sHighIntersName,
                        VellaRiaAd.sHighIntersId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registration is by identity and ignores duplicates and null.
     */
    public void addInterstitialCallback(InterstitialAdCallback callback) {
        if (callback == null) {
            return;
        }
        // Identity scan, because CopyOnWriteArrayList.add accepts duplicates and contains would
        // compare with equals.
        for (InterstitialAdCallback c : callbacks) {
            if (c == callback) {
                return;
            }
        }
        callbacks.add(callback);
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        // Removing a callback that is absent or null leaves the list unchanged.
        callbacks.remove(callback);
    }

    public boolean canShowNoLimit() {
        if (VellaRiaAd.isBlockAds) {
            return false;
        }
        // Looks only at the ad and flag; the shared limiter is not consulted here.
        return mobInterstitialAd != null && hasAdToShow;
    }

    /**
     * Skips the rate-limit check but records the show in the shared interstitial limiter.
     */
    public boolean showIntersAdNoLimit(Activity activity, String entrance) {
        if (activity == null || VellaRiaAd.isBlockAds) {
            return false;
        }
        if (mobInterstitialAd != null && hasAdToShow) {
            // Cleared before show, so a second call before the SDK reports the show returns false
            // instead of showing the same ad twice.
            hasAdToShow = false;
            showEntrance = entrance;
            mobInterstitialAd.show(activity);
            BidIntersAdManager.getInstance().recordAdLimit();
            AdLogger.logToShowEvent("InterstitialAd", VellaRiaAd.sHighIntersName,
                    VellaRiaAd.sHighIntersId, showEntrance);
            DebugLog.logD(TAG, "SplashIntersAd: " + entrance + " shown");
            return true;
        }
        return false;
    }

    /**
     * Drops the reference and resets flags without cancelling a load in flight.
     */
    public void destroyIntersAd() {
        mobInterstitialAd = null;
        // Clearing isRequesting lets the next requestInterstitialAd start a load even if an
        // earlier one has not answered yet; that earlier load can still set the field when it
        // answers.
        isRequesting = false;
        hasAdToShow = false;
    }

    public void setAutoRequestInterval(long autoRequestInterval) {
        // Read at each dismissal, so a new value applies from the next dismissal on. Zero posts
        // the request to run as soon as the looper reaches it.
        this.autoRequestInterval = autoRequestInterval;
    }
}
