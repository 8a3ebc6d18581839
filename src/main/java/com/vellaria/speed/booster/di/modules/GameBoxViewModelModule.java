package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.gamebox.GameLaunchFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the GameBoosterActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class GameBoxViewModelModule {

    @ContributesAndroidInjector
    abstract GameLaunchFragment contributeGameLaunchFragment();
}
