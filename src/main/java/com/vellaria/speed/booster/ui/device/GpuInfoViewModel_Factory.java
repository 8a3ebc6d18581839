/*
 * A Dagger Factory for GpuInfoViewModel. get and provideInstance take an App from the stored
 * Provider and build a new view model on each call, which loads the saved GPU strings itself.
 * create and newInstance are static shortcuts.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpuInfoViewModel_Factory implements Factory<GpuInfoViewModel> {
  private final Provider<App> appProvider;

  public GpuInfoViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public GpuInfoViewModel get() {
    return provideInstance(appProvider);
  }

  public static GpuInfoViewModel_Factory create(Provider<App> appProvider) {
    return new GpuInfoViewModel_Factory(appProvider);
  }

  public static GpuInfoViewModel provideInstance(Provider<App> appProvider) {
    return new GpuInfoViewModel(appProvider.get());
  }

  public static GpuInfoViewModel newInstance(App app) {
    return new GpuInfoViewModel(app);
  }
}
