/*
 * Hosts the language-setting fragment and, when opened from the splash flow, drives a chain of ad
 * work around it. The from-splash flag read in onCreate() decides the rest. On the splash path it
 * registers the activity as the native ad cache owner and preloads intro ads at once, language ads
 * after one second and result ads after two. It may also show a launch interstitial with a
 * callback that logs open and close events, and it counts down an upgrade-by-ad counter. Otherwise
 * it just shows an interstitial. onDestroy() undoes the callback and cache registration made on
 * the splash path.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.InterstitialAdCallbackAdapter;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.databinding.ActivityDataContainerBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class LanguageSettingActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * This extra is read in onCreate(), and a missing value counts as not from splash.
     */
    public static final String EXTRA_FROM_SPLASH="KEY_FROM_SPLASH";
    

    /**
     * This injected field is what supportFragmentInjector() returns for the fragments hosted here.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Stays null until onCreate() inflates the layout. The delayed preload methods treat null as
     * not ready and skip their work.
     */
    private ActivityDataContainerBinding binding;

    /**
     * Set once in onCreate(), then read by Back handling, the interstitial callback and
     * onDestroy().
     */
    private boolean fromSplash = false;

    /**
     * Runs from a delayed post, so it first checks that the activity is still alive and skips
     * preloading if it has finished or been destroyed.
     */
    private void preloadResultAds() {
        if (binding == null || isFinishing() || isDestroyed()) return;
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_high), AdUnitIds.nativeHighAdId(this), false);
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_result), AdUnitIds.nativeResultAdId(this), false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(EXTRA_FROM_SPLASH, false);
        context.startActivity(intent);
    }
    public static void startFromSplash(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(EXTRA_FROM_SPLASH, true);
        context.startActivity(intent);
    }

    private void showLanguageFragment() {
        // The fragment is created with the same from-splash flag the activity read from its
        // Intent.
        getSupportFragmentManager().beginTransaction()
                .replace(com.google.android.material.R.id.container, MainExtraFragment.newInstance(fromSplash))
                .commit();
    }
    private void preloadLanguageAds() {
        if (binding == null || isFinishing() || isDestroyed()) return;
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_high_lang), AdUnitIds.nativeHighLangAdId(this), false);
        NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_language_wall), AdUnitIds.nativeLanguageWallAdId(this), false);
    }

    @Override
    public void onBackPressed() {
        // On the splash path Back is swallowed, so the user cannot leave the language step that
        // way; otherwise normal Back handling applies.
        if (!fromSplash) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDataContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must be read before showLanguageFragment(), because the fragment is created with
        // this value.
        fromSplash = getIntent().getBooleanExtra(EXTRA_FROM_SPLASH, false);

        showLanguageFragment();
        if (fromSplash) {
            Analytics.logFirebaseEvent("FirstLaunch_Language_Enter");
            // Registers this activity with the native ad manager. onDestroy() clears the
            // registration only if this activity is still the one registered.
            NativeAdManagerMulti.getInstance().setCacheActivity(this);
            NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_high_intro), AdUnitIds.nativeHighIntroAdId(this), false);
            NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_intro), AdUnitIds.nativeIntroAdId(this), false);

            // Preloads are staggered: language ads after 1000 ms and result ads after 2000 ms,
            // each guarded against the activity having finished in the meantime.
            ThreadUtils.postDelayed(this::preloadLanguageAds, 1000);
            ThreadUtils.postDelayed(this::preloadResultAds, 2000);


            // 显示插屏
            if (AppConfig2.getInstance().isSplashShowAd()) {
                AppUtils.requestInterstitialAd2();
                // The callback is added before the interstitial is shown, so open and close events
                // from this show reach it.
                SplashAdManager.getInstance().addInterstitialCallback(interstitialCallback);
                AppUtils.showIntersAdWithDialog(this, "LaunchSplash");
            }

            // Each splash-launched entry decrements the upgrade counter once, but only while
            // isUpgradeByAdDue() reports true.
            if (AppSettings.getInstance().isUpgradeByAdDue()) {
                AppSettings.getInstance().decrementUpgradeByAdCloseCount();
            }
        } else {
            // show interstitial ad here
            AppUtils.showInterstitialAd(this, "LanguageSetting");
        }
    }

    /**
     * Listens for the launch interstitial. Both handlers log only when fromSplash is set, and the
     * close handler also unregisters the callback so later interstitials no longer reach this
     * activity.
     */
    InterstitialAdCallback interstitialCallback = new InterstitialAdCallbackAdapter() {

        @Override
        public void onInterstitialAdClosed() {
            super.onInterstitialAdClosed();
            if (fromSplash) {
                Analytics.logFirebaseEvent("FirstLaunch_Language_HighInterAdClosed");
                SplashAdManager.getInstance().removeInterstitialCallback(interstitialCallback);
            }
        }
        @Override
        public void onInterstitialAdOpened() {
            super.onInterstitialAdOpened();
            if (fromSplash) {
                Analytics.logFirebaseEvent("FirstLaunch_Language_HighInterAdShowed");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fromSplash) {
            SplashAdManager.getInstance().removeInterstitialCallback(interstitialCallback);
            // Compares against this instance, so a newer activity that has since taken over the
            // cache is not cleared.
            if (NativeAdManagerMulti.getInstance().getCacheContext() == this) {
                NativeAdManagerMulti.getInstance().setCacheActivity(null);
            }
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
