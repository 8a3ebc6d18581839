package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.network.NetworkFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the NetworkStatsActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class NetworkViewModelModule {

    @ContributesAndroidInjector
    abstract NetworkFragment contributeNetworkFragment();
}
