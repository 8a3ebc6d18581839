/*
 * Dagger factory for NetworkStatsViewModel. get builds a new instance on every call, pulling App
 * and NetworkStatsUseCase from their providers, while newInstance builds one from values the
 * caller already has. This class caches nothing.
 */
package com.vellaria.speed.booster.ui.network;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.NetworkStatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStatsViewModelFactory implements Factory<NetworkStatsViewModel> {
  private final Provider<App> appProvider;

  private final Provider<NetworkStatsUseCase> runningAppUseCaseProvider;

  public NetworkStatsViewModelFactory(Provider<App> appProvider,
      Provider<NetworkStatsUseCase> runningAppUseCaseProvider) {
    this.appProvider = appProvider;
    this.runningAppUseCaseProvider = runningAppUseCaseProvider;
  }

  public static NetworkStatsViewModelFactory create(Provider<App> appProvider,
      Provider<NetworkStatsUseCase> runningAppUseCaseProvider) {
    return new NetworkStatsViewModelFactory(appProvider, runningAppUseCaseProvider);
  }

  public static NetworkStatsViewModel newInstance(App app,
      NetworkStatsUseCase runningAppUseCase) {
    return new NetworkStatsViewModel(app, runningAppUseCase);
  }

  @Override
  public NetworkStatsViewModel get() {
    return createFromProviders(appProvider, runningAppUseCaseProvider);
  }

  public static NetworkStatsViewModel createFromProviders(Provider<App> appProvider, Provider<NetworkStatsUseCase> runningAppUseCaseProvider) {
    // The providers are read in argument order, App first, with one get() each per call.
    return new NetworkStatsViewModel(appProvider.get(),runningAppUseCaseProvider.get());
  }

}
