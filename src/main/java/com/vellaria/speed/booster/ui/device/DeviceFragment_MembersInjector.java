/*
 * Dagger members injector that sets a DeviceOverviewFragment's viewModelFactory, taking a fresh
 * value from the provider on each injectMembers call. The static injectFactory assigns the field
 * directly, so that field must stay visible within this package.
 */
package com.vellaria.speed.booster.ui.device;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceOverviewFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DeviceFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DeviceOverviewFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DeviceFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DeviceOverviewFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(DeviceOverviewFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
