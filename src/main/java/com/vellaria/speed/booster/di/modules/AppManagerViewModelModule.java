/*
 * Declares four fragments and dialogs for which Dagger builds member injectors through
 * @ContributesAndroidInjector, so each one can receive its injected fields. Dagger keys each
 * injector on the return type, not on the method name, so contributeApkFilesFragment supplies
 * AppManagerFragment and contributeAppActionsDialog supplies BackupApkInfoDialog.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog;
import com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment;
import com.vellaria.speed.booster.ui.appmanager.AppManagerFragment;
import com.vellaria.speed.booster.ui.appmanager.BackUpDialogFragment;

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
    abstract BackUpDialogFragment contributeBackUpDialog();

    @ContributesAndroidInjector
    abstract BackupApkInfoDialog contributeAppActionsDialog();
}
