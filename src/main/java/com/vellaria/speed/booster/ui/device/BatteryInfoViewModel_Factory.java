/*
 * A Dagger Factory for BatteryInfoViewModel that holds Providers for App and BatteryInfoProvider.
 * get and provideInstance ask each Provider for a value at call time and pass both to the
 * constructor. The Provider's scope therefore decides whether view models share one
 * BatteryInfoProvider and its cached capacity. create wraps the Providers, and newInstance takes
 * ready objects.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryInfoViewModel_Factory implements Factory<BatteryInfoViewModel> {
  private final Provider<App> appProvider;

  private final Provider<BatteryInfoProvider> providerProvider;

  public BatteryInfoViewModel_Factory(Provider<App> appProvider,
      Provider<BatteryInfoProvider> providerProvider) {
    this.appProvider = appProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public BatteryInfoViewModel get() {
    return provideInstance(appProvider, providerProvider);
  }

  public static BatteryInfoViewModel_Factory create(Provider<App> appProvider,
      Provider<BatteryInfoProvider> providerProvider) {
    return new BatteryInfoViewModel_Factory(appProvider, providerProvider);
  }

  public static BatteryInfoViewModel provideInstance(Provider<App> appProvider,
      Provider<BatteryInfoProvider> providerProvider) {
    return new BatteryInfoViewModel(appProvider.get(), providerProvider.get());
  }

  public static BatteryInfoViewModel newInstance(App app, BatteryInfoProvider provider) {
    return new BatteryInfoViewModel(app, provider);
  }
}
