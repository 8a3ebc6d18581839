package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.cpuinfo.CpuDetailFragment;
import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the CpuDetailActivity and CpuOptizedActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class CpuInfoViewModelModule {

    @ContributesAndroidInjector
    abstract CpuInfoFragment contributeCpuInfoFragment();

    @ContributesAndroidInjector
    abstract CpuDetailFragment contributeCpuDetailFragment();
}
