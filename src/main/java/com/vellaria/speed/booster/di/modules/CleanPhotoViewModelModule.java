/*
 * Lets Dagger inject the photo grid, the photo detail screen and the delete dialog when
 * CleanPhotoActivity's injector dispatches to them; each method below creates a subcomponent for
 * one of these types.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment;
import com.vellaria.speed.booster.ui.cleanphoto.DeletePhotoDialog;
import com.vellaria.speed.booster.ui.cleanphoto.PhotoGridFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the CleanPhotoActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class CleanPhotoViewModelModule {

    @ContributesAndroidInjector
    abstract PhotoGridFragment contributePhotoGridFragment();

    @ContributesAndroidInjector
    abstract CleanPhotoDetailFragment contributeCleanPhotoDetailFragment();

    /**
     * DeletePhotoDialog is also contributed by CleanPhotoViewModelModule2, so it can be injected
     * under PhotoBrowerActivity as well.
     */
    @ContributesAndroidInjector
    abstract DeletePhotoDialog contributeDeletePhotoDialog();
}
