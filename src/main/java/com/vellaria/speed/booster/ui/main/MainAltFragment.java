/*
 * Splash screen that runs a progress bar while it waits for consent, requests a splash
 * interstitial and, if that fails, an app-open ad, then shows at most one ad and reports through
 * SplashFinishCallback. onActivityCreated sets the duration, the tip text, launch tracking and a
 * 30-second skip timer. The first animator runs 0 to 950; the first showSplashAd call at progress
 * 100 or more swaps in a one-second animator to 1000 that chooses the ad at its end. finished
 * makes finishSplash act once, and adOpened tells the callback whether an ad was seen.
 */
package com.vellaria.speed.booster.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.event.UMPEvent;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.ad.manager.UMPUtility;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.RetentionHelper;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.databinding.FragmentSplashBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.TimeUtil;
import com.vegoo.common.utils.CommonUtils;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.vellaria.speed.booster.rx.RxSchedulers;

import com.vellaria.speed.booster.rx.RxBus;

public class MainAltFragment extends BaseFragment implements InterstitialAdCallback, Injectable {

    /**
     * Must be injected before onViewCreated, which uses it to get the activity-scoped
     * HomeViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private HomeViewModel viewModel;

    private FragmentSplashBinding binding;

    private ValueAnimator progressAnimator;

    private SplashFinishCallback finishCallback;

    /**
     * Makes finishSplash act at most once, whichever of ad close, resume, skip, or the delayed
     * checks reaches it first.
     */
    private boolean finished = false;

    /**
     * Set when either ad manager reports an open; onResume and the one-second checks in
     * showSplashAd read it.
     */
    private boolean adOpened = false;

    /**
     * Records that a show was asked for, even too early; onProgressUpdate retries showSplashAd
     * once the bar passes 100.
     */
    private boolean startRequested = false;

    /**
     * Ad-loaded callbacks, animation start and end, and progress updates all call showSplashAd,
     * and this lets only the first passing call switch to the final animator.
     */
    private boolean adTriggered = false;

    /**
     * Set when the app-open fetch starts, so a later ad failure goes straight to showSplashAd
     * instead of fetching again.
     */
    private boolean appOpenRequested = false;

    /**
     * Default of 20 seconds, replaced in onActivityCreated by the configured splash time before
     * the animator is built.
     */
    private int splashDuration = 20 * 1000;

    private Disposable umpSubscription;

    private Disposable timeoutSubscription;


    public interface SplashFinishCallback {
        /**
         * adNotShown is true when no ad opened before the splash finished.
         */
        void onFinished(boolean adNotShown);
    }



