/*
 * Builds AppManagerViewModel for dependency injection from providers of its three dependencies.
 * get and newInstance ask each provider for a value on every call, so each call creates a new
 * ViewModel. create only wraps the providers. createInstance takes ready dependencies.
 */
package com.vellaria.speed.booster.ui.appmanager;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManagerViewModelFactory implements Factory<AppManagerViewModel> {
  private final Provider<App> appProvider;

  private final Provider<InstalledAppScanUseCase> useCaseProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  public AppManagerViewModelFactory(
      Provider<App> appProvider,
      Provider<InstalledAppScanUseCase> useCaseProvider,
      Provider<AppInfoCache> appInfoCacheProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
  }

  @Override
  public AppManagerViewModel get() {
    // Delegates to newInstance, so both paths construct the ViewModel the same way.
    return newInstance(appProvider, useCaseProvider, appInfoCacheProvider);
  }

  public static AppManagerViewModel newInstance(
      Provider<App> appProvider,
      Provider<InstalledAppScanUseCase> useCaseProvider,
      Provider<AppInfoCache> appInfoCacheProvider) {
    // Providers are resolved in constructor order: app, use case, then cache.
    return new AppManagerViewModel(appProvider.get(), useCaseProvider.get(), appInfoCacheProvider.get());
  }

  public static AppManagerViewModelFactory create(
          Provider<App> appProvider,
          Provider<InstalledAppScanUseCase> useCaseProvider,
          Provider<AppInfoCache> appInfoCacheProvider) {
    return new AppManagerViewModelFactory(appProvider, useCaseProvider, appInfoCacheProvider);
  }

  /**
   * Proxies {@link AppManagerViewModel#AppManagerViewModel(App, InstalledAppScanUseCase, AppInfoCache)}.
   */
  public static AppManagerViewModel createInstance(
          App app, InstalledAppScanUseCase useCase, AppInfoCache appInfoCache){
        return new AppManagerViewModel(app, useCase, appInfoCache);
  }
}
