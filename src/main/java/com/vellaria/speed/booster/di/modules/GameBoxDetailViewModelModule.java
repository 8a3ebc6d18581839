package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.gamebox.AddGameDialog;
import com.vellaria.speed.booster.ui.gamebox.GameBoxDetailFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the GameBoxActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class GameBoxDetailViewModelModule {

    @ContributesAndroidInjector
    abstract GameBoxDetailFragment contributeGameBoxDetailFragment();

    @ContributesAndroidInjector
    abstract AddGameDialog contributeAddGameDialog();
}
