/*
 * Keeps at most one AdMob native ad cached per key, with one manager per key held in a static map
 * and created through getInstance. Callers go through fetchAd, preloadAd or requestForce, which
 * all end in requestAdmob. requestAdmob builds an AdLoader whose callbacks store the loaded ad,
 * log load, impression, click and revenue events, and post status events on RxBus. A RateLimiter
 * keyed by ad unit id decides when a cached ad is due for reload, and the hasImpressionAd and
 * isOneShow flags decide whether an ad that was shown is replaced. A request made before SDK init
 * is remembered and replayed when AdInitEvent arrives.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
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
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.RxBus;

public final class NativeAdManager {
    /**
     * Managers by the key from generateManagerKey; a manager stays here until destory removes it,
     * and the load callback checks membership to drop ads for removed managers.
     */
    private static Map<String, NativeAdManager> sManagers = new HashMap<>();
    /**
     * Static, so one activity is shared by every manager; it is used as the AdLoader context while
     * it is alive.
     */
    private static Activity activity;

    @NonNull
    private RateLimiter<String> keyLimiter;
    private AdListener adListener;
    private AdLoader amAdLoader = null;
    private NativeAd admobNativeAd = null;
    private String slotId;
    private String admobId;
    private boolean isAmRequesting = false;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private String showEntrance;
    /**
     * Gates postEvent: the preload paths clear it so they load silently, while fetchAd,
     * requestForce and a click set it again.
     */
    private boolean isNeedSendEvent = true;
    /**
     * Start time of the latest load, used to log how long the load or the failure took.
     */
    private long requestTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Disposable initDisposable;
    /**
     * Set by every requestAdmob call, even one that returns early because the SDK is not
     * initialised; the init subscription replays a request only when it is set, and load success
     * or failure clears it.
     */
    private boolean hasManualRequest = false;
    /**
     * Starts true so no ad counts as unshown before the first load; a load clears it and an
     * impression sets it. A new load destroys the previous ad only while this is false.
     */
    private boolean hasImpressionAd = true;
    /**
     * When true, a cached ad that has been shown is reloaded even though the limiter does not yet
     * ask for a fetch.
     */
    private boolean isOneShow = true;

    public static Context getCacheContext() {
        // Falls back to the application context when no activity is set or it has been destroyed,
        // so a loader is not built on a dead activity.
        if (activity == null || activity.isDestroyed()) {
            return VellaRiaAd.applicationContext;
        } else {
            return activity == null ? VellaRiaAd.applicationContext : activity;
        }
    }

    private NativeAdManager(String slotId, String admobId, @NonNull RateLimiter<String> keyLimiter) {
        this.slotId = slotId;
        this.admobId = admobId;
        this.keyLimiter = keyLimiter;
        // Listeners must exist before any request, because requestAdmob passes them to every
        // AdLoader it builds.
        this.initAmAd();
        // Before SDK init, subscribe to the first AdInitEvent; the handler disposes its own
        // subscription so it runs once, and replays a request only if one was attempted meanwhile.
        if (!VellaRiaAd.isHasInit()) {
            if (initDisposable == null || initDisposable.isDisposed()) {
                initDisposable = RxBus.getDefault()
                        .toObservable(AdInitEvent.class)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(adInitEvent -> {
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

    }

    private void autoRequestAfterInit() {
        if (!VellaRiaAd.isHasInit()) {
            return;
        }
        if (VellaRiaAd.isBlockAds) {
            return;
        }
        DebugLog.logD("CCCNative", "autoRequestAfterInit: slotId:" + slotId + ", admobId:" + admobId);
        // Non-forced, so a cached ad the limiter still accepts, or a load already in flight, is
        // reused.
        this.requestAdmob(false);
    }

    private static String generateManagerKey(String slotId, String admobId) {
        // An empty or null slot id falls back to the hash of the ad unit id, so such managers
        // share one entry per ad unit id.
        return TextUtils.isEmpty(slotId) ? String.valueOf(ObjectsCompat.hashCode(admobId)) : slotId;
    }

    public static NativeAdManager getInstance(String slotId, String amAdId,
                                              RateLimiter<String> keyLimiter) {
        String tempKey = generateManagerKey(slotId, amAdId);
        // Double-checked creation under the class lock; a missing limiter is replaced by a clone
        // of the shared native limiter.
        if (sManagers.get(tempKey) == null) {
            synchronized (NativeAdManager.class) {
                if (sManagers.get(tempKey) == null) {
                    if (null == keyLimiter) {
                        keyLimiter = VellaRiaAd.sNativeRateLimiter.clone();
                    }
                    NativeAdManager manager = new NativeAdManager(slotId, amAdId, keyLimiter);
                    sManagers.put(tempKey, manager);
                    return manager;
                }
            }
        }
        // For an existing manager the ad unit id is overwritten without destroying the cached ad,
        // unlike updateAd, and a given limiter is merged into the current one.
        NativeAdManager manager = sManagers.get(tempKey);
        if (!Objects.equals(amAdId, manager.admobId)) {
            manager.admobId = amAdId;
        }
        if (manager.keyLimiter != null && keyLimiter != null) {
            manager.keyLimiter = manager.keyLimiter.merge(keyLimiter);
        } else if (manager.keyLimiter == null) {
            manager.keyLimiter = keyLimiter;
        }
        return manager;
    }

    public static NativeAdManager getInstance(String slotId, String amAdId) {
        return getInstance(slotId, amAdId, null);
    }

    /**
     * The listeners read slotId, admobId and the flags through the manager each time they run, so
     * they see later changes to these fields.
     */
    private void initAmAd() {
        onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                try {
                    // The map is checked for this manager itself. If this manager
                    // was removed from the map, the freshly loaded ad is destroyed and not cached.
                    String key = generateManagerKey(slotId, admobId);
                    if (!TextUtils.isEmpty(key)) {
                        if (!sManagers.containsValue(NativeAdManager.this)) {
                            nativeAd.destroy();
                            return;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Both flags are cleared so a later non-forced request is not blocked and the init
                // subscription does not replay.
                isAmRequesting = false;
                hasManualRequest = false;
                // A new ad replaces the previous one; a previous ad not yet shown is destroyed.
                if (admobNativeAd != null && admobNativeAd != nativeAd && !hasImpressionAd) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = nativeAd;

                try {
                    long requestCost = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadSucEvent(admobNativeAd.getResponseInfo(), "Native",
                            slotId, admobId, requestCost);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The lambda captures nativeAd rather than the field, so its revenue logs still
                // describe this ad after admobNativeAd changes.
                admobNativeAd.setOnPaidEventListener(value -> {
                    try {
                        AdLogger.logRevenueEvent(nativeAd.getResponseInfo(), "Native", slotId,
                                admobId, showEntrance, value);
                        AdLogger.logAdPaidEvent(value, nativeAd.getResponseInfo() == null ? "unknown" : nativeAd.getResponseInfo().getMediationAdapterClassName());
                        AdLogger.loadPurchaseAdPaidEvent(value, 0.0);

                        String adIcon = null;
                        if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                            adIcon = nativeAd.getIcon().getUri().toString();
                        }
                        String adHeadline = nativeAd.getHeadline();
                        String adBody = nativeAd.getBody();

                        // Values are in micros, so 380000 is 0.38 of the reporting currency; ads
                        // paying at least that also log their icon, headline and body.
                        if (value.getValueMicros() >= 380000L) {
                            AdLogger.logEvent("ad_high_revenue",
                                    new Pair<>("ad_format", "Native"),
                                    new Pair<>("ad_icon", adIcon),
                                    new Pair<>("ad_headline", adHeadline),
                                    new Pair<>("ad_body", adBody));
                        }
                        if (VellaRiaAd.isIsTestUser()) {
                            //test_user_native_ad
                            AdLogger.logEvent("test_user_native_ad",
                                    new Pair<>("ad_format", "Native"),
                                    new Pair<>("ad_icon", adIcon),
                                    new Pair<>("ad_headline", adHeadline),
                                    new Pair<>("ad_body", adBody));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

                // The cache time is at least five minutes: a 60000 ms limiter timeout records
                // 300000 ms, while a 600000 ms timeout records 600000 ms.
                long cacheTime = Math.max(getCacheTime(), 5 * 60 * 1000);
                keyLimiter.record(admobId, cacheTime);
                // Posts status 2, then marks the new ad as not yet shown.
                NativeAdManager.this.postEvent(AdLoadedEvent.getEvent(slotId, admobId, 2));
                hasImpressionAd = false;
            }
        };
        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                NativeAdManager.this.postEvent(AdCloseEvent.getEvent(admobId));
                DebugLog.logD("CCCNative", "onAdClosed:" + slotId +
                        ", entrance: " + showEntrance);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Failure clears the request flags as success does, keeps any cached ad and posts
                // status 4.
                isAmRequesting = false;
                hasManualRequest = false;
                DebugLog.logD("CCCNative", "onAdFailedToLoad:" + slotId + ", entrance: "
                        + showEntrance + ", " + adError.getMessage());
                NativeAdManager.this.postEvent(AdLoadedEvent.getEvent(slotId, admobId, 4));
                try {
                    long requestCost = System.currentTimeMillis() - requestTime;
                    AdLogger.logLoadFailEvent("Native", slotId, admobId, adError.getCode(), requestCost);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                // Marking the ad as shown lets a one-show manager reload it on its next non-forced
                // request.
                keyLimiter.record(admobId);
                hasImpressionAd = true;
                DebugLog.logD("CCCNative", "onAdImpression " + slotId + ", entrance: " + showEntrance);
                try {
                    AdLogger.logShowEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdClicked() {
                DebugLog.logD("CCCNative", "onAdClicked " + slotId + ", entrance: " + showEntrance);
            }

            @Override
            public void onAdLoaded() {
                DebugLog.logD("CCCNative", "onAdLoaded " + slotId + ", entrance: " + showEntrance);

            }

            @Override
            public void onAdOpened() {
                DebugLog.logD("CCCNative", "onAdOpened " + slotId + ", entrance: " + showEntrance);
                try {
                    AdLogger.logClickEvent(admobNativeAd.getResponseInfo(), "Native", slotId, admobId, showEntrance);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // After a click the ad is dropped from the cache without destroy, events are
                // turned on, and a forced load starts a replacement.
                admobNativeAd = null;
                isNeedSendEvent = true;
                NativeAdManager.this.postEvent(AdClickedEvent.getEvent(admobId));
                requestAdmob(true);
            }
        };
    }

    public static void setCacheActivity(Activity act) {
        if (activity == act) {
            return;
        }
        activity = act;

    }

    private boolean shouldRequestAd() {
        // A request needs ads not blocked and a network connection.
        if (VellaRiaAd.isBlockAds()) return false;
        if (!Helper.isNetWorkConnected(VellaRiaAd.applicationContext)) return false;
        return true;
    }

    public void desotryAd(Object object) {
        try {
            // Only the currently cached ad is destroyed; any other object is ignored. The limiter
            // entry for this ad unit id is reset as well.
            if (object instanceof NativeAd && object == this.admobNativeAd) {
                this.keyLimiter.reset(admobId);
                ((NativeAd) object).destroy();
                admobNativeAd = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void destory() {
        try {
            // Clears the cached ad and the init subscription, then removes this manager from the
            // map; a load still in flight is destroyed on arrival by the membership check.
            if (this.admobNativeAd != null) {
                this.admobNativeAd.destroy();
                this.admobNativeAd = null;
            }

            if (initDisposable != null) {
                if (!initDisposable.isDisposed()) {
                    initDisposable.dispose();
                }
                initDisposable = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            String tempKey = generateManagerKey(slotId, admobId);
            if (sManagers != null && tempKey != null) {
                sManagers.remove(tempKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void fetchAd() {
        fetchAd(true, true);
    }

    public void postEvent(Object event) {
        if (isNeedSendEvent) {
            // Delivery is delayed 100 ms on the main looper; while events are off, the event is
            // dropped, not queued.
            handler.postDelayed(() -> RxBus.getDefault().post(event), 100);
        }
    }

    public void preloadAd() {
        isNeedSendEvent = false;
        if (!shouldRequestAd()) {
            return;
        }
        // Forced, so this starts a new load even with a cached ad or a load in flight.
        requestAdmob(true);
    }

    protected void requestAdmob(boolean isForce) {
        // Set before the init check so a call made before SDK init is replayed by the init
        // subscription.
        hasManualRequest = true;
        DebugLog.logD("CCCNative", "requestAdmob " + slotId + " = " + admobId + ", isAmRequesting = " + isAmRequesting + ", isForce = " + isForce);
        try {
            if (!VellaRiaAd.isHasInit()) {
                return;
            }
            if (VellaRiaAd.isBlockAds()) return;
            if (TextUtils.isEmpty(admobId)) {
                return;
            }
            // A non-forced call never overlaps a load in flight.
            if (!isForce && isAmRequesting) {
                return;
            }
            // Non-forced with a cached ad: report status 1, then reload only if the limiter asks
            // for a fetch, or the manager is one-show and the ad was shown. E.g. isOneShow true,
            // hasImpressionAd true and limiter not due give (!true || !true) = false, so a load
            // starts.
            if (!isForce && admobNativeAd != null) {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
                if (!keyLimiter.shouldFetch(admobId) && (!isOneShow || !hasImpressionAd))
                    return;
            }
            requestTime = System.currentTimeMillis();
            amAdLoader = new AdLoader.Builder(NativeAdManager.getCacheContext(), admobId)
                    .forNativeAd(onNativeAdLoadedListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                    .build();

            amAdLoader.loadAd(new AdRequest.Builder().build());

            // Set only after loadAd returns; an exception clears it so later requests are not
            // blocked.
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
        isNeedSendEvent = true;
        requestAdmob(true);
    }

    /**
     * admobId变化时替换它，并销毁已缓存的广告
     */
    public void updateAd(String newAdmobId) {
        // A null id is ignored and an equal id changes nothing; clearing isAmRequesting lets the
        // next non-forced request start for the new id.
        if (newAdmobId == null) return;
        if (!ObjectsCompat.equals(this.admobId, newAdmobId)) {
            this.admobId = newAdmobId;
            if (admobNativeAd != null) {
                this.admobNativeAd.destroy();
                admobNativeAd = null;
            }
            isAmRequesting = false;
            this.initAmAd();
        }
    }

    public void fetchAd(boolean shouldCheckOneShow, boolean shouldRequest) {
        // Events are turned on before the checks, so even a blocked or offline call leaves them
        // on.
        isNeedSendEvent = true;
        if (!shouldRequestAd()) {
            return;
        }
        if (shouldRequest) {
            if (!TextUtils.isEmpty(admobId) && admobNativeAd != null) {
                // requestAdmob reports the cached ad itself unless a load is already in flight.
                if (isAmRequesting) {
                    postEvent(new AdLoadedEvent(slotId, admobId, 1));
                }
                // Keeps the cached ad while the limiter is not due and one-show checking is off,
                // the manager is not one-show, or the ad was not shown. E.g. shouldCheckOneShow
                // false keeps a shown ad until the limiter is due.
                if (!keyLimiter.shouldFetch(admobId) && (!shouldCheckOneShow || !isOneShow || !hasImpressionAd)) {
                    if (!isAmRequesting) {
                        postEvent(new AdLoadedEvent(slotId, admobId, 1));
                    }
                    return;
                }
            }
            // Reached with no cached ad, an empty id, or a reload due; requestAdmob still returns
            // early for an empty id or a load in flight.
            requestAdmob(false);
        }

    }

    /**
     * @param isForce true 时不管正在请求或已有缓存都重新请求
     */
    public void preloadAd(boolean isForce) {
        // Silent like preloadAd(): no events are posted until something turns them on again.
        isNeedSendEvent = false;
        if (!shouldRequestAd()) {
            return;
        }
        requestAdmob(isForce);
    }

    public NativeAd getAdmobNativeAd() {
        return admobNativeAd;
    }

    public void setKeyLimiter(RateLimiter<String> keyLimiter) {
        this.keyLimiter = keyLimiter;
    }

    public void setShowEntrance(String showEntrance) {
        this.showEntrance = showEntrance;
    }

    public long getCacheTime() {
        // The load callback uses the larger of this timeout and five minutes as the cache time.
        return keyLimiter.getTimeout();
    }

    public boolean hasLoadedAd() {
        // True only when an ad is cached and the limiter does not yet ask for a fetch for the
        // current ad unit id.
        return admobNativeAd != null && !keyLimiter.shouldFetch(admobId);
    }

    public boolean shouldTimeRequestAd(String admobId) {
        return keyLimiter.shouldFetch(admobId);
    }

    public boolean isHasImpressionAd() {
        return hasImpressionAd;
    }

    public void setIsOneShow(boolean isOneShow) {
        this.isOneShow = isOneShow;
    }

}
