/*
 * Shows a tip screen over the lock screen for an APK model passed in by a caller, and hosts a
 * fragment built from that model and an update flag. start() packs both into the launch Intent.
 * onCreate() logs an analytics event, sets up the window, attaches the fragment and then warms up
 * a result interstitial and a native ad for non-VIP users. Back presses are ignored, so the screen
 * closes only through finish(), which also drops the exit animation.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.NativeAdManagerMulti;
import com.vellaria.speed.booster.AdUnitIds;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;

public class InstallApkCleanTipActivity extends BaseActivity {

    /**
     * These keys are shared by start() and onCreate(). Both sides must use the same strings, or
     * the fragment receives a null model and a false flag.
     */
    private static final String EXTRA_APK_MODEL = "KEY_APK_MODEL";
    private static final String EXTRA_IS_UPDATE = "KEY_IS_UPDATE";

    /**
     * VIP users get no preloading. Any exception from the ad calls is printed and swallowed, so it
     * cannot abort onCreate().
     */
    private void preloadResultAd() {
        try {
            if (AppSettings.isVip(this)) return;

            AppUtils.requestInterstitialAd2();


            NativeAdManagerMulti.getInstance().preloadAd(getString(R.string.slot_native_result), AdUnitIds.nativeResultAdId(this), false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void configureWindow() {

        // These flags let the window appear over the lock screen and extend past the system bar
        // insets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }
    public static void start(Context context, ApkInfoModel model, boolean isUpdate) {
        // A null model launches nothing, so this entry point never hands the fragment a missing
        // model.
        if (model == null) return;
        try {
            Intent intent = new Intent(context, InstallApkCleanTipActivity.class);
            intent.putExtra(EXTRA_APK_MODEL, model);
            intent.putExtra(EXTRA_IS_UPDATE, isUpdate);

            // NEW_TASK lets a non-Activity context start this screen, and NO_HISTORY drops it from
            // the back stack as soon as the user leaves.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Left empty, so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.logFirebaseEvent("show_install_apk_dialog");
        configureWindow();
        setContentView(R.layout.activity_container);


        // The fragment is built from the extras written by start(), and a missing update flag
        // defaults to false.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container,
                MainFragmentHandlers.newInstance(getIntent().getParcelableExtra(EXTRA_APK_MODEL),
                        getIntent().getBooleanExtra(EXTRA_IS_UPDATE, false))
        ).commitAllowingStateLoss();

        preloadResultAd();
    }
}
