package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.clean.LargeFilesFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the LargeFileActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class CleanItemViewModelModule {

    @ContributesAndroidInjector
    abstract LargeFilesFragment contributeLargeFilesFragment();
}
