/*
 * Shows a launch screen with a progress bar while it decides whether to show a full-screen ad and
 * which kind, then opens the language setup on first launch or the home screen otherwise. onCreate
 * records launch and attribution data. It then either starts the flow at once or waits for a
 * UMPEvent from RxBus before calling startSplashFlow. startSplashFlow takes one of four paths: no
 * ad, app-open ad only, a splash ad that canShowNoLimit, or a splash interstitial request that
 * falls back to an app-open ad if it fails. Every path ends in finishSplash, which fills the bar
 * and then calls navigateNext; readyToFinish, appOpenShown and the ad timing fields are shared
 * between the ad callbacks, the polling timer and navigation.
 */
package com.vellaria.speed.booster.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.ad.manager.UMPUtility;
import com.vellaria.ad.util.AppUpdateChecker;
import com.vellaria.ad.util.DeviceUtils;
import com.vellaria.ad.util.RetentionHelper;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.databinding.SplashBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxBus;
import com.vellaria.speed.booster.rx.RxSchedulers;

public class SplashActivity extends BaseActivity implements HasSupportFragmentInjector, InterstitialAdCallback {

    private static final String EXTRA_SHOW_SPLASH = "KEY_SHOW_SPLASH";
    /**
     * Extras read back by navigateNext and getAppOpenEntrance; createIntent writes the action
     * source and type.
     */
    private static final String EXTRA_ACTION_FROM = "KEY_ACTION_FROM";
    private static final String EXTRA_ACTION_TYPE = "KEY_ACTION_TYPE";
    private static final String TAG = "SplashActivity";



    private SplashBinding binding;

    /**
     * Upper bound on waiting for an ad. It is also the length of the first progress animation, and
     * divided by 500 it gives the number of 500 ms polling ticks, which is 40.
     */
    private long maxWaitMillis = 20 * 1000;
    /**
     * Minimum time on screen. The tick handlers ignore ticks below 2000 / 500 = 4, and the paths
     * that show no splash ad post finishSplash after this delay.
     */
    private long splashDelayMillis = 2 * 1000;
    /**
     * Polling timer for the ad wait. It is disposed whenever the splash ends or an app-open ad is
     * about to show, so its doOnComplete cannot call finishSplash in the middle of that.
     */
    private Disposable timeoutDisposable;

    /**
     * Time of the splash interstitial request; -1 means no request was made. adResultTime stays -1
     * until the first load or fail callback after the request, and adLoaded records which one it
     * was; navigateNext reads all three for analytics.
     */
    private long adRequestStartTime = -1;
    private long adResultTime = -1;
    private boolean adLoaded = false;

    private Disposable umpDisposable;
    /**
     * Set by ad callbacks to tell the polling ticks that the splash may end; cleared after
     * navigation.
     */
    private boolean readyToFinish = false;
    private ValueAnimator progressAnimator;
    /**
     * Progress bar scale; the 20 s animation and the final fill both run from 0 to this value.
     */
    private final int maxProgress = 1000;
    /**
     * True once an app-open ad is shown or loaded during this splash; HomeActivity receives its
     * negation.
     */
    private boolean appOpenShown = false;

