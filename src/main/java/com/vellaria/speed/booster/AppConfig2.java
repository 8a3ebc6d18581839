/*
 * Holds the app's ad and upgrade settings in one lazily created singleton, starting from
 * hard-coded defaults. init stores a FirebaseManager when none was injected, starts its
 * asynchronous fetch and at once copies the values currently readable from it via
 * applyRemoteConfig. When that fetch succeeds, FirebaseManager's completion callback calls
 * applyRemoteConfig on getInstance() again, overwriting every field with the newly activated
 * values and then running AppUtils.applyAdLimiters. Getters only return the cached fields, so they
 * reflect whichever apply ran last.
 */
package com.vellaria.speed.booster;

import javax.inject.Inject;

/**
 * Cache of remote configs.
 */
public class AppConfig2 {
    /**
     * Volatile, so the double-checked lazy init publishes the object only after its defaults
     * are set.
     */
    private static volatile AppConfig2 instance;

    /**
     * The instance is built with a plain new AppConfig2(), which leaves firebaseManager null, so
     * it needs init or member injection before applyRemoteConfig can run.
     */
    public static AppConfig2 getInstance(){
        if(instance == null){
            synchronized (AppConfig2.class){
                if(instance == null){
                    instance = new AppConfig2();
                }
            }
        }

        return instance;
    }

    private boolean cpuAdWallOpen = false;
    /**
     * Each default from here down equals the fallback FirebaseManager returns for a key with only
     * a static value, so an apply before any fetch leaves these fields as they are; 20 * 1000
     * gives 20000.
     */
    private int splashTime = 20 * 1000;
    private boolean splashShowAd = true;
    private boolean splashOnlyOpenAd = false;
    private boolean handleAfMedia = false;
    private int nativeAdPercent = 100;
    private int nativeAdType = 1;
    private int interstitialInterval = 60;
    private boolean interstitialCountLimiter = true;
    private int interstitialShowLoading = 1;

    private boolean needUpgrade = false;
    private boolean allowedVersion = false;

    @Inject
    FirebaseManager firebaseManager;

    /**
     * Copies every setting first and runs the ad limiters last, so they see the new values; with
     * firebaseManager still null the first call throws NullPointerException.
     */
    public void applyRemoteConfig(){

        setCpuAdWallOpen(firebaseManager.isCpuAdWallOpen());
        setSplashTime(firebaseManager.getSplashTime());
        setSplashShowAd(firebaseManager.isShowSplashAd());
        setSplashOnlyOpenAd(firebaseManager.isSplashOnlyOpenAd());

        setHandleAfMedia(firebaseManager.isHandleAfMedia());
        setNativeAdPercent(firebaseManager.getNativeAdPercent());
        setNativeAdType(firebaseManager.getNativeAdType());
        setInterstitialInterval(firebaseManager.getInterstitialInterval());
        setInterstitialCountLimiter(firebaseManager.isInterstitialCountLimited());
        setInterstitialShowLoading(firebaseManager.getInterstitialShowLoading());

        setNeedUpgrade(firebaseManager.isNeedUpgrade());
        setAllowedVersion(firebaseManager.isAllowedVersion());

        com.vellaria.speed.booster.util.AppUtils.applyAdLimiters();
    }

    /**
     * The argument must be non-null, since fetchConfig is called on it even when an injected
     * manager is kept. Because the fetch completes later, the apply here uses values that are
     * already active or the getters' defaults.
     */
    public void init(FirebaseManager firebaseManager){

        if(this.firebaseManager == null) {
            this.firebaseManager = firebaseManager;
        }

        firebaseManager.fetchConfig();
        applyRemoteConfig();
    }

    public int getInterstitialInterval() {
        return interstitialInterval;
    }

    public int getInterstitialShowLoading() {
        return interstitialShowLoading;
    }

    public int getNativeAdPercent() {
        return nativeAdPercent;
    }

    public int getNativeAdType() {
        return nativeAdType;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public boolean isCpuAdWallOpen() {
        return cpuAdWallOpen;
    }

    public boolean isAllowedVersion() {
        return allowedVersion;
    }

    public boolean isHandleAfMedia() {
        return handleAfMedia;
    }

    public boolean isInterstitialCountLimiter() {
        return interstitialCountLimiter;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public boolean isSplashShowAd() {
        return splashShowAd;
    }

    public boolean isSplashOnlyOpenAd() {
        return splashOnlyOpenAd;
    }

    public void setCpuAdWallOpen(boolean cpuADWallOpen) {
        cpuAdWallOpen = cpuADWallOpen;
    }

    public void setAllowedVersion(boolean forceUpgrade) {
        allowedVersion = forceUpgrade;
    }

    public void setHandleAfMedia(boolean flag) {
        handleAfMedia = flag;
    }

    public void setInterstitialInterval(int interval) {
        interstitialInterval = interval;
    }

    public void setInterstitialCountLimiter(boolean flag) {
        interstitialCountLimiter = flag;
    }

    public void setInterstitialShowLoading(int value) {
        interstitialShowLoading = value;
    }

    public void setNativeAdPercent(int percent) {
        nativeAdPercent = percent;
    }

    public void setNativeAdType(int type) {
        nativeAdType = type;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public void setSplashShowAd(boolean splashShowAd) {
        this.splashShowAd = splashShowAd;
    }

    public void setSplashOnlyOpenAd(boolean flag) {
        splashOnlyOpenAd = flag;
    }

    public void setSplashTime(int splashTime) {
        this.splashTime = splashTime;
    }
}
