/*
 * Sets BatteryInfoFragment's single @Inject field, viewModelFactory, from a Dagger provider given
 * at construction; injectViewModelFactory does the write and can be called without an instance of
 * this class.
 */
package com.vellaria.speed.booster.ui.batteryinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryInfoFragment_MembersInjector implements MembersInjector<BatteryInfoFragment> {
  /**
   * Queried again on every injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BatteryInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BatteryInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BatteryInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Injects the viewModelFactory into the {@code com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoFragment.viewModelFactory} field.
   */
  public static void injectViewModelFactory(BatteryInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BatteryInfoFragment instance) {
    // The factory must be in place before onActivityCreated, which passes it to
    // ViewModelProviders.of for both view models.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
