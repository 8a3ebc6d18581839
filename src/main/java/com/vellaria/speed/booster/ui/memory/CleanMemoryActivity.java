/*
 * Hosts the RAM-cleaning screen. It places the MemoryViewModel fragment in the container and lays
 * a ScanningFragment tagged "scanning" over it. Once the shared MemoryScanViewModel reports that
 * the scan has finished, it removes that overlay. The view model is scoped to this activity, and
 * the fragment asks for it through getActivity(), so both get the same instance and the same
 * finish signal. Dagger fills the injector and factory fields before onCreate uses them, and
 * fragment injection goes through supportFragmentInjector.
 */
package com.vellaria.speed.booster.ui.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.R;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.ScanningFragment;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class CleanMemoryActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    MemoryScanViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_clean_memory);
        // The finish observer is registered before the fragments are added. LiveData delivers only
        // once the activity is started, so the tagged scanning fragment already exists when
        // removeScanningFragment looks for it.
        setupViewModel();
        setupFragments();
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MemoryScanViewModel.class);
        viewModel.getScanFinishedLiveData().observe(this, this::onScanFinished);
    }

    private void onScanFinished(Boolean aBoolean) {
        removeScanningFragment();
    }

    private void removeScanningFragment() {
        // The tag must match the one given in setupFragments. A null result means the overlay is
        // already gone, so a repeated finish signal does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("scanning");
        if (fragment != null) {
            // commit() throws IllegalStateException if the activity state has already been saved.
            // That is caught and only logged, which leaves the overlay in place.
            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(0, 0)
                        .remove(fragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupFragments() {
        MemoryViewModel memoryFragment = MemoryViewModel.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, memoryFragment).commit();
        getSupportFragmentManager()
                .beginTransaction().add(R.id.container, ScanningFragment.newInstance(
                        1,
                        getString(com.lite.cpu.battery.monitor.R.string.running_apps),
                        getString(com.lite.cpu.battery.monitor.R.string.analysis_notice)
                ), "scanning")
                .commit();
        AppUtils.showInterstitialAd(this, "ram");
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, CleanMemoryActivity.class);
        context.startActivity(starter);
    }

    public static void startFromNotification(Context context) {
        Intent starter = new Intent(context, CleanMemoryActivity.class);
        // Marks the launch as coming from a notification, under the extra key
        // KEY_FROM_NOTIFICATION.
        starter.putExtra("KEY_FROM_NOTIFICATION", true);
        // NEW_TASK lets a context that is not an activity start this screen. CLEAR_TASK first
        // removes any activities already in that task.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
