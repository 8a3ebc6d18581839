/*
 * Hosts a battery analysis screen. onCreate sets the layout and creates the activity-scoped
 * BatteryUsageViewModel. It then places BatteryInfoFragment and a ScanningFragment over it and
 * starts the scan. When the view model's scan-finished value arrives, the scanning fragment is
 * taken away, leaving the info fragment. BatteryAnalyzeActivityMembersInjector fills the fields,
 * and supportFragmentInjector hands the injected fragment injector to child fragments.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.R;
import com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoFragment;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.ScanningFragment;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class BatteryAnalyzeActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    BatteryUsageViewModel viewModel;

    private void initViewModel() {
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryUsageViewModel.class);
        viewModel.getScanFinished().observe(this, this::onScanFinished);
    }

    private void removeScanningFragment() {
        // Uses the same "scanning" string that setupFragments passes with the ScanningFragment;
        // nothing happens if findFragmentByTag returns null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("scanning");
        if (fragment != null) {
            try {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(0, 0)
                        .remove(fragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupFragments() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BatteryInfoFragment.newInstance())
                .commit();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ScanningFragment
                        .newInstance(3, getString(com.lite.cpu.battery.monitor.R.string.battery),
                                getString(com.lite.cpu.battery.monitor.R.string.analysis_notice)), "scanning")
                .commit();

        viewModel.startScan();
        AppUtils.showInterstitialAd(this, "battery");
    }

    public static void start(Context context) {
        Intent i = new Intent(context, BatteryAnalyzeActivity.class);
        context.startActivity(i);
    }

    public static void startFromNotification(Context context) {
        Intent i = new Intent(context, BatteryAnalyzeActivity.class);
        i.putExtra("KEY_FROM_NOTIFICATION", true);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK drops the
        // existing task so this becomes the only activity in it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_battery);
        // Creates viewModel before setupFragments needs it for startScan.
        initViewModel();
        setupFragments();


    }

    /**
     * The Boolean is ignored; any emission, even false, removes the scanning fragment.
     */
    private void onScanFinished(Boolean finished) {
        removeScanningFragment();

    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingInjector;
    }
}
