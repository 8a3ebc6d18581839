/*
 * A Dagger Factory that builds a new UsageViewModel from the App supplied by appProvider on each
 * get(); newInstance takes the App directly.
 */
package com.vellaria.speed.booster.ui.device;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageViewModelFactory implements Factory<UsageViewModel> {
  private final Provider<App> appProvider;

  public UsageViewModelFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public UsageViewModel get() {
    return provideInstance(appProvider);
  }

  public static UsageViewModelFactory create(Provider<App> appProvider) {
    return new UsageViewModelFactory(appProvider);
  }

  /**
   * Reads appProvider once per call, so each call gives a separate view model.
   */
  public static UsageViewModel provideInstance(Provider<App> appProvider) {
    return new UsageViewModel(appProvider.get());
  }

  public static UsageViewModel newInstance(App app) {
    return new UsageViewModel(app);
  }
}
