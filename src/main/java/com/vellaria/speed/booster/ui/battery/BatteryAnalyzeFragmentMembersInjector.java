/*
 * Injects BatteryFragment's single viewModelFactory field, which setupViewModels reads, from a
 * Provider. injectMembers asks the Provider once per call and assigns the package-private field
 * directly through injectViewModelFactory.
 */
package com.vellaria.speed.booster.ui.battery;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryAnalyzeFragmentMembersInjector implements MembersInjector<BatteryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BatteryAnalyzeFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BatteryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Holds the provider; nothing is requested until injectMembers runs.
    return new BatteryAnalyzeFragmentMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(BatteryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BatteryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
