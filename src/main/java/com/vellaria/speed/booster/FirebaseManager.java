/*
 * Reads typed settings from Firebase Remote Config under fixed key names and feeds them to
 * AppConfig2. The read helpers return the caller's default whenever a key's value source is
 * static, meaning neither a fetched nor an in-app default value exists, and otherwise convert the
 * stored string. fetchConfig starts an asynchronous fetch and activate; on success onFetchComplete
 * makes AppConfig2's singleton re-read every setting through this class's getters.
 */
package com.vellaria.speed.booster;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdConfigModel;
import com.vellaria.ad.util.DebugLog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FirebaseManager {
    public static final String adWallCpuOpen = "ad_wall_cpu_open";
    public static final String keyAdConfig = "key_ad_config";
    private static final String splashShowAd = "show_splash_ad";
    private static final String splashOnlyOpenAd = "splash_only_open_ad";

    // splash
    public static final String keySplashTime = "key_splash_time";

    // native ad
    public static final String keyNativeAdPercent = "key_native_ad_percent";
    public static final String keyNativeAdType = "key_native_ad_type";

    // interstitial ad
    public static final String keyIntersAdInterval = "key_inters_ad_interval";
    public static final String keyIntersCountLimiter = "key_inters_count_limiter";

    public static final String keyHandleAfMedia = "key_handle_af_media";
    public static final String keyIntersShowLoading = "key_inters_show_loading";
    private static final String appLatestVersionCode = "app_latest_version_code";
    private static final String appAllowedVersionCode = "app_allowed_version_code";

    private static final long fetchIntervalMillis = TimeUnit.MINUTES.toMillis(15);

    private FirebaseRemoteConfig remoteConfig;

    @Inject
    FirebaseManager(FirebaseRemoteConfig remoteConfig){
        this.remoteConfig = remoteConfig;
    }

    private boolean readBoolean(String key, boolean defaultValue){
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);

        // has not been fetched, use defaultValue
        if(value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC){
            return defaultValue;
        }

        return value.asBoolean();
    }

    private double readDouble(String key, double defaultValue){
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);

        // has not been fetched, use defaultValue
        if(value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC){
            return defaultValue;
        }

        return value.asDouble();
    }

    private long readLong(String key, long defaultValue){
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);

        // has not been fetched, use defaultValue
        if(value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC){
            return defaultValue;
        }

        // asLong throws IllegalArgumentException when the stored string is not a whole number, and
        // that exception reaches the getter's caller; asBoolean and asDouble behave alike for
        // their types.
        return value.asLong();
    }

    /**
     * A failed task only logs, leaving AppConfig2 with the values it last applied; success calls
     * applyRemoteConfig, which needs that singleton's firebaseManager already set.
     */
    private static void onFetchComplete(Task<Boolean> task){
        if (task.isSuccessful()) {
            DebugLog.logE("FirebaseManager", "zzz fetchConfig: succeed");
            AppConfig2.getInstance().applyRemoteConfig();
        } else {
            DebugLog.logE("FirebaseManager", "zzz fetchConfig: fail");
        }
    }

    /**
     * Returns before the fetch finishes; the failure listener prints the error and the complete
     * listener runs for both outcomes, on the main thread since no executor is given.
     */
    public void fetchConfig(){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate()
                .addOnFailureListener(Throwable::printStackTrace)
                .addOnCompleteListener(task -> onFetchComplete(task));
    }

    public int getInterstitialInterval(){
        // The long is narrowed to int by a cast, so a value beyond int range wraps instead of
        // failing.
        return (int) readLong(keyIntersAdInterval, 60);
    }

    public boolean isInterstitialCountLimited(){
        return readBoolean(keyIntersCountLimiter, true);
    }

    public int getInterstitialShowLoading(){
        return (int)readLong(keyIntersShowLoading, 1);
    }

    public int getNativeAdPercent(){
        return (int)readLong(keyNativeAdPercent, 100);
    }

    public int getNativeAdType(){
        return (int)readLong(keyNativeAdType, 1);
    }

    public String readString(String key, String defaultValue){
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);

        // has not been fetched, use defaultValue
        if(value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC){
            return defaultValue;
        }

        return value.asString();
    }

    public boolean isHandleAfMedia(){
        return readBoolean(keyHandleAfMedia, false);
    }

    /**
     * True only when the remote value is greater than 14, so 15 gives true and 14 false; an unset
     * key falls back to 0 and gives false.
     */
    public boolean isAllowedVersion(){
         return readLong(appAllowedVersionCode, 0)> 14L;
    }

    /**
     * Same threshold of 14 as isAllowedVersion, applied to the latest version code.
     */
    public boolean isNeedUpgrade(){
         return readLong(appLatestVersionCode, 0)> 14L;
    }

    /**
     * Returns a boxed Boolean, unboxed when AppConfig2 passes it to setSplashShowAd.
     */
    public Boolean isShowSplashAd(){
        return readBoolean(splashShowAd, true);
    }

    public boolean isSplashOnlyOpenAd(){
        return readBoolean(splashOnlyOpenAd, false);
    }

    /**
     * Reads without the static-source check; a missing key gives an empty string, which Gson turns
     * into null, and any parse exception is swallowed so the result is also null.
     */
    public AdConfigModel getAdConfig(){
        try{
            String str= remoteConfig.getString(keyAdConfig);
            return new Gson().fromJson(str, AdConfigModel.class);
        }catch (Exception e){}

        return null;
    }

    /**
     * Reads directly with no caller default, so before any value is fetched or set this yields the
     * library's static false.
     */
    public boolean isCpuAdWallOpen(){
        return  remoteConfig.getBoolean(adWallCpuOpen);
    }

    /**
     * The default 20000 ms matches AppConfig2's initial splashTime.
     */
    public int getSplashTime() {
        return (int) readLong(keySplashTime, 20 * 1000);
    }
}
