/*
 * Keeps one process-wide ad setup in static fields: ad unit ids and names, rate limiters, flags
 * and test device lists, all filled in through the fluent Initializer that with(Context) returns.
 * Calling Initializer.init() runs the private init. When openUMP is on and isEEA() holds, it waits
 * until UMPUtility reports that ads may show, or an UMPEvent arrives, before starting the Mobile
 * Ads SDK on a new thread. The SDK callback sets hasInit and posts an "AdmobInit" AdInitEvent on
 * RxBus, and sendAdsInitComplete can post that event early while the SDK is still starting.
 * with(Context) has to come first, because init and isEEA read applicationContext.
 */
package com.vellaria.ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.model.AdConfigModel;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.model.InterstitialAdModel;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.util.RateLimiterMultiMode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.rx.RxSchedulers;

/**
 * Every member is static, so all callers in the process share one configuration and the last write
 * to a field wins.
 */
public final class VellaRiaAd {
    /**
     * Set by with() to the application context, which is not tied to any activity. It stays null
     * until with() runs, and init, initAdmob and isEEA all read it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;
    /**
     * The builder made by the latest with() call. Every builder writes to the same static fields,
     * so a new one does not reset any values set earlier.
     */
    public static Initializer initializer;
    /**
     * Default timeout of the native, interstitial, collapsible-banner and manual-banner limiters;
     * each field starts with a limiter of its own, so setting one never changes another.
     */
    private static final long DEFAULT_LIMIT_SECONDS = 60;

    /**
     * Ad ids and names are stored as pairs and stay null until the matching builder method or
     * setter assigns them.
     */
    static String sAppOpenAdId = null;
    static String sAppOpenAdName = null;

    /**
     * The extra-low pair counts as enabled only when both its id and its name are non-empty, as
     * isEnableExtraLowInters checks.
     */
    static String sExtraLowIntersId = null;
    static String sExtraLowIntersName = null;
    static String sLowIntersId = null;
    static String sLowIntersName = null;
    static String sHighIntersId = null;
    static String sHighIntersName = null;

    static String sLowRewardId = null;
    static String sLowRewardName = null;
    static String sHighRewardId = null;
    static String sHighRewardName = null;
    static String sRewardIntersId = null;
    static String sRewardIntersName = null;
    static String sHighRewardIntersId = null;
    static String sHighRewardIntersName = null;

    /**
     * addBannerId fills the plain banner pair first and the rect pair second, so the order of
     * those calls decides which slot gets which id.
     */
    static String sBannerAdId = null;
    static String sBannerAdName = null;
    static String sRectBannerAdId = null;
    static String sRectBannerAdName = null;
    static String sCollapsibleBannerAdId = null;
    static String sCollapsibleBannerAdName = null;

    /**
     * Maps a slot position to a native ad id. It stays null until addNativeId runs, or until
     * adConfigModel runs with a non-null slot list.
     */
    @Nullable
    static Map<String, String> sNativeIdMap = null;
    static String sLowNativeId = null;
    static String sLowNativeName = null;
    static String sHighNativeId = null;
    static String sHighNativeName = null;

    /**
     * Builder methods and the update methods replace these limiter objects outright, while
     * setIntersRateLimiter and setNativeRateLimiter only change the timeout of the existing
     * object.
     */
    static RateLimiter<String> sNativeRateLimiter = new RateLimiter<>(DEFAULT_LIMIT_SECONDS, TimeUnit.SECONDS);
    static RateLimiter<String> sIntersRateLimiter = new RateLimiter<>(DEFAULT_LIMIT_SECONDS, TimeUnit.SECONDS);
    static RateLimiter<String> sCollapsibleBannerRateLimiter = new RateLimiter<>(DEFAULT_LIMIT_SECONDS, TimeUnit.SECONDS);
    static RateLimiter<String> sManualLoadBannerRateLimiter = new RateLimiter<>(DEFAULT_LIMIT_SECONDS, TimeUnit.SECONDS);
    /**
     * Starts with 10 and 60 seconds in the places that nativeAdMultiModeTimeLimit names
     * delayBefore15S and delayAfter15S.
     */
    public static RateLimiterMultiMode<String> sNativeRateLimiterMulti = new RateLimiterMultiMode<>(10, 60, TimeUnit.SECONDS);

