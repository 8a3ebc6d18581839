package com.vellaria.speed.booster.util;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AppInfoCache. Each get() builds a new instance, so a single shared instance
 * depends on the component's scoping.
 */
public final class PackageInfoStore_Factory implements Factory<AppInfoCache> {
  private final Provider<App> appProvider;

  public PackageInfoStore_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppInfoCache get() {
    return provideInstance(appProvider);
  }

  public static PackageInfoStore_Factory create(Provider<App> appProvider) {
    return new PackageInfoStore_Factory(appProvider);
  }

  /**
   * Builds directly from the given App without going through the provider.
   */
  public static AppInfoCache newInstance(App app) {
    return new AppInfoCache(app);
  }

  public static AppInfoCache provideInstance(Provider<App> appProvider) {
    return new AppInfoCache(appProvider.get());
  }
}
