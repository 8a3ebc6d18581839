package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.cleanphoto.DeletePhotoDialog;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the PhotoBrowerActivity injector: the injectable fragments and dialogs shown
 * there.
 */
@Module
public abstract class CleanPhotoViewModelModule2 {

    @ContributesAndroidInjector
    abstract DeletePhotoDialog contributeDeletePhotoDialog();
}