    static boolean isBlockAds = false;
    /**
     * hasInit is set by the SDK callback or by sendAdsInitComplete, whichever comes first.
     * isInitializing is true from the start of initAdmob until that callback runs.
     */
    static boolean hasInit = false;
    static boolean isInitializing = false;
    /**
     * With checkEEA false, isEEA() returns true for every device, so openUMP alone decides whether
     * init waits for consent.
     */
    static boolean openUMP = false;
    static boolean checkEEA = false;
    static boolean openAdAutoRequest =true;
    static boolean logFbPurchaseAd =false;

    static boolean isTestUser = false;

    /**
     * Both lists stay null until the first add call, and the add methods skip ids already present.
     */
    static List<String> sAdmobTestDeviceIdList = null;
    static List<String> sFbTestDeviceIdList = null;

    /**
     * Returns null both when no map exists yet and when the slot has no entry.
     */
    @Nullable
    public static String getNativeAdId(String adSlotId) {
        if (sNativeIdMap == null) {
            return null;
        }
        return sNativeIdMap.get(adSlotId);
    }

    /**
     * Matches a class name by substring, in a fixed order where the first hit wins. For example,
     * "x.y.FacebookMediationAdapter" gives "Facebook". A null, empty or unmatched name gives
     * "UnKnow".
     */
    @SuppressWarnings("SameReturnValue")
    private static String getAdapterName(String adClassName) {
        if (!TextUtils.isEmpty(adClassName)) {
            if (adClassName.contains("MobileAds")) {
                return "Admob";
            } else if (adClassName.contains("FacebookMediationAdapter")) {
                return "Facebook";
            } else if (adClassName.contains("AppLovinMediationAdapter")) {
                return "Applovin";
            } else if (adClassName.contains("PangleMediationAdapter")) {
                return "Pangle";
            } else if (adClassName.contains("MintegralMediationAdapter")) {
                return "Mintegral";
            }else if(adClassName.contains("VungleMediationAdapter")){
                return "LiftoffVungle";
            }
        }
        return "UnKnow";
    }

    /**
     * Turns milliseconds into a label using integer division. For example, 7400 gives "7", 12000
     * gives "10-15" and 20000 gives "15+".
     */
    private static String getInitTime(int time) {
        int sec = time / 1000;
        String out = String.valueOf(sec);
        if (sec >= 10 && sec < 15) {
            out = "10-15";
        } else if (sec >= 15) {
            out = "15+";
        }
        return out;
    }

