/*
 * Keeps one AdMob native ad for a slot and AdMob id pair, loading it, caching it, and posting
 * load, close and click events on RxBus while logging analytics. Callers use fetchAd, preloadAd or
 * requestForce, which pass the network and block checks and then call requestAdmob, which builds
 * an AdLoader wired to the listeners made in initAmAd. The rate limiter, keyed by workerKey,
 * decides whether the cached ad is still fresh: a load records at least five minutes, an
 * impression records again, and desotryAd resets it. isNeedSendEvent gates postEvent, so preloads
 * stay silent while fetches, forced requests and clicks are reported. hasImpressionAd and
 * isOneShow decide whether a fresh cached ad is reused or replaced.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdCloseEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiterMultiMode;
import com.vellaria.ad.view.NativeViewMulti;

import com.vellaria.speed.booster.rx.RxBus;

public final class NativeAdWorkerMulti {
    private String TAG = "NativeAdWorkerMulti";
    private AdLoader amAdLoader = null;
    private AdListener adListener;
    /**
     * Judges cache freshness for workerKey; can be swapped through setKeyLimiter.
     */
    private @NonNull RateLimiterMultiMode<String> keyLimiter;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;

    /**
     * The cached ad; it becomes null after a click, after desotryAd or destory, or when the AdMob
     * id changes.
     */
    private NativeAd admobNativeAd = null;
    /**
     * True from loadAd until a load callback arrives; only non-forced requests are blocked by it.
     */
    private boolean isAmRequesting = false;
    private @NativeViewMulti.NativeMode
    Integer nativeMode;
    /**
     * Read by postEvent when an event is queued; preloads clear it so background loads post
     * nothing.
     */
    private boolean isNeedSendEvent = true;
    private String showEntrance;

    private String workerKey;
    private String slotId;
    private String admobId;

    /**
     * Load start time, used to compute the durations in the success and failure logs.
     */
    private long requestTime = 0;
    /**
     * Main-looper handler that delivers RxBus events 100 ms after they are queued.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean isOneShow = true;

    /**
     * Starts true; set false on each load and true on impression, so it tells whether the cached
     * ad has been seen.
     */
    private boolean hasImpressionAd = true;
    /**
     * When true, a finished load turns event posting back on, even after a silent preload.
     */
    private boolean viewHasAttachedToWindow;

    public NativeAdWorkerMulti(String slotId, String admobId, @NonNull RateLimiterMultiMode<String> keyLimiter, @NativeViewMulti.NativeMode Integer nativeMode) {
        this.slotId = slotId;
        this.keyLimiter = keyLimiter;
        this.nativeMode = nativeMode;
        this.admobId = admobId;
        // The manager builds the key from slot and AdMob id; the limiter entries and
        // removeAdWorker both use it.
        workerKey = NativeAdManagerMulti.getInstance().generateWorkerKey(this.slotId, this.admobId);
        initAmAd();
    }

    private void initAmAd() {
        onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                isAmRequesting = false;
                // The previous ad is destroyed only if it differs from the new one and was never
                // shown; an ad that was already shown is not destroyed here.
                if (admobNativeAd != null && admobNativeAd != nativeAd && !hasImpressionAd) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = nativeAd;
                try {
                    // For example, a request made at 10,000 ms that loads at 10,850 ms logs a
                    // duration of 850.
                    long duration = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The lambda uses the captured nativeAd, not the field, so revenue stays tied to
                // this ad even after the field is replaced or cleared.
                admobNativeAd.setOnPaidEventListener((ad) -> {
                    try {
                        AdLogger.logRevenueEvent(nativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance, ad);
                        AdLogger.logAdPaidEvent(ad,nativeAd.getResponseInfo() == null ? "unknown": nativeAd.getResponseInfo().getMediationAdapterClassName());
                        AdLogger.loadPurchaseAdPaidEvent(ad, 0);

                        String adIcon = null;
                        if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                            adIcon = nativeAd.getIcon().getUri().toString();
                        }
                        String adHeadLine = nativeAd.getHeadline();
                        String adBody = nativeAd.getBody();

                        // AdValue is in micros, so this means at least 0.38 of the currency unit.
                        if(ad.getValueMicros() >= 380_000) {
                            AdLogger.logEvent("ad_high_revenue", new Pair<>("ad_format", "Native"),
                                    new Pair<>("ad_icon", adIcon),
                                    new Pair<>("ad_headline", adHeadLine),
                                    new Pair<>("ad_body", adBody));
                        }
                        if(VellaRiaAd.isIsTestUser()) {
                            AdLogger.logEvent("test_user_native_ad", new Pair<>("ad_format", "Native"),
                                    new Pair<>("ad_icon", adIcon),
                                    new Pair<>("ad_headline", adHeadLine),
                                    new Pair<>("ad_body", adBody));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // The floor is five minutes: a limiter timeout of 60,000 ms records 300,000, and
                // one of 600,000 records 600,000.
                long mini = Math.max(getCacheTime(), 5 * 60 * 1000);
                keyLimiter.record(workerKey, mini);
                if (viewHasAttachedToWindow) {
                    isNeedSendEvent = true;
                }
                // postEvent runs after the flag update above, so an attached view gets code 2 even
                // after a silent preload.
                postEvent(AdLoadedEvent.getEvent(slotId, admobId, 2));
                // Cleared after posting, which marks the new ad as unseen until onAdImpression.
                hasImpressionAd = false;
            }
        };
        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                postEvent(AdCloseEvent.getEvent(slotId));
                DebugLog.logD("CCCNativeWorker", "onAdClosed:" + slotId + ", entrance: " + showEntrance);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the flag lets the next non-forced request try again.
                isAmRequesting = false;
                DebugLog.logD("CCCNativeWorker", TAG + " onAdFailedToLoad:" + slotId + " " + loadAdError.getMessage());
                // Code 4 reports failure, alongside 2 for a fresh load and 1 for a cached ad.
                postEvent(AdLoadedEvent.getEvent(slotId, admobId, 4));
                try {
                    long duration = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("Native", slotId, admobId, loadAdError.getCode(), duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                hasImpressionAd = true;
                // Records again without a duration, which restarts the limiter entry from the
                // impression.
                keyLimiter.record(workerKey);
                DebugLog.logD("CCCNativeWorker", TAG + " onAdImpression " + slotId + ", entrance: " + showEntrance);
                try {
                    AdLogger.logShowEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdOpened() {
                try {
                    AdLogger.logClickEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The clicked ad is dropped, and the forced request below replaces it; events are
                // turned on so listeners get the new load.
                admobNativeAd = null;
                DebugLog.logD("CCCNativeWorker", TAG + " onAdOpened() isNeedSendEvent = true " + slotId + ", entrance: " + showEntrance);
                isNeedSendEvent = true;
                postEvent(AdClickedEvent.getEvent(slotId));
                requestAdmob(true);
            }

            @Override
            public void onAdClicked() {
                DebugLog.logD("CCCNativeWorker", TAG + " onAdClicked() " + slotId + ", entrance: " + showEntrance);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.logD("CCCNativeWorker", TAG + " onAdLoaded " + slotId + ", entrance: " + showEntrance);
            }
        };
    }


    /**
     * Both checks must pass: ads are not blocked, and the application context reports a network
     * connection.
     */
    private boolean shouldRequestAd() {
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }
        if (!Helper.isNetWorkConnected(VellaRiaAd.applicationContext)) {
            return false;
        }
        return true;
    }


    /**
     * Acts only when the argument is the cached ad itself; resetting the limiter makes the next
     * fetch load again instead of reusing the cache.
     */
    public void desotryAd(Object o) {
        try {
            if (o instanceof NativeAd && o == admobNativeAd) {
                keyLimiter.reset(workerKey);
                ((NativeAd) o).destroy();
                admobNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two separate try blocks, so the worker is still removed from the manager even if destroying
     * the ad throws.
     */
    public void destory() {
        try {
            if (admobNativeAd != null) {
                admobNativeAd.destroy();
                admobNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (workerKey != null) {
                NativeAdManagerMulti.getInstance().removeAdWorker(workerKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAd() {
        fetchAd(true, true);
    }

    /**
     * The flag is checked when the event is queued, not when it is delivered; with the flag false
     * the event is dropped, not deferred.
     */
    public void postEvent(Object event) {
        if (isNeedSendEvent) {
            handler.postDelayed(() -> RxBus.getDefault().post(event), 100);
        }
    }

    /**
     * Posts at once, with no delay and no flag check.
     */
    public void postEventForce(Object event) {
        RxBus.getDefault().post(event);
    }

    /**
     * Same as preloadAd(true).
     */
    public void preloadAd() {
        if (!shouldRequestAd()) {
            return;
        }
        DebugLog.logD("CCCNativeWorker", TAG + ", preloadAd() " + slotId + ", entrance: " + showEntrance + ", isForce: true");
        isNeedSendEvent = false;
        requestAdmob(true);
    }

    public void preloadAd(boolean isForce) {
        if (!shouldRequestAd()) {
            return;
        }
        DebugLog.logD("CCCNativeWorker", TAG + ", preloadAd() " + slotId + ", entrance: " + showEntrance + ", isForce: " + isForce);
        isNeedSendEvent = false;
        requestAdmob(isForce);
    }

    /**
     * The checks run in order: SDK initialised, ads not blocked, AdMob id present, then the
     * in-flight and cache rules, which apply only when isForce is false.
     */
    protected void requestAdmob(boolean isForce) {
        DebugLog.logD("CCCNativeWorker", TAG + " requestAdmob(boolean isForce): " + "isForce= " + isForce + ", isAmRequesting" + isAmRequesting + " " + slotId + " " + admobId);
        try {
            if (!VellaRiaAd.isHasInit()) {
                DebugLog.logD("CCCNativeWorker", TAG + " requestAdmob not init VellaRiaAd " + slotId + " " + admobId);
                return;
            }
            if (VellaRiaAd.isBlockAds()) {
                return;
            }
            if (TextUtils.isEmpty(admobId)) {
                return;
            }
            if (!isForce && isAmRequesting) {
                return;
            }
            // With a cached ad this posts code 1, then reloads only if the limiter says fetch, or
            // if isOneShow is on and the ad has been shown. For example, a fresh, shown ad with
            // isOneShow true is reloaded.
            if (!isForce && admobNativeAd != null) {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
                //缓存还在有效期，不需要去请求新的
                if (!keyLimiter.shouldFetch(workerKey)) {
                    if (!isOneShow || !hasImpressionAd) {
                        return;
                    }
                }
            }
            requestTime = System.currentTimeMillis();
            // A new loader is built on each request, using the manager's cache context;
            // start-muted video options apply to every load.
            amAdLoader = new AdLoader.Builder(NativeAdManagerMulti.getInstance().getCacheContext(), admobId)
                    .forNativeAd(onNativeAdLoadedListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                            .build())
                    .build();
            AdRequest request = new AdRequest.Builder().build();
            amAdLoader.loadAd(request);
            // Set after loadAd; if anything in the try block throws, the catch clears it again.
            isAmRequesting = true;

            AdLogger.logAdRequestEvent("Native", slotId, admobId);
        } catch (Exception e) {
            e.printStackTrace();
            isAmRequesting = false;
        }
    }

    public void requestForce() {
        if (!shouldRequestAd()) {
            return;
        }
        // Events are turned on before the forced load, so its result is posted.
        isNeedSendEvent = true;
        requestAdmob(true);
    }


    /**
     * Same answer as hasExpiredAd, but writes a debug log.
     */
    public boolean timerShouldFetch() {
        DebugLog.logD("CCCNativeWorker", TAG + " timerShouldFetch() " + workerKey);
        return keyLimiter.shouldFetch(workerKey);
    }

    public void updateAd(AdSlotModel configModel) {
        // A null config or null adIds is ignored.
        if (configModel == null || configModel.adIds == null) return;

        // Null-safe comparison; the cached ad and listeners are rebuilt only when the AdMob id
        // really changes, and clearing isAmRequesting lets the next non-forced request go ahead.
        if( !ObjectsCompat.equals(admobId, configModel.adIds.admobId)) {
            admobId = configModel.adIds.admobId;
            if(admobNativeAd != null) {
                admobNativeAd.destroy();
                admobNativeAd = null;
            }
            isAmRequesting = false;
            initAmAd();
        }
    }

    /**
     * Turns events on even when the checks fail. With shouldFetchIgnoreCache false, nothing else
     * happens.
     */
    public void fetchAd(boolean shouldFetchIgnoreOneShotSetting, boolean shouldFetchIgnoreCache) {
        isNeedSendEvent = true;
        if (!shouldRequestAd()) {
            return;
        }
        if (shouldFetchIgnoreCache) {
            if (!TextUtils.isEmpty(admobId) && admobNativeAd != null) {
                // requestAdmob reports the cached ad itself unless a load is already in flight.
                if (isAmRequesting) {
                    postEvent(new AdLoadedEvent(slotId, admobId, 1));
                }
                // If the cache is still fresh, it is reused unless the one-shot setting is
                // honoured, isOneShow is on and the ad was shown. For example, with (true, true),
                // a shown ad and isOneShow on, control falls through to a new request.
                if (!keyLimiter.shouldFetch(workerKey)) {
                    if (!shouldFetchIgnoreOneShotSetting || !isOneShow || !hasImpressionAd) {
                        if (!isAmRequesting) {
                            postEvent(new AdLoadedEvent(slotId, admobId, 1));
                        }
                        DebugLog.logD("CCCNativeWorker", TAG + " postEvent FLAG_CACHE_NO_EXPIRED " + workerKey);
                        return;
                    }
                }
            }
            // Reached when there is no cached ad, the cache has expired, or one-shot requires a
            // new ad; the request stays non-forced, so an in-flight load is not duplicated.
            requestAdmob(false);
        }
    }

    public NativeAd getAdmobNativeAd() {
        return admobNativeAd;
    }

    /**
     * Also the base for the five-minute floor applied on load.
     */
    public final long getCacheTime() {
        return keyLimiter.getTimeout();
    }

    public RateLimiterMultiMode<String> getKeyLimiter() {
        return keyLimiter;
    }

    public String getWorkerKey() {
        return workerKey;
    }

    public boolean hasExpiredAd() {
        return keyLimiter.shouldFetch(workerKey);
    }

    public boolean hasImpressionAd() {
        return hasImpressionAd;
    }

    /**
     * True even when the cached ad is stale; use hasExpiredAd to check freshness.
     */
    public boolean hasLoadedAd() {
        return admobNativeAd != null;
    }

    /**
     * When false, a fresh cached ad is reused even after it has been shown.
     */
    public void setIsOneShow(boolean oneShow) {
        this.isOneShow = oneShow;
    }

    public void setKeyLimiter(RateLimiterMultiMode<String> keyLimiter) {
        this.keyLimiter = keyLimiter;
    }

    public void setNativeMode(@NativeViewMulti.NativeMode int nativeMode) {
        this.nativeMode = nativeMode;
    }

    public void setShowEntrance(String showEntrance) {
        this.showEntrance = showEntrance;
    }

    public void setViewHasAttachedToWindow(boolean viewHasAttachedToWindow) {
        this.viewHasAttachedToWindow = viewHasAttachedToWindow;
    }
}
