/*
 * Dagger factory for CpuViewModel. get builds a new view model on every call from fresh App and
 * RunningAppsUseCase values, through provideInstance. newInstance builds one from values the
 * caller already holds. The constructor is package-private, so construction has to happen from
 * this package.
 */
package com.vellaria.speed.booster.ui.cpu;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.RunningAppsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpuViewModel_Factory implements Factory<CpuViewModel> {
  private final Provider<App> appProvider;

  private final Provider<RunningAppsUseCase> runningAppUseCaseProvider;

  public CpuViewModel_Factory(Provider<App> appProvider,
      Provider<RunningAppsUseCase> runningAppUseCaseProvider) {
    this.appProvider = appProvider;
    this.runningAppUseCaseProvider = runningAppUseCaseProvider;
  }

  /**
   * Nothing is cached, so each call creates a separate CpuViewModel whose constructor reads the
   * saved selections from AppPrefs again.
   */
  @Override
  public CpuViewModel get() {
    return provideInstance(appProvider, runningAppUseCaseProvider);
  }

  public static CpuViewModel_Factory create(Provider<App> appProvider,
      Provider<RunningAppsUseCase> runningAppUseCaseProvider) {
    return new CpuViewModel_Factory(appProvider, runningAppUseCaseProvider);
  }

  public static CpuViewModel newInstance(App app, RunningAppsUseCase runningAppUserCase) {
    return new CpuViewModel(app, runningAppUserCase);
  }

  public static CpuViewModel provideInstance(Provider<App> appProvider,
      Provider<RunningAppsUseCase> runningAppUseCaseProvider) {
    return new CpuViewModel(appProvider.get(), runningAppUseCaseProvider.get());
  }
}
