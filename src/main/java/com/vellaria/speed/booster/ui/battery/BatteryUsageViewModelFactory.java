/*
 * Dagger factory that builds a BatteryUsageViewModel from an App and a BatteryUsageUseCase. get
 * pulls both values from their providers on each call, so every call yields a fresh ViewModel.
 * newInstance takes ready values instead. Sharing the ViewModel's package lets it call the
 * package-private constructor.
 */
package com.vellaria.speed.booster.ui.battery;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.BatteryUsageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryUsageViewModelFactory implements Factory<BatteryUsageViewModel> {
  private final Provider<App> appProvider;

  private final Provider<BatteryUsageUseCase> useCaseProvider;

  public BatteryUsageViewModelFactory(Provider<App> appProvider,
      Provider<BatteryUsageUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static BatteryUsageViewModelFactory create(Provider<App> appProvider,
      Provider<BatteryUsageUseCase> useCaseProvider) {
    return new BatteryUsageViewModelFactory(appProvider, useCaseProvider);
  }

  public static BatteryUsageViewModel newInstance(App app, BatteryUsageUseCase useCase) {
    return new BatteryUsageViewModel(app, useCase);
  }

  public static BatteryUsageViewModel provideInstance(Provider<App> appProvider,
      Provider<BatteryUsageUseCase> useCaseProvider) {
    // The providers are read here, at build time, not when the factory is made.
    return new BatteryUsageViewModel(appProvider.get(), useCaseProvider.get());
  }

  @Override
  public BatteryUsageViewModel get() {
    return provideInstance(appProvider, useCaseProvider);
  }
}
