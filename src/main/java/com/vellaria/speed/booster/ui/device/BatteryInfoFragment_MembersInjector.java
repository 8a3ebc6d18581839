/*
 * Dagger members injector that gives a BatteryInfoFragment its viewModelFactory. Each
 * injectMembers call takes a value from the provider at that moment. The static injectFactory
 * writes the field directly, so the field must stay visible within this package.
 */
package com.vellaria.speed.booster.ui.device;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BatteryInfoFragment_MembersInjector implements MembersInjector<BatteryInfoFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BatteryInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BatteryInfoFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BatteryInfoFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BatteryInfoFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BatteryInfoFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
