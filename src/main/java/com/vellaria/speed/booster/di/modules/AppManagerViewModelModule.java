package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.appmanager.AppManagerActions2;
import com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment;
import com.vellaria.speed.booster.ui.appmanager.AppManagerFragment;
import com.vellaria.speed.booster.ui.appmanager.AppManagerFragment2;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the AppManagerActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class AppManagerViewModelModule {

    @ContributesAndroidInjector
    abstract AppManagerDetailFragment contributeAppManagerDetailFragment();

    @ContributesAndroidInjector
    abstract AppManagerFragment contributeApkFilesFragment();

    @ContributesAndroidInjector
    abstract AppManagerFragment2 contributeBackUpDialog();

    @ContributesAndroidInjector
    abstract AppManagerActions2 contributeAppActionsDialog();
}
