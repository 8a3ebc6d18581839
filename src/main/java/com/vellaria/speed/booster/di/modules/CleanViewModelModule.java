package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.clean.CleanDetailFragment;
import com.vellaria.speed.booster.ui.clean.CleanFragment;
import com.vellaria.speed.booster.ui.clean.CleanScanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the CleanActivity (junk clean) injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class CleanViewModelModule {

    @ContributesAndroidInjector
    abstract CleanFragment contributeCleanFragment();

    @ContributesAndroidInjector
    abstract CleanScanFragment contributeCleanScanFragment();

    @ContributesAndroidInjector
    abstract CleanDetailFragment contributeCleanDetailFragment();
}
