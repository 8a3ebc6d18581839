package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.battery.BatteryFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the BatteryAnalyzeActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class BatteryViewModelModule {

    @ContributesAndroidInjector
    abstract BatteryFragment contributeBatteryFragment();
}