    /**
     * Any exception from these steps is printed and swallowed, so a failure in ad init also skips
     * fetchConfig and the delayed install-time record.
     */
    private static void init() {
        try {
            if (openUMP && isEEA()) {
                if (UMPUtility.getInstance().canShowAds(applicationContext)) {
                    initAdmob();
                } else {
                    // The subscriber reads the static disposable to dispose itself after the first
                    // UMPEvent, so ad init starts at most once through this path.
                    disposable = RxBus.getDefault().toObservable(UMPEvent.class).compose(RxSchedulers.ioToMainTransformer()).subscribe(event -> {
                        initAdmob();
                        if(disposable!=null&&!disposable.isDisposed()){
                            disposable.dispose();
                        }
                    });
                }
            } else {
                initAdmob();
            }
            // Runs straight away, even when ad init is still waiting for consent.
            FirebaseAdManager.getInstance().fetchConfig();

            // Handler() with no argument binds to the calling thread's Looper, so init has to be
            // called on a thread that has one. The install time is recorded 2 seconds later, and
            // only if a context is set.
            new Handler().postDelayed(() -> {
                if (applicationContext != null) {
                    AdLogger.recordInstallTime(applicationContext);
                }
            }, 2000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds the UMPEvent subscription so its own handler can end it.
     */
    private static Disposable disposable;

    /**
     * Clears isInitializing before the hasInit check, so an early return leaves it false. The
     * callback posts the event even if sendAdsInitComplete has already posted one.
     */
    private static void initAdmob() {
        isInitializing = false;
        if (hasInit) {
            return;
        }
        isInitializing = true;

        new Thread(() -> MobileAds.initialize(applicationContext, (InitializationStatus initializationStatus) -> {
            hasInit = true;
            isInitializing = false;
            RxBus.getDefault().post(AdInitEvent.getEvent("AdmobInit"));
        })).start();
    }

    /**
     * Without checkEEA, every device is treated as in the EEA.
     */
    public static boolean isEEA() {
        if (!checkEEA) {
            return true;
        }
        return UMPUtility.getInstance().isEEA(applicationContext);
    }

    /**
     * Acts only while SDK init is running and not yet marked done. It sets hasInit at once, so a
     * second call does nothing. For example, a delay of 1500 posts the event 1.5 s later on the
     * calling thread's Looper, while a delay of 0 or less posts it straight away.
     */
    public static void sendAdsInitComplete(long delayMillis) {
        if (isInitializing && !hasInit) {
            hasInit = true;
            if (delayMillis > 0) {
                new Handler().postDelayed(() -> RxBus.getDefault().post(AdInitEvent.getEvent("AdmobInit")), delayMillis);
            } else {
                RxBus.getDefault().post(AdInitEvent.getEvent("AdmobInit"));
            }
        }
    }

    /**
     * Changes the count setting on the current limiter. A later intersAdTimeLimit call replaces
     * that limiter and loses the change.
     */
    public static void setIntersCountLimiter(boolean enable) {
        if (sIntersRateLimiter != null) {
            sIntersRateLimiter.setCountLimiter(enable);
        }
    }

    /**
     * Keeps the existing limiter and only updates its timeout in milliseconds. For example, (2,
     * MINUTES) gives 120000. The limiter is created first only if the field is null.
     */
    public static void setIntersRateLimiter(long delay, @NonNull TimeUnit unit) {
        if (sIntersRateLimiter == null) {
            sIntersRateLimiter = new RateLimiter<>(delay, unit);
        }
        sIntersRateLimiter.setTimeout(unit.toMillis(delay));
    }

    /**
     * Works like setIntersRateLimiter, but for the native limiter.
     */
    public static void setNativeRateLimiter(long delay, @NonNull TimeUnit unit) {
        if (sNativeRateLimiter == null) {
            sNativeRateLimiter = new RateLimiter<>(delay, unit);
        }
        sNativeRateLimiter.setTimeout(unit.toMillis(delay));
    }

    public static void setsHighIntersId(String sHighIntersId, String sHighIntersName) {
        VellaRiaAd.sHighIntersId = sHighIntersId;
        VellaRiaAd.sHighIntersName = sHighIntersName;
    }

    public static void setsLowIntersId(String sLowIntersId, String sLowIntersName) {
        VellaRiaAd.sLowIntersId = sLowIntersId;
        VellaRiaAd.sLowIntersName = sLowIntersName;
    }

    /**
     * Stores the application context rather than the context passed in, and returns a fresh
     * builder whose calls all write to this class's static fields.
     */
    public static Initializer with(Context context) {
        applicationContext = context.getApplicationContext();
        initializer = new Initializer();
        return initializer;
    }

    /**
     * Returns null until with() has run.
     */
    public static Context getCacheContext() {
        return applicationContext;
    }

    public static String getNativeHighId() {
        return sHighNativeId;
    }

    public static String getNativeLowId() {
        return sLowNativeId;
    }

    public static boolean isBlockAds() {
        return isBlockAds;
    }

    public static boolean isEnableExtraLowInters() {
        return !TextUtils.isEmpty(sExtraLowIntersId) && !TextUtils.isEmpty(sExtraLowIntersName);
    }

    public static boolean isHasInit() {
        return hasInit;
    }

    public static boolean isIsTestUser() {
        return isTestUser;
    }

    public static boolean isNeedLogFbPurchaseAd() {
        return logFbPurchaseAd;
    }

    public static boolean isOpenUMP() {
        return openUMP;
    }

    public static void setBlockAds(boolean isNoAds) {
        isBlockAds = isNoAds;
    }

    public static void setIsTestUser(boolean isTestUser) {
        VellaRiaAd.isTestUser = isTestUser;
    }

    /**
     * The time is always read as seconds. A new limiter replaces the old one, so nothing the old
     * one tracked carries over.
     */
    public static void updateCollapseBannerLimit(long time) {
        sCollapsibleBannerRateLimiter = new RateLimiter<String>(time, TimeUnit.SECONDS);
    }

    public static void updateManualLoadBannerLimit(long time) {
        sManualLoadBannerRateLimiter = new RateLimiter<String>(time, TimeUnit.SECONDS);
    }

    /**
     * Each method writes its static field as soon as it is called and returns this for chaining,
     * except init, which ends the chain.
     */
    public static class Initializer {
        Initializer() {
        }

        public Initializer checkEEA(boolean need) {
            checkEEA = need;
            return this;
        }

        public Initializer collapsibleBannerAdId(String collapsibleBannerAdId, String collapsibleBannerAdName) {
            sCollapsibleBannerAdId = collapsibleBannerAdId;
            sCollapsibleBannerAdName = collapsibleBannerAdName;
            return this;
        }

        /**
         * Replaces the collapsible-banner limiter with one using the given unit.
         */
        public Initializer collapsibleBannerAdTimeLimit(long delay, @NonNull TimeUnit unit) {
            sCollapsibleBannerRateLimiter = new RateLimiter<String>(delay, unit);
            return this;
        }

        /**
         * Needs with() to have run first and must be called on a thread with a Looper, as init
         * requires.
         */
        public void init() {
            VellaRiaAd.init();
        }

        /**
         * Stores the value that isBlockAds() returns.
         */
        public Initializer isNoAd(boolean noAd) {
            isBlockAds = noAd;
            return this;
        }

        public Initializer isOpenAdAutoRequest(boolean openAdAutoRequest) {
            VellaRiaAd.openAdAutoRequest = openAdAutoRequest;
            return this;
        }

        public Initializer manualLoadBannerAdTimeLimit(long delay, @NonNull TimeUnit unit) {
            sManualLoadBannerRateLimiter = new RateLimiter<>(delay, unit);
            return this;
        }

        /**
         * Replaces the multi-mode limiter and its two delays together.
         */
        public Initializer nativeAdMultiModeTimeLimit(long delayBefore15S, long delayAfter15S, @NonNull TimeUnit unit) {
            sNativeRateLimiterMulti = new RateLimiterMultiMode<String>(delayBefore15S, delayAfter15S, unit);
            return this;
        }

        public Initializer nativeAdTimeLimit(long delay, @NonNull TimeUnit unit) {
            sNativeRateLimiter = new RateLimiter<String>(delay, unit);
            return this;
        }

        public Initializer needLogFbPurchaseAd(boolean logFbPurchaseAd) {
            VellaRiaAd.logFbPurchaseAd = logFbPurchaseAd;
            return this;
        }

        public Initializer openUMP(boolean openUmp) {
            openUMP = openUmp;
            return this;
        }

        /**
         * Overwrites the rect banner pair, no matter what addBannerId stored there before.
         */
        @SuppressWarnings("UnusedReturnValue")
        public Initializer rectBannerAdId(String rectBannerAdId, String rectBannerAdName) {
            sRectBannerAdId = rectBannerAdId;
            sRectBannerAdName = rectBannerAdName;
            return this;
        }

        /**
         * Creates the list on first use and adds an id only if it is not already present, so
         * repeated calls with the same id store it once.
         */
        public Initializer addAdmobTestDeviceId(String deviceId) {
            if (sAdmobTestDeviceIdList == null) {
                sAdmobTestDeviceIdList = new ArrayList<>();
            }
            if (!sAdmobTestDeviceIdList.contains(deviceId)) {
                sAdmobTestDeviceIdList.add(deviceId);
            }
            return this;
        }

        /**
         * Follows the same create-on-first-use and skip-duplicate rules as the Admob list.
         */
        public Initializer addFbTestDeviceId(String deviceId) {
            if (sFbTestDeviceIdList == null) {
                sFbTestDeviceIdList = new ArrayList<>();
            }
            if (!sFbTestDeviceIdList.contains(deviceId)) {
                sFbTestDeviceIdList.add(deviceId);
            }
            return this;
        }

        /**
         * Overwrites both app-open values, and a null id is stored as given.
         */
        @SuppressWarnings("UnusedReturnValue")
        public Initializer appOpenAdId(String appOpenAdId, String appOpenAddName) {
            sAppOpenAdId = appOpenAdId;
            sAppOpenAdName = appOpenAddName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer extraLowIntersId(String adId, String adName) {
            sExtraLowIntersId = adId;
            sExtraLowIntersName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer highIntersId(String adId, String adName) {
            sHighIntersId = adId;
            sHighIntersName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer lowIntersId(String adId, String adName) {
            sLowIntersId = adId;
            sLowIntersName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer rewardIntersId(String adId, String adName) {
            sRewardIntersId = adId;
            sRewardIntersName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer highRewardIntersId(String adId, String adName) {
            sHighRewardIntersId = adId;
            sHighRewardIntersName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer lowRewardId(String adId, String adName) {
            sLowRewardId = adId;
            sLowRewardName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer highRewardId(String adId, String adName) {
            sHighRewardId = adId;
            sHighRewardName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer lowNativeId(String adId, String adName) {
            sLowNativeId = adId;
            sLowNativeName = adName;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Initializer highNativeId(String adId, String adName) {
            sHighNativeId = adId;
            sHighNativeName = adName;
            return this;
        }

        /**
         * The arguments are (adId, position), but the map key is position. Adding the same
         * position twice keeps the latest id.
         */
        @SuppressWarnings("UnusedReturnValue")
        public Initializer addNativeId(String adId, String position) {
            if (sNativeIdMap == null) {
                sNativeIdMap = new HashMap<>();
            }
            sNativeIdMap.put(position, adId);
            return this;
        }

        /**
         * The first call fills the banner pair and the next fills the rect pair. Once both are
         * set, further calls change nothing. A pair set earlier by bannerAdId also counts as
         * filled.
         */
        @SuppressWarnings("UnusedReturnValue")
        @Deprecated
        public Initializer addBannerId(String bannerAdId, String bannerAdName) {
            if (sBannerAdId == null || sBannerAdName == null) {
                sBannerAdId = bannerAdId;
                sBannerAdName = bannerAdName;
            } else if (sRectBannerAdId == null || sRectBannerAdName == null) {
                sRectBannerAdId = bannerAdId;
                sRectBannerAdName = bannerAdName;
            }

            return this;
        }

        public Initializer bannerAdId(String bannerAdId, String bannerAdName) {
            sBannerAdId = bannerAdId;
            sBannerAdName = bannerAdName;
            return this;
        }

        /**
         * Each overload builds a new interstitial limiter, dropping any state or count setting
         * applied to the previous one.
         */
        @SuppressWarnings("UnusedReturnValue")
        public Initializer intersAdTimeLimit(long delay, @NonNull TimeUnit unit) {
            sIntersRateLimiter = new RateLimiter<String>(delay, unit);
            return this;
        }

        public Initializer intersAdTimeLimit(long delay, @NonNull TimeUnit unit, boolean useCounter) {
            sIntersRateLimiter = new RateLimiter<String>(delay, unit, useCounter);
            return this;
        }

        /**
         * Passes the hourly cap, daily cap and warmup count straight into the new RateLimiter.
         */
        public Initializer intersAdTimeLimit(long delay, @NonNull TimeUnit unit, boolean useCounter, int maxPerHour, int maxPerDay, int warmupScans) {
            sIntersRateLimiter = new RateLimiter<String>(delay, unit, useCounter, maxPerHour, maxPerDay, warmupScans);
            return this;
        }

        /**
         * @param adConfigModel 基础广告位配置信息
         */
        @Deprecated
        public Initializer adConfigModel(AdConfigModel adConfigModel) {
            // A null model leaves all settings unchanged.
            if (adConfigModel == null) {
                return this;
            }

            // An empty bidAdId or lowAdId leaves its current field as it was. bidAdId is written
            // to the low interstitial id and lowAdId to the high one, and the interstitial names
            // are not touched.
            InterstitialAdModel interstitialAdModel = adConfigModel.interstitialAdModel;
            if (interstitialAdModel != null) {
                if (!TextUtils.isEmpty(interstitialAdModel.bidAdId))
                    sLowIntersId = interstitialAdModel.bidAdId;
                if (!TextUtils.isEmpty(interstitialAdModel.lowAdId))
                    sHighIntersId = interstitialAdModel.lowAdId;
            }

            List<AdSlotModel> adSlotModels = adConfigModel.adSlots;
            if (adSlotModels != null) {
                // A non-null slot list clears the native map first, so ids added earlier through
                // addNativeId are dropped.
                if (sNativeIdMap == null) {
                    sNativeIdMap = new HashMap<>();
                } else {
                    sNativeIdMap.clear();
                }

                // Skips any slot whose id or admob id is empty. Each slot that is kept is stored
                // in the map and also passed to that slot's NativeAdManager.
                for (AdSlotModel slotModel : adSlotModels) {
                    if (!TextUtils.isEmpty(slotModel.id) && !TextUtils.isEmpty(slotModel.adIds.admobId)) {
                        sNativeIdMap.put(slotModel.id, slotModel.adIds.admobId);
                        NativeAdManager.getInstance(slotModel.id, slotModel.adIds.admobId).updateAd(slotModel.adIds.admobId);
                    }
                }
            }

            return this;
        }
    }
}
