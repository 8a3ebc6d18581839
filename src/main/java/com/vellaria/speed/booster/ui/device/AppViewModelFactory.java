/*
 * Builds AppInfoViewModel instances for dependency injection, each from the App that a provider
 * supplies. get and provideInstance create a new view model on every call, and newInstance does
 * the same from an App passed in directly.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModelFactory implements Factory<AppInfoViewModel> {
  private final Provider<App> appProvider;

  public AppViewModelFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return provideInstance(appProvider);
  }

  public static AppInfoViewModel provideInstance(Provider<App> appProvider) {
    return new AppInfoViewModel(appProvider.get());
  }

  public static AppViewModelFactory create(Provider<App> appProvider) {
    return new AppViewModelFactory(appProvider);
  }

  public static AppInfoViewModel newInstance(App app) {
    return new AppInfoViewModel(app);
  }
}
