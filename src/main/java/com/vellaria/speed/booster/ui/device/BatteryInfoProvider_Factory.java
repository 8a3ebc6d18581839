/*
 * A Dagger Factory for BatteryInfoProvider. get and provideInstance pull an App from the stored
 * Provider and construct a new provider each time, while create and newInstance are static entry
 * points that take a Provider or a ready App.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryInfoProvider_Factory implements Factory<BatteryInfoProvider> {
  private final Provider<App> appProvider;

  public BatteryInfoProvider_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BatteryInfoProvider get() {
    return provideInstance(appProvider);
  }

  public static BatteryInfoProvider_Factory create(Provider<App> appProvider) {
    return new BatteryInfoProvider_Factory(appProvider);
  }

  public static BatteryInfoProvider provideInstance(Provider<App> appProvider) {
    return new BatteryInfoProvider(appProvider.get());
  }

  public static BatteryInfoProvider newInstance(App app) {
    return new BatteryInfoProvider(app);
  }
}
