/*
 * Dagger factory that builds a CleanViewModel from the App, an AppScanUseCase and a
 * JunkScanUseCase. The instance keeps the three providers, and get() calls createViewModel, which
 * asks each provider for its current value and constructs a new view model. Each get() call
 * therefore yields a separate instance. create builds the factory from providers, while
 * newInstance skips providers and constructs directly from ready values.
 */
package com.vellaria.speed.booster.ui.clean;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.AppScanUseCase;
import com.vellaria.speed.booster.usecase.JunkScanUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanViewModelFactory implements Factory<CleanViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AppScanUseCase> installedAppScanUseCaseProvider;

  private final Provider<JunkScanUseCase> fileScanningFlowUseCaseProvider;

  public CleanViewModelFactory(Provider<App> appProvider,
      Provider<AppScanUseCase> installedAppScanUseCaseProvider,
      Provider<JunkScanUseCase> fileScanningFlowUseCaseProvider) {
    this.appProvider = appProvider;
    this.installedAppScanUseCaseProvider = installedAppScanUseCaseProvider;
    this.fileScanningFlowUseCaseProvider = fileScanningFlowUseCaseProvider;
  }

  @Override
  public CleanViewModel get() {
    return createViewModel(appProvider, installedAppScanUseCaseProvider, fileScanningFlowUseCaseProvider);
  }

  public static CleanViewModel createViewModel(Provider<App> appProvider,
      Provider<AppScanUseCase> installedAppScanUseCaseProvider,
      Provider<JunkScanUseCase> fileScanningFlowUseCaseProvider) {
    // Providers are resolved in argument order: app first, then the app scan use case, then the
    // junk scan use case.
    return new CleanViewModel(appProvider.get(), installedAppScanUseCaseProvider.get(), fileScanningFlowUseCaseProvider.get());
  }

  public static CleanViewModelFactory create(Provider<App> appProvider,
      Provider<AppScanUseCase> installedAppScanUseCaseProvider,
      Provider<JunkScanUseCase> fileScanningFlowUseCaseProvider) {
    return new CleanViewModelFactory(appProvider, installedAppScanUseCaseProvider, fileScanningFlowUseCaseProvider);
  }

  public static CleanViewModel newInstance(App app, AppScanUseCase installedAppScanUseCase,
      JunkScanUseCase fileScanningFlowUseCase) {
    return new CleanViewModel(app, installedAppScanUseCase, fileScanningFlowUseCase);
  }
}
