/*
 * Hosts the game box screen. On creation it logs an analytics event and shows the shortcut
 * tutorial if AppPrefs says it has not been shown yet. It then places a new GameBoxDetailFragment
 * in R.id.container and shows an interstitial to users who are not VIP. It also hands its injected
 * fragment injector to the fragments it hosts.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.NeedBackHomeActivity;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class GameBoxActivity extends NeedBackHomeActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Launches with an explicit intent that carries no extras and no flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameBoxActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Analytics.logFirebaseEvent("\u6e38\u620f\u52a0\u901f\u754c\u9762\u5c55\u793a");
        //先弹出添加快捷方式引导
        if (!AppPrefs.isOneTapGameDialogShowed()) {
            // ShortcutDialog sets this flag itself when its view is created, so the tutorial
            // appears only until it has been shown once.
            ShortcutDialog.show(getSupportFragmentManager());
        }

        if (savedInstanceState == null) {
            //main fragment
            getSupportFragmentManager()
                    .beginTransaction().replace(R.id.container, GameBoxDetailFragment.newInstance()).commit();
        }

        //插屏广告
        if(!AppSettings.isVip(this)) {
            AppUtils.showInterstitialAd(this, "game_box");
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Returns the dispatcher Dagger filled into fragmentInjector, which support fragment
        // injection looks up on the host activity.
        return fragmentInjector;
    }
}
