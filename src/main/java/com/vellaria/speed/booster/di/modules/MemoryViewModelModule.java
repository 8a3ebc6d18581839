package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.memory.MemoryViewModel;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the CleanMemoryActivity (phone booster) injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class MemoryViewModelModule {

    @ContributesAndroidInjector
    abstract MemoryViewModel contributeMemoryFragment();
}