    // 监听 App Open 广告的 InterstitialAdCallback
    InterstitialAdCallback interstitialCallback = new InterstitialAdCallbackAdapter() {
        // Callback for the app-open ad. It is registered with AppOpenAdManager by the app-open
        // paths and removed in finishSplash and onDestroy.
        @Override
        public void onInterstitialAdClosed() {
            super.onInterstitialAdClosed();
            if (AppSettings.canShowSplashGuide(SplashActivity.this)) {
                Analytics.logFirebaseEvent("FirstLaunch_Splash_OpenAdClosed");
            }
            // After the app-open ad closes, a 20 s limit is recorded with the interstitial manager
            // before the splash ends.
            BidIntersAdManager.getInstance().recordAdLimit(20 * 1000);
            readyToFinish = true;
            finishSplash();
        }

        @Override
        public void onInterstitialAdOpened() {
            super.onInterstitialAdOpened();
            if (AppSettings.canShowSplashGuide(SplashActivity.this)) {
                Analytics.logFirebaseEvent("FirstLaunch_Splash_OpenAdShowed");
            }
        }

        @Override
        public void onInterstitialAdOpenFailed() {
            super.onInterstitialAdOpenFailed();
            readyToFinish = true;
            finishSplash();
        }

        // A load failure does not call finishSplash itself; in the paths that fetch, the polling
        // timer is still running, and its next tick past 2 s sees readyToFinish and ends the
        // splash.
        @Override
        public void onInterstitialAdFailed() {
            super.onInterstitialAdFailed();
            readyToFinish = true;
            appOpenShown = false; // 加载失败，标记为未展示
        }

        @Override
        public void onInterstitialAdLoaded() {
            super.onInterstitialAdLoaded();
            appOpenShown = true; // 标记为已展示
            // The timer is stopped before the ad is shown so that it cannot end the splash
            // underneath the ad; the splash then ends from onInterstitialAdClosed or
            // onInterstitialAdOpenFailed.
            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }
            AppOpenAdManager.getInstance().showAppOpenAd(SplashActivity.this, "Splash");
        }
    };

    /**
     * Builds an intent that clears the current task and starts this screen as its new root,
     * carrying the action source and type used later for navigation and the AppOpen event.
     */
    public static Intent createIntent(Context context, boolean showAd, String actionType, String actionFrom) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_ACTION_FROM, actionFrom);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Setup failures are caught and printed so that initViews still runs.
        try {
            if (AppSettings.canShowSplashGuide(this)) {
                Analytics.logFirebaseEvent("FirstLaunch_Splash_Enter");
                NativeAdManagerMulti.getInstance().setCacheActivity(this);
                // Only on the first-launch guide, the language-screen native ads are preloaded 1 s
                // later, after setCacheActivity has pointed the ad manager at this activity.
                ThreadUtils.postDelayed(this::preloadNativeAds, 1000);
            }
            trackFirstLaunch();
            initAppsFlyer();
            // When consent handling is on and ads cannot be shown yet, the flow waits for a
            // UMPEvent. The subscription is made before the consent request is sent.
            if (VellaRiaAd.isOpenUMP() && !UMPUtility.getInstance().canShowAds(this)) {
                if (AppSettings.canShowSplashGuide(this)) {
                    Analytics.logFirebaseEvent("FirstLaunch_Splash_RequestUmp");
                }
                umpDisposable = RxBus.getDefault().toObservable(UMPEvent.class)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(this::onUmpConsentEvent);
                // 请求UMP同意信息
                UMPUtility.getInstance().requestConsent(this);
            } else {
                startSplashFlow();
            }
            AppUpdateChecker.getInstance().checkAppUpdate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases everything that can call back into this activity: the timer, the consent
        // subscription, the animator and its listeners, both ad-manager callbacks, the referrer
        // connection and the attribution listener.
        super.onDestroy();
        try {
            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }
            if (umpDisposable != null && !umpDisposable.isDisposed()) {
                umpDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.cancel();
                progressAnimator = null;
            }
            AppOpenAdManager.getInstance().removeInterstitialCallback(interstitialCallback);
            SplashAdManager.getInstance().removeInterstitialCallback(this);
            if (installReferrerClient != null) {
                installReferrerClient.endConnection();
            }
            unregisterAppsFlyer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is consumed, so the splash can only leave through finishSplash and navigateNext.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onInterstitialAdLoaded() {
        // Only the first result after a request is recorded. A loaded ad just sets readyToFinish,
        // and the first tick at or after 2 s then calls finishSplash.
        if (adRequestStartTime != -1 && adResultTime == -1) {
            adLoaded = true;
            adResultTime = System.currentTimeMillis();
            readyToFinish = true;
        }
    }

    @Override
    public void onInterstitialAdFailed() {
        if (adRequestStartTime != -1 && adResultTime == -1) {
            adLoaded = false;
            adResultTime = System.currentTimeMillis();
        }

        // A failed splash interstitial falls back to an app-open ad. A cached one is shown at once
        // with the timer stopped; otherwise one is fetched, interstitialCallback shows it when it
        // loads, and the running timer stays the upper bound.
        AppOpenAdManager.getInstance().addInterstitialCallback(interstitialCallback);
        if (AppOpenAdManager.getInstance().canShow()) {
            readyToFinish = true;
            appOpenShown = true;
            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }
            Analytics.logFirebaseEvent("splashCacheAppOpenAd");
            AppOpenAdManager.getInstance().showAppOpenAd(this, "Splash");
        } else {
            Analytics.logFirebaseEvent("splashRequestAppOpenAd");
            AppOpenAdManager.getInstance().fetchAppOpenAd();
        }
    }

    /**
     * Close and open events of the splash interstitial are not used; this flow reacts only to load
     * and fail.
     */
    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdOpenFailed() {

    }

    private boolean shouldShowAppOpenAd() {
        // VIP users never get an app-open ad; for others the AppConfig2 splash flag decides.
        if (AppSettings.isVip(this)) {
            return false;
        } else return AppConfig2.getInstance().isSplashShowAd();
    }

    private void startSplashFlow() {
        binding.progressBar.setMax(maxProgress);
        binding.progressBar.setEnabled(false);

        // 动画立即开始，并设置在20秒内完成
        progressAnimator = ValueAnimator.ofInt(0, maxProgress);
        // The bar runs over the whole 20 s wait so that it does not reach the end before the timer
        // does; finishSplash replaces it with a short fill animation.
        progressAnimator.setDuration(maxWaitMillis); // 动画时长20秒
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();

        // 是否展示开屏广告
        if (!shouldShowAppOpenAd()) {
            // 不展示开屏，但也需要在2秒后走下个页面
            AppUtils.requestInterstitialAd2();
            ThreadUtils.postDelayed(this::finishSplash, splashDelayMillis);
        } else if (AppConfig2.getInstance().isSplashOnlyOpenAd()) {
            // Registered before canShow so that the load, show and close events of the app-open ad
            // drive appOpenShown and finishSplash.
            AppOpenAdManager.getInstance().addInterstitialCallback(interstitialCallback);
            // 只展示开屏广告
            if (AppOpenAdManager.getInstance().canShow()) {
                // Both flags are set before the ad is shown; the splash then ends when the ad
                // closes or fails to open.
                readyToFinish = true;
                appOpenShown = true;
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                Analytics.logFirebaseEvent("splashCacheAppOpenAd_only");
                AppOpenAdManager.getInstance().showAppOpenAd(this, "Splash");
            } else {
                Analytics.logFirebaseEvent("splashRequestAppOpenAd_only");
                // The timer emits 40 ticks 500 ms apart, starting at once, so the last tick fires
                // at 19.5 s and its completion calls finishSplash. Before that, onAppOpenWaitTick
                // ends the splash early once readyToFinish is set and tick 4 has passed.
                AppOpenAdManager.getInstance().fetchAppOpenAd();
                // 等待广告加载，最多20秒
                timeoutDisposable = Observable.intervalRange(0, maxWaitMillis / 500, 0, 500, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .doOnComplete(this::finishSplash)
                        .subscribe(this::onAppOpenWaitTick);
            }
        } else if (SplashAdManager.getInstance().canShowNoLimit()) {
            // When SplashAdManager reports canShowNoLimit, no request is made here and the splash
            // ends after the fixed 2 s delay.
            ThreadUtils.postDelayed(this::finishSplash, splashDelayMillis);
        } else {
            // Registered before the request so that the load or fail callback reaches this
            // activity.
            SplashAdManager.getInstance().addInterstitialCallback(this);
            //尝试插屏广告。如果广告为空/或者广告不来 就尝试open广告
            SplashAdManager.getInstance().requestInterstitialAd();
            // Taken right after the request call; navigateNext derives the load time from it.
            adRequestStartTime = System.currentTimeMillis();
            // 等待广告加载，最多20秒
            timeoutDisposable = Observable.intervalRange(0, maxWaitMillis / 500, 0, 500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnComplete(this::finishSplash)
                    .subscribe(this::onAdWaitTick);
        }
    }

    // 更新进度条
    private void updateProgressBar(ValueAnimator animation) {
        // Used by the final fill animation. It reads the field rather than the argument; the two
        // are the same animator because finishSplash assigns the field before adding this
        // listener.
        if (binding != null && progressAnimator != null) {
            int progress = (int) progressAnimator.getAnimatedValue();
            binding.progressBar.setProgress(progress);
        }
    }

    /**
     * Reached from several triggers: timer ticks, timer completion, delayed posts and ad
     * callbacks. It therefore first stops the timer and drops both ad callbacks so that they
     * cannot trigger it again.
     */
    private void finishSplash() {
        // 取消所有等待回调
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }

        // 移除所有状态监听
        AppOpenAdManager.getInstance().removeInterstitialCallback(interstitialCallback);
        SplashAdManager.getInstance().removeInterstitialCallback(this);

        // 只有当视图和动画还在时，才执行动画结束逻辑
        if (binding == null || progressAnimator == null) {
            // 否则直接退出
            finish();
            // This path finishes the activity without calling navigateNext, so no result event is
            // logged and no next screen is opened.
            return;
        }

        // 获取当前进度值
        int currentProgress = (int) progressAnimator.getAnimatedValue();

        // 1. 停止原有动画
        progressAnimator.removeAllListeners();
        // Listeners are removed before cancel, so the old animator reports nothing once it has
        // been replaced.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.cancel();

        // 2. 创建新的动画，用于将进度从当前值平滑过渡到满值，完成后跳转
        progressAnimator = ValueAnimator.ofInt(currentProgress, maxProgress);
        progressAnimator.addUpdateListener(this::updateProgressBar);
        // The duration shrinks as the bar fills: currentProgress runs from 0 to 1000, giving 500
        // down to 400 ms. At 600, for example, the fill takes 500 - 60 = 440 ms.
        progressAnimator.setDuration(500 - currentProgress / 10);

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Navigation waits until the bar reaches 1000.
                navigateNext();
            }
        });
        progressAnimator.start();
    }

    private void navigateNext() {
        if (adRequestStartTime == -1) {//没有广告
            Analytics.logEventWithValue("SplashInters", "request_result", "NoAd");
        } else if (adResultTime == -1) {//没有收到广告结果。说明超时
            Analytics.logEventWithValue("SplashInters", "request_result", "NoResult");
        } else {//收到广告结果，可能加载成功，可能加载失败
            Analytics.logEventWithValue("SplashInters", "request_result",
                    adLoaded ? "AdLoaded" : "AdFailed");
            // Load time is rounded up to whole seconds, so 2300 ms gives ceil(2.3) = 3 and the
            // value "suc_3". Any result over 30 s is logged as "30_".
            int second = (int) Math.ceil((adResultTime - adRequestStartTime) / 1000f);
            Analytics.logEventWithValue("SplashInters", "load_time", (adLoaded ? "suc_" : "failed_") + (second > 30 ? "30_" : String.valueOf(second)));
        }

        String from = getIntent().getStringExtra(EXTRA_ACTION_FROM);
        String actionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);
        boolean isShowSplash = getIntent().getBooleanExtra(EXTRA_SHOW_SPLASH, false);
        // 首次启动先进入语言设置
        if (AppSettings.canShowSplashGuide(this)) {
            // The language screen is opened while the first-launch guide applies. Otherwise
            // HomeActivity gets !appOpenShown, which is true when no app-open ad was shown or
            // loaded here.
            LanguageSettingActivity.startFromSplash(this);
        } else {
            // 正常进入Home
            HomeActivity.launchWithAction(SplashActivity.this, from, actionType, !appOpenShown);
        }
        finish();
        readyToFinish = false;
    }

    /**
     * Ticks 0–3 cover the first 2 s, and tick 4 fires at 2000 ms, so a fast ad result still keeps
     * the splash up for the minimum time. After that, the first tick that sees readyToFinish ends
     * the splash.
     */
    private void onAdWaitTick(Long tick) throws Exception {
        if ((tick) < (splashDelayMillis / 500L)) {  // 开启广告的最短显示时长
            return;
        }
        if (readyToFinish) {
            finishSplash();
        }
    }

    /**
     * Same gating as onAdWaitTick, for the app-open-only path; there readyToFinish is set by an
     * app-open load failure.
     */
    private void onAppOpenWaitTick(Long tick) throws Exception {
        if ((tick) < (splashDelayMillis / 500L)) {  // 开启广告的最短显示时长
            return;
        }
        if (readyToFinish) {
            finishSplash();
        }
    }

    private void onProgressUpdate(ValueAnimator animator) {
        // Returns without effect once onDestroy has cleared the animator.
        if (binding == null || progressAnimator == null) {
            return;
        }
        int progress = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(progress);
    }

    private void onUmpConsentEvent(UMPEvent event) throws Exception {
        if (AppSettings.canShowSplashGuide(this)) {
            Analytics.logFirebaseEvent("FirstLaunch_Splash_UmpFinish");
        }
        // The subscription is disposed after the flow starts, so a later UMPEvent cannot start the
        // flow a second time.
        startSplashFlow();

        if (umpDisposable != null && !umpDisposable.isDisposed()) {
            umpDisposable.dispose();
        }
    }

    private void initViews() {

    }

    /**
     * Filled by Dagger injection and handed to fragments hosted here through
     * supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    // --------- AppsFlyer ---------

    private void initAppsFlyer() {
        // Attribution is listened for only until a media source has been cached; once one is
        // stored, later launches skip registration.
        String cacheSource = AppSettings.getMediaSource(this);
        if (!TextUtils.isEmpty(cacheSource)) {
            return;
        }

        // 记录进入SplashActivity的时间
        launchTime = System.currentTimeMillis();

        try {
            // Registered on the application context; unregisterAppsFlyer in onDestroy removes it.
            AppsFlyerLib.getInstance().registerConversionListener(App.context(), new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    // Measures how long after this launch the conversion data arrived.
                    String timeBucket = getWaitTimeBucket();

                    if (conversionData != null) {
                        String status = (String) conversionData.get("af_status");
                        if (status != null) {
                            // An organic status stores "organic". Otherwise media_source is
                            // lowercased and matched by substring in a fixed order, the first
                            // match wins, and an unmatched source is stored as "unknown" with the
                            // raw name in the event.
                            if (ObjectsCompat.equals(status.toLowerCase(), "organic")) {
                                //自然量
                                AppSettings.setMediaSource(App.context(), "organic");
                                Analytics.logEventWithValue("AfMediaSource", "organic", timeBucket);
                            } else {
                                String mediaSource = (String) conversionData.get("media_source");
                                if (mediaSource != null) {
                                    String source = mediaSource.toLowerCase();
                                    if (source.contains("google")) {
                                        AppSettings.setMediaSource(App.context(), "google");
                                        Analytics.logEventWithValue("AfMediaSource", "google", timeBucket);
                                    } else if (source.contains("facebook")) {
                                        AppSettings.setMediaSource(App.context(), "facebook");
                                        Analytics.logEventWithValue("AfMediaSource", "facebook", timeBucket);
                                    } else if (source.contains("kwai")) {
                                        AppSettings.setMediaSource(App.context(), "kwai");
                                        Analytics.logEventWithValue("AfMediaSource", "kwai", timeBucket);
                                    } else if (source.contains("tiktok")) {
                                        AppSettings.setMediaSource(App.context(), "tiktok");
                                        Analytics.logEventWithValue("AfMediaSource", "tiktok", timeBucket);
                                    } else {
                                        AppSettings.setMediaSource(App.context(), "unknown");
                                        Analytics.logEventWithValue("AfMediaSource", "unknown?" + source, timeBucket);
                                    }
                                } else {
                                    // When media_source, af_status or the whole data is missing,
                                    // nothing is stored, so the next launch registers the listener
                                    // again.
                                    Analytics.logEventWithValue("AfMediaSource", "media_null", timeBucket);
                                }
                            }

                        } else {
                            Analytics.logEventWithValue("AfMediaSource", "status_null", timeBucket);
                        }
                    } else {
                        Analytics.logEventWithValue("AfMediaSource", "data_null", timeBucket);
                    }
                }

                // Failures are ignored; the source stays uncached and is tried again on the next
                // launch.
                @Override
                public void onConversionDataFail(String errorMessage) {
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterAppsFlyer() {
        try {
            AppsFlyerLib.getInstance().unregisterConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------- 首日安装打点 ---------

    private InstallReferrerClient installReferrerClient;

    private void trackFirstLaunch() {
        // 记录首次启动时间（如果还没有记录）
        if (AppSettings.MainLauncherSetting.getLauncherCount(this) == 0) {
            if (AppSettings.MainLauncherSetting.getLauncherTime(this) == 0) {
                AppSettings.MainLauncherSetting.recordLauncherTime(this);
            }
        }
        // The count is incremented on every launch, and the install referrer is fetched while
        // AppSettings reports the launch as within 72 hours.
        AppSettings.MainLauncherSetting.incrementLauncherCount(this);
        if (AppSettings.MainLauncherSetting.isLauncherWithinHours(this, 72)) {
            fetchInstallReferrer();
        }

        // 先发送app内部的统计事件 (AppOpen)
        logAppOpenEvent();

        // 发送首日事件，传递首次启动时间
        long launcherTime = AppSettings.MainLauncherSetting.getLauncherTime(this);
        // The stored first-launch time is passed on, so the day-one event is measured from the
        // first launch rather than this one.
        RetentionHelper.logDayOneEvent(this, launcherTime);
    }

    private void fetchInstallReferrer() {
        try {
            // Kept in a field so that onDestroy can end the connection.
            installReferrerClient = InstallReferrerClient.newBuilder(this).build();
            installReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only an OK response reads the referrer; other codes and disconnects are
                    // ignored.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            String referrerUrl = installReferrerClient.getInstallReferrer().getInstallReferrer();
                            Analytics.logInstallReferrer(referrerUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // 服务断开连接
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAppOpenEntrance() {
        String from = getIntent().getStringExtra(EXTRA_ACTION_FROM);
        String entrance;
        // Push and notification sources count as "Notice". Anything else counts as "Desk",
        // including a missing extra, because equals on a null argument is false.
        if ("weather_push".equals(from) || "credits_push".equals(from)
                || "notification_bar".equals(from) || "insights_push".equals(from)
                || "local_push".equals(from) || "report_push".equals(from)
                || "alarm_push".equals(from)) {
            entrance = "Notice";
        } else {
            entrance = "Desk";
        }

        return entrance;
    }

    private void logAppOpenEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("Entrance", getAppOpenEntrance());
        // trackFirstLaunch increments the count before calling this, so the very first launch logs
        // "1".
        params.put("Times", String.valueOf(AppSettings.MainLauncherSetting.getLauncherCount(this)));
        params.put("LocalTime", TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("RemoveAds", AppSettings.isVip(this) ? "true" : "false");
        params.put("ROOT", DeviceUtils.isRooted() ? "true" : "false");
        Analytics.logEventWithMap("AppOpen", params);
    }

    // --------- 资源预加载 ---------

    private void preloadNativeAds() {
        // Runs 1 s after onCreate; it returns early if binding is null.
        if (binding == null) {
            return;
        }
        String adUnit1 = getString(R.string.slot_native_high_lang);
        NativeAdManagerMulti.getInstance().preloadAd(adUnit1, AdUnitIds.nativeHighLangAdId(this));
        String adUnit2 = getString(R.string.slot_native_language_wall);
        NativeAdManagerMulti.getInstance().preloadAd(adUnit2, AdUnitIds.nativeLanguageWallAdId(this));
    }


    /**
     * Set when attribution listening starts. The bucket is only computed inside that listener, so
     * this stays 0 only when no bucket is ever asked for.
     */
    private long launchTime = 0;

    // 获取启动加载时间区间
    private String getWaitTimeBucket() {
        // Whole seconds, truncated: 12.8 s gives 12 and the bucket "11-15", 16 s gives "15+", and
        // 9 s gives "9".
        long waitSeconds = (System.currentTimeMillis() - launchTime) / 1000;
        if (waitSeconds > 15) {
            return "15+";
        } else if (waitSeconds > 10) {
            return "11-15";
        }
        return String.valueOf(waitSeconds);
    }

}
