/*
 * Hosts the CPU screen. On create it sets the layout, gets CpuViewModel from the injected factory,
 * then puts CpuInfoFragment in the container and adds a ScanningFragment over it. The view model
 * posts a finish signal after four seconds, and the observer then removes the scanning fragment so
 * the info fragment underneath is shown. The activity also supplies the injector for its child
 * fragments.
 */
package com.vellaria.speed.booster.ui.cpu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.ScanningFragment;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment;
import com.vellaria.speed.booster.util.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class CpuOptizedActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    CpuViewModel viewModel;

    /**
     * Must run before setupScanning, which calls autoScanningFinish on viewModel. The observer is
     * tied to this activity's lifecycle.
     */
    private void setupViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CpuViewModel.class);
        viewModel.getFinishedLiveData().observe(this, this::onScanFinished);
    }

    /**
     * Finds the overlay by the "scanning" tag given in setupScanning, and does nothing if it is
     * already gone. Failures are printed and reported to Crashlytics instead of crashing the
     * screen.
     */
    private void removeScanningFragment(){
        Fragment f = getSupportFragmentManager().findFragmentByTag("scanning");
        if(f != null){
            try {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(0,0).remove(f).commit();
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void setupScanning(){
        // The info fragment is committed first and the tagged scanning fragment is added second,
        // so the scan view stays on top until it is removed. The 4000 ms delay alone decides how
        // long the scan is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CpuInfoFragment.newInstance()).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.container, ScanningFragment.newInstance(2,
                getString(com.lite.cpu.battery.monitor.R.string.cpu),
                getString(com.lite.cpu.battery.monitor.R.string.analysis_notice)), "scanning").commit();
        viewModel.autoScanningFinish(4000L);
        AppUtils.showInterstitialAd(this, "cpu");
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, CpuOptizedActivity.class));
    }

    /**
     * The new-task and clear-task flags let this start from a context that is not an activity and
     * drop any existing task. KEY_FROM_NOTIFICATION is set to true in the intent.
     */
    public static void startFromNotification(Context context){
        Intent intent = new Intent(context, CpuOptizedActivity.class);
        intent.putExtra("KEY_FROM_NOTIFICATION", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lite.cpu.battery.monitor.R.layout.activity_cpu);
        setupViewModel();
        if (savedInstanceState == null) {
            setupScanning();
        } else {
            viewModel.autoScanningFinish(4000L);
        }
    }

    /**
     * The Boolean value is ignored, so any emission removes the overlay.
     */
    private void onScanFinished(Boolean finished){
        removeScanningFragment();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
