/*
 * Shows battery details by inflating the activity_container layout and adding a new
 * BatteryInfoFragment into its container view, and all battery logic lives in that fragment.
 * Through HasSupportFragmentInjector the activity hands its injected DispatchingAndroidInjector to
 * the fragments it hosts, so they receive their own dependencies when they attach.
 */
package com.vellaria.speed.booster.ui.batteryinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.R;
import com.vellaria.speed.booster.ui.battery.BatteryUsageViewModel;
import com.vellaria.speed.booster.ui.common.BaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class BatteryInfoActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;


    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Launches the screen with a plain explicit intent that carries no extras, so the fragment is
     * always built from an empty arguments bundle.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_container);
        if (savedInstanceState == null) {
            showBatteryFragment();
        }
        // The fragment lists the apps, the percent and the remaining time of this activity's scan.
        ViewModelProviders.of(this, viewModelFactory).get(BatteryUsageViewModel.class).startScan();
    }


    private void showBatteryFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, BatteryInfoFragment.newInstance())
                .commit();
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
