package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.ui.appusage.AppUsageFragment;
import com.vellaria.speed.booster.ui.appusage.AppUsageStatisticsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed into the AppUsageDetailsActivity and AppTimelineActivity injector: the injectable fragments and dialogs shown there.
 */
@Module
public abstract class AppUsageViewModelModule {

    @ContributesAndroidInjector
    abstract AppUsageFragment contributeAppUsageFragment();

    @ContributesAndroidInjector
    abstract AppUsageStatisticsFragment contributeAppUsageStatisticsFragment();
}