    /**
     * The bar's max is 1000 but this phase stops at 950, leaving the rest to the one-second final
     * animator. On start, ad users register for interstitial callbacks and show at once only if a
     * cached interstitial can be shown; others call showSplashAd, which at progress 0 only sets
     * startRequested. The end at 950 forces showSplashAd if nothing triggered it earlier.
     */
    private void startProgress() {
        binding.progressBar.setMax(1000);
        progressAnimator = ValueAnimator.ofInt(0, 950);
        progressAnimator.setDuration(splashDuration);
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (shouldShowAd()) {
                    SplashAdManager.getInstance().addInterstitialCallback(MainAltFragment.this);
                    if (SplashAdManager.getInstance().canShowNoLimit()) {
                        Analytics.logFirebaseEvent("show_cache_splash_ad");
                        showSplashAd();
                    }
                } else {
                    showSplashAd();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showSplashAd();
            }
        });

        progressAnimator.start();
    }


    /**
     * Runs from trackLaunch directly or after the consent event; the interstitial is requested
     * only for users who should see ads.
     */
    private void startSplashFlow() {
        startProgress();
        if (shouldShowAd()) {
            // 请求插页广告
            SplashAdManager.getInstance().requestInterstitialAd();
        }
    }

    private void trackLaunch() {
        try {
            // First launch (count 0 and no recorded time) records the launch time; the logged
            // value is the stored count plus one, and the count itself is not saved here.
            int launcherCount = AppSettings.MainLauncherSetting.getLauncherCount(getContext());
            String uid = CommonUtils.getValue();
            if (launcherCount == 0 && AppSettings.MainLauncherSetting.getLauncherTime(getContext()) == 0) {
                AppSettings.MainLauncherSetting.recordLauncherTime(getContext());
            }
            launcherCount++;

            Analytics.logAppOpen("Desk", launcherCount, TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

            // When consent is on and ads cannot yet be shown, the flow waits for a UMPEvent on the
            // bus; onConsentResult then starts the splash whatever the outcome.
            if (VellaRiaAd.isOpenUMP() && !UMPUtility.getInstance().canShowAds(getContext())) {
                umpSubscription = RxBus.getDefault().toObservable(UMPEvent.class)
                        .compose(RxSchedulers.computationToMainTransformer())
                        .subscribe(this::onConsentResult);
                UMPUtility.getInstance().requestConsent(getActivity());
            } else {
                startSplashFlow();
            }

            // The install referrer is queried only when isLauncherWithinHours reports true for 72.
            if (AppSettings.MainLauncherSetting.isLauncherWithinHours(getContext(), 72)) {
                trackInstallReferrer();
            }

            RetentionHelper.logDayOneEvent(getContext(), AppSettings.MainLauncherSetting.getLauncherTime(getContext()));

        } catch (Exception e) {
            // An exception aborts the remaining steps, possibly before the splash flow starts; the
            // skip button from the 30-second timer then still lets the user leave.
            e.printStackTrace();
        }
    }

    private void finishSplash() {

        // A detached fragment returns before finished is set, so a later call can still complete.
        if (isDetached()) {
            return;
        }

        if (finished) {
            return;
        }

        finished = true;

        // For ad users, stops listening to interstitial callbacks and destroys the interstitial
        // ads so none appears after the splash.
        if (shouldShowAd()) {
            SplashAdManager.getInstance().removeInterstitialCallback(this);
            AppUtils.destroyAllIntersAds();
        }
        if (finishCallback != null) {
            // The callback is cleared after its one call so repeat calls and onDestroy cannot fire
            // it again.
            finishCallback.onFinished(!adOpened);
            finishCallback = null;
        }
    }

    private void trackInstallReferrer() {
        /*
        install referrer
         */
        InstallReferrerClient client = InstallReferrerClient.newBuilder(App.getInstance()).build();
        // Connection is asynchronous; the referrer is read and logged only on OK, the connection
        // is ended unless something throws, and a disconnect is ignored.
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Connection established.
                        ReferrerDetails response = client.getInstallReferrer();
                        String referrer = response.getInstallReferrer();
                        DebugLog.logD("zzz  install from = " + referrer);
                        Analytics.logInstallReferrer(referrer);
                    }
                    client.endConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }


    private void setupView() {


        binding.progressBar.setEnabled(false);

        try {
            int launcherCount = AppSettings.MainLauncherSetting.getLauncherCount(getContext());
            // Rotates the tip by launch count modulo 6; for example, count 7 gives index 1, the
            // second tip.
            int index = launcherCount % 6;
            int[] texts = new int[]{R.string.cpu_cooler_tip_desc1, R.string.cpu_cooler_tip_desc2,
                    R.string.cpu_cooler_tip_desc3, R.string.cpu_cooler_tip_desc4,
                    R.string.cpu_cooler_tip_desc5, R.string.cpu_cooler_tip_desc6};
            binding.tvTipDesc.setText(texts[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The skip button stays invisible until onTimeout shows it after 30 seconds.
        binding.btnNext.setVisibility(View.INVISIBLE);
        binding.btnNext.setOnClickListener(this::onSkipClicked);
    }


    /**
     * Always sets startRequested, but returns while the bar is under 100 or after a switch has
     * already happened. The first passing call refreshes ads in the view model and replaces the
     * animator with one running from the current value to 1000 over one second; at its end it
     * shows a cached interstitial, else an app-open ad, else none. After a show, a one-second
     * check ends the splash if the ad did not open. Example: called at 420, the bar runs 420 to
     * 1000, then decides.
     */
    private void showSplashAd() {
        startRequested = true;
        int current = (int) progressAnimator.getAnimatedValue();
        if (current < 100) {
            return;
        }
        if (adTriggered) {
            return;
        }
        adTriggered = true;

        viewModel.refreshAds();

        // Listeners are removed before cancel, so the old onAnimationEnd does not call
        // showSplashAd again.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofInt(current, 1000);
        progressAnimator.addUpdateListener(this::onAdProgressUpdate);
        progressAnimator.setDuration(1000);


        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (shouldShowAd()) {
                    if (SplashAdManager.getInstance().canShowNoLimit()) {
                        Analytics.logFirebaseEvent("splashShowIntersAd");
                        SplashAdManager.getInstance().showIntersAdNoLimit(getActivity(), "splash");
                        // If the ad opens within that second, finishing is left to
                        // onInterstitialAdClosed or onResume.
                        ThreadUtils.postDelayed(() -> {
                            if (!adOpened) {
                                finishSplash();
                            }
                        }, 1000);
                    } else if (AppOpenAdManager.getInstance().canShow()) {
                        Analytics.logFirebaseEvent("splashShowAppOpenAd");
                        AppOpenAdManager.getInstance().showAppOpenAd(getActivity(), "splash");
                        ThreadUtils.postDelayed(() -> {
                            if (!adOpened) {
                                finishSplash();
                            }
                        }, 1000);

                    } else {
                        Analytics.logFirebaseEvent("splashShowNoAd");
                        finishSplash();
                    }
                } else {
                    Analytics.logFirebaseEvent("splashShowNoAd");
                    finishSplash();
                }
            }
        });
        progressAnimator.start();
    }


    /**
     * Runs once from the 30-second timer on the main thread; shows the skip button if the view is
     * still bound, then disposes the timer.
     */
    private void onTimeout(Long aLong) throws Exception {
        new StringBuilder().append("showNextTimeout: ").append(aLong);
        if (binding != null) {
            binding.btnNext.setVisibility(View.VISIBLE);
        }

        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before trackLaunch, which may build the animator with this duration.
        splashDuration = AppConfig2.getInstance().getSplashTime();
        setupView();
        trackLaunch();
        scheduleTimeout();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the callback first, unregisters from both ad managers, disposes both
        // subscriptions and stops the animator so no late event reaches a destroyed fragment.
        finishCallback = null;
        SplashAdManager.getInstance().removeInterstitialCallback(this);
        AppOpenAdManager.getInstance().removeInterstitialCallback(this);

        if (umpSubscription != null && !umpSubscription.isDisposed()) {
            umpSubscription.dispose();
        }

        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * On the first failure it registers with the app-open manager, which uses the same callback
     * interface, so app-open loads and closes also arrive here. It then shows at once if an
     * app-open ad can be shown, or otherwise fetches one and sets appOpenRequested; a later
     * failure goes to showSplashAd, which ends with no ad if neither can show.
     */
    @Override
    public void onInterstitialAdFailed() {
        // 如果是插页广告加载失败，则请求openAppAd
        if (appOpenRequested) {
            showSplashAd();
        } else {
            AppOpenAdManager.getInstance().addInterstitialCallback(this);
            if (AppOpenAdManager.getInstance().canShow()) {
                Analytics.logFirebaseEvent("splashCacheAppOpenAd");
                showSplashAd();
            } else {
                Analytics.logFirebaseEvent("splashRequestAppOpenAd");
                appOpenRequested = true;
                AppOpenAdManager.getInstance().fetchAppOpenAd();
            }
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        adOpened = true;
    }

    /**
     * Open failures take no action; the one-second check in showSplashAd ends the splash.
     */
    @Override
    public void onInterstitialAdOpenFailed() {
    }

    @Override
    public void onInterstitialAdLoaded() {
        showSplashAd();
    }

    @Override
    public void onInterstitialAdClosed() {
        finishSplash();
    }

    /**
     * An ad shown over this screen pauses it; coming back with adOpened set ends the splash even
     * if no close callback arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adOpened) {
            finishSplash();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the HomeViewModel shared with the activity's other
        // screens.
        this.viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeViewModel.class);
    }

    /**
     * Ads are considered only for non-VIP users and when AppConfig2 enables splash ads.
     */
    private boolean shouldShowAd() {
        return !AppSettings.isVip(getContext()) && AppConfig2.getInstance().isSplashShowAd();
    }


    /**
     * The callback is kept in a field, not in arguments, so a fragment the system recreates has
     * none.
     */
    public static MainAltFragment newInstance(SplashFinishCallback callback) {

        MainAltFragment gdprFragment = new MainAltFragment();
        gdprFragment.finishCallback = callback;

        return gdprFragment;
    }

    private void onSkipClicked(View view) {
        finishSplash();
    }


    private void onConsentResult(UMPEvent UMPEvent) throws Exception {
        startSplashFlow();
        if (umpSubscription != null && !umpSubscription.isDisposed()) {
            umpSubscription.dispose();
        }
    }

    private void onProgressUpdate(ValueAnimator valueAnimator) {
        // Reads the field animator, not the argument; past 100, a deferred request is retried on
        // each update until adTriggered stops it.
        int currentProgress = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(currentProgress);
        if (currentProgress >= 100) {

            if (startRequested) {
                showSplashAd();
            }
        }
    }

    private void onAdProgressUpdate(ValueAnimator valueAnimator) {
        int currentProgress = (int) progressAnimator.getAnimatedValue();

        binding.progressBar.setProgress(currentProgress);
    }


    private void scheduleTimeout() {
        // One-shot 30-second timer, independent of the splash duration.
        timeoutSubscription = Observable.timer(30, TimeUnit.SECONDS)
                .compose(RxSchedulers.computationToMainTransformer())
                .subscribe(this::onTimeout);
    }
}
