/*
 * Decides whether and how to show interstitial ads through the ad manager classes, and sets their
 * rate and count limits from AppConfig2. Each show method may first start a splash ad request,
 * then checks whether an ad can be shown. It then either shows the ad directly through
 * BidIntersAdUtils, or, on an AppCompatActivity where canShowInters allows it, opens a
 * LoadingDialog and shows the ad 1500 ms later. Both paths share the static showing flag and
 * dialogRef. They are set when the dialog opens and cleared by the delayed task after the ad is
 * shown, so a call made during that window returns false.
 */
package com.vellaria.speed.booster.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.ObjectsCompat;

import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.BidIntersAdUtils;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.manager.LowIntersAdManager;
import com.vellaria.ad.manager.SplashAdManager;
import com.vellaria.speed.booster.AppConfig2;
import com.vellaria.speed.booster.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class AppUtils {


    /**
     * Tears down the held interstitial in each of the three managers; nothing here requests a new
     * one.
     */
    public static void destroyAllIntersAds() {
        SplashAdManager.getInstance().destroyIntersAd();
        BidIntersAdManager.getInstance().destroyIntersAd();
        LowIntersAdManager.getInstance().destroyIntersAd();
    }


    /**
     * Runs from the task posted by showIntersAdWithDialog. It shows the ad through the no-limit
     * path first, then dismisses the loading dialog if the weak reference still holds it. Last it
     * resets dialogRef and showing, so the next call can open a new dialog even when the dialog
     * was already gone.
     */
    private static void showIntersAdNoLimitAndDismiss(Activity activity, String showTag) {
        BidIntersAdUtils.showIntersAdNoLimit(activity, showTag);
        LoadingDialog dialog = null;
        if (dialogRef != null) {
            dialog = dialogRef.get();
        }
        if (dialog != null) {
            // The state-loss variant lets the dismiss go through even if the activity saved its
            // state during the 1500 ms wait.
            dialog.dismissAllowingStateLoss();
        }
        dialogRef = null;
        showing = false;
    }

    /**
     * Same sequence as showIntersAdNoLimitAndDismiss, but it shows through showInterstitialAd, the
     * limited path that showInterstitialAd checks with canShowIntersAd.
     */
    private static void showIntersAdAndDismiss(Activity activity, String showTag) {
        BidIntersAdUtils.showInterstitialAd(activity, showTag);
        LoadingDialog dialog = null;
        if (dialogRef != null) {
            dialog = dialogRef.get();
        }
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        dialogRef = null;
        showing = false;
    }


    /**
     * Maps the configured loading mode to whether callers go through the loading dialog: 1 always,
     * 0 never, -1 only for the four main fragment tags, and any other value defers to
     * DimensionUtils. For example, mode -1 with FRAGMENT_TAG_USAGE gives true, and mode -1 with
     * any other tag gives false.
     */
    public static boolean canShowInters(Activity activity, String showTag) {
        final int showLoading = AppConfig2.getInstance().getInterstitialShowLoading();
        if (showLoading == 1) {
            return true;
        } else if (showLoading == 0) {
            return false;
        } else if (showLoading == -1) {
            return isMainFragmentTag(showTag);
        } else {
            return DimensionUtils.shouldShowInterstitial(activity);
        }
    }

    /**
     * Exact, case-sensitive match; a null tag matches none of the four and gives false.
     */
    private static boolean isMainFragmentTag(String showTag) {
        return ObjectsCompat.equals(showTag, "FRAGMENT_TAG_HOME")
                || ObjectsCompat.equals(showTag, "FRAGMENT_TAG_USAGE")
                || ObjectsCompat.equals(showTag, "FRAGMENT_TAG_SYS")
                || ObjectsCompat.equals(showTag, "FRAGMENT_TAG_SET");
    }

    /**
     * True from the moment a loading dialog opens until its delayed show has run; it stops either
     * show method from stacking a second dialog.
     */
    static boolean showing = false;

    /**
     * Held weakly, so this static field does not by itself keep the dialog reachable; only the
     * delayed dismiss helpers read and clear it.
     */
    static WeakReference<LoadingDialog> dialogRef;

    public static boolean showIntersAdWithDialog(Activity activity, String showTag) {
        // When no splash interstitial is ready but a bidding one is, a splash ad request is
        // started; this call does not wait for it.
        if (!SplashAdManager.getInstance().canShowNoLimit() && BidIntersAdManager.getInstance().canShowNoLimit()) {
            new StringBuilder().append(showTag).append(": request splash ad");
            SplashAdManager.getInstance().requestInterstitialAd();
        }
        if (canShowIntersAdNoLimit(activity)) {
            if (activity instanceof AppCompatActivity && canShowInters(activity, showTag)) {
                // A second call while a dialog is pending returns false and shows nothing.
                if (!showing) {
                    showing = true;
                    LoadingDialog loading = LoadingDialog.showLoading(((AppCompatActivity) activity).getSupportFragmentManager());
                    dialogRef = new WeakReference<>(loading);
                    ThreadUtils.postDelayed(() -> {
                        showIntersAdNoLimitAndDismiss(activity, showTag);
                    }, 1500);
                } else {
                    return false;
                }
                // True here means a show was scheduled, not that the ad has appeared yet.
                return true;
            } else {
                // Without an AppCompatActivity, or when canShowInters says no, the ad is shown at
                // once and its own result is returned.
                return BidIntersAdUtils.showIntersAdNoLimit(activity, showTag);
            }
        }
        return false;
    }

    /**
     * Unlike showIntersAdWithDialog, this uses the limited path: canShowIntersAd, then
     * showInterstitialAd. Its prefetch also depends on shouldShow. When shouldShow is true it may
     * request a splash ad as above; otherwise it requests a bidding ad only if neither manager has
     * one ready.
     */
    public static boolean showInterstitialAd(Activity activity, String showTag) {
        if (BidIntersAdManager.getInstance().shouldShow()) {
            if (!SplashAdManager.getInstance().canShowNoLimit() && BidIntersAdManager.getInstance().canShowNoLimit()) {
                new StringBuilder().append(showTag).append(": request splash ad");
                SplashAdManager.getInstance().requestInterstitialAd();
            }
        } else {
            if (!SplashAdManager.getInstance().canShowNoLimit() && !BidIntersAdManager.getInstance().canShowNoLimit()) {
                requestInterstitialAd2();
            }
        }
        if (canShowIntersAd(activity)) {
            if (activity instanceof AppCompatActivity && canShowInters(activity, showTag)) {
                if (!showing) {
                    showing = true;
                    LoadingDialog loading = LoadingDialog.showLoading(((AppCompatActivity) activity).getSupportFragmentManager());
                    dialogRef = new WeakReference<>(loading);
                    ThreadUtils.postDelayed(() -> {
                        showIntersAdAndDismiss(activity, showTag);
                    }, 1500);
                } else {
                    return false;
                }
                return true;
            } else {
                return BidIntersAdUtils.showInterstitialAd(activity, showTag);
            }
        }
        return false;
    }

    /**
     * The interval, in seconds, and the count-limiter flag are read only when this runs, so later
     * config changes take effect on the next call.
     */
    public static void applyAdLimiters() {
        // interstitial ad limiter
        final long interval2 = AppConfig2.getInstance().getInterstitialInterval();
        VellaRiaAd.setIntersRateLimiter(interval2, TimeUnit.SECONDS);

        // interstitial ad limiter: count limiter
        VellaRiaAd.setIntersCountLimiter(AppConfig2.getInstance().isInterstitialCountLimiter());

    }


    public static boolean canShowIntersAd(Activity activity) {
        return BidIntersAdUtils.canShowIntersAd(activity);
    }

    public static boolean canShowIntersAdNoLimit(Activity activity) {
        return BidIntersAdUtils.canShowIntersAdNoLimit(activity);
    }

    /**
     * Requests a bidding interstitial; showInterstitialAd calls it when neither the splash manager
     * nor the bidding manager has an ad ready.
     */
    public static void requestInterstitialAd2() {
        BidIntersAdManager.getInstance().requestInterstitialAd();
    }

    /**
     * True while the activity (the screen named by key) is still being launched: it has not come
     * to the front yet, so its caller waits for onResume (GameLaunchFragment's "wait until the user
     * opens the launcher screen").
     */
    public static boolean isFirstLaunch(Activity activity, String key) {
        // Returns false for any activity that is not a LifecycleOwner. Otherwise it is true
        // whenever the lifecycle is below RESUMED, which covers the time before the first onResume
        // and also the time after onPause.
        return activity instanceof androidx.lifecycle.LifecycleOwner
                && !((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

}
