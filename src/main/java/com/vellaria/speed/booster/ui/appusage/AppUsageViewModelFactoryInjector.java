/*
 * Assigns a ViewModelProvider.Factory to an AppUsageStatisticsFragment's viewModelFactory field as
 * a Dagger MembersInjector. create wraps a Provider in a new injector. injectMembers asks that
 * Provider for a factory at injection time and hands it to the static injectViewModelFactory,
 * which callers may also use directly with a factory they already hold.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppUsageViewModelFactoryInjector implements MembersInjector<AppUsageStatisticsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppUsageViewModelFactoryInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppUsageStatisticsFragment> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppUsageViewModelFactoryInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(
          AppUsageStatisticsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AppUsageStatisticsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
