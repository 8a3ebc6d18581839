/*
 * Hosts GameLaunchFragment, the boost animation played before a game from the game box opens.
 * start() passes the game's package name; the fragment swallows back presses until it finishes
 * this activity.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.NeedBackHomeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class GameBoosterActivity extends NeedBackHomeActivity implements HasSupportFragmentInjector {

    private static final String EXTRA_PACKAGE_NAME = "KEY_PACKAGE_NAME";

    /**
     * Set by GameBoosterActivityMembersInjector and returned by supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    public static void start(Context context, String packageName) {
        Intent intent = new Intent(context, GameBoosterActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, GameLaunchFragment.newInstance(getIntent().getStringExtra(EXTRA_PACKAGE_NAME)))
                    .commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
