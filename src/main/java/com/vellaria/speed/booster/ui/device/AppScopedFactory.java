/*
 * A Dagger Factory that builds a DeviceInfoViewModel. get and provideInstance take an App from the
 * stored Provider and construct a new view model on every call, while create wraps a Provider and
 * newInstance takes a ready App.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppScopedFactory implements Factory<DeviceInfoViewModel> {
  private final Provider<App> appProvider;

  public AppScopedFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    return provideInstance(appProvider);
  }

  public static AppScopedFactory create(Provider<App> appProvider) {
    return new AppScopedFactory(appProvider);
  }

  public static DeviceInfoViewModel provideInstance(Provider<App> appProvider) {
    return new DeviceInfoViewModel(appProvider.get());
  }

  public static DeviceInfoViewModel newInstance(App app) {
    return new DeviceInfoViewModel(app);
  }
}
