/*
 * Dagger factory for MemoryScanViewModel. get() takes the App and RunningAppsUseCase2 from their
 * providers and builds a new view model on every call, with nothing cached here. newInstance
 * builds one directly from the values it is given, without providers.
 */
package com.vellaria.speed.booster.ui.memory;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.RunningAppsUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemoryScanViewModel_Factory implements Factory<MemoryScanViewModel> {
  private final Provider<App> appProvider;

  private final Provider<RunningAppsUseCase2> memoryScanUsecaseProvider;

  public MemoryScanViewModel_Factory(
      Provider<App> appProvider,
      Provider<RunningAppsUseCase2> memoryScanUsecaseProvider) {
    this.appProvider = appProvider;
    this.memoryScanUsecaseProvider = memoryScanUsecaseProvider;
  }

  @Override
  public MemoryScanViewModel get() {
    return provideInstance(appProvider, memoryScanUsecaseProvider);
  }

  public static MemoryScanViewModel_Factory create(
      Provider<App> appProvider,
      Provider<RunningAppsUseCase2> memoryScanUsecaseProvider) {
    return new MemoryScanViewModel_Factory(appProvider, memoryScanUsecaseProvider);
  }

  public static MemoryScanViewModel newInstance(App application, RunningAppsUseCase2 memoryScanUsecase) {
    return new MemoryScanViewModel(application, memoryScanUsecase);
  }

  public static MemoryScanViewModel provideInstance(
      Provider<App> appProvider,
      Provider<RunningAppsUseCase2> memoryScanUsecaseProvider) {
    // Each call constructs a fresh instance, and its constructor also loads the saved selection
    // from AppPrefs.
    return new MemoryScanViewModel(appProvider.get(), memoryScanUsecaseProvider.get());
  }
}
