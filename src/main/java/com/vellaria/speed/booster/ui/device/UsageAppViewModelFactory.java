/*
 * Creates UsageAppViewModel instances for dependency injection. get and provideInstance build a
 * new view model from the App returned by the provider on each call, and newInstance builds one
 * from an App passed in directly.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageAppViewModelFactory implements Factory<UsageAppViewModel> {
  private final Provider<App> appProvider;

  public UsageAppViewModelFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public UsageAppViewModel get() {
    return provideInstance(appProvider);
  }

  public static UsageAppViewModel provideInstance(Provider<App> appProvider) {
    return new UsageAppViewModel(appProvider.get());
  }

  public static UsageAppViewModelFactory create(Provider<App> appProvider) {
    return new UsageAppViewModelFactory(appProvider);
  }

  public static UsageAppViewModel newInstance(App app) {
    return new UsageAppViewModel(app);
  }
}
