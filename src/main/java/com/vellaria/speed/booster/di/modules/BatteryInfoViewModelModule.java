package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the BatteryInfoActivity and BatteryAnalyzeActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class BatteryInfoViewModelModule {

    @ContributesAndroidInjector
    abstract BatteryInfoFragment contributeBatteryInfoFragment();
}
