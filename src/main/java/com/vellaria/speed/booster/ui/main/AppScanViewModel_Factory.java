/*
 * Dagger factory for AppScanViewModel. get() pulls an InstalledAppScanUseCase from the provider
 * and passes it to the constructor, so each call builds a new view model. newInstance builds one
 * from a ready use case, and provideInstance builds one from a provider, for generated components
 * that hold either.
 */
package com.vellaria.speed.booster.ui.main;

import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppScanViewModel_Factory implements Factory<AppScanViewModel> {
  private final Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider;

  public AppScanViewModel_Factory(
      Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider) {
    this.installedAppScanUseCaseProvider = installedAppScanUseCaseProvider;
  }

  public static AppScanViewModel_Factory create(
      Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider) {
    return new AppScanViewModel_Factory(installedAppScanUseCaseProvider);
  }

  public static AppScanViewModel newInstance(InstalledAppScanUseCase installedAppScanUseCase) {
    return new AppScanViewModel(installedAppScanUseCase);
  }

  public static AppScanViewModel provideInstance(
      Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider) {
    return new AppScanViewModel(installedAppScanUseCaseProvider.get());
  }

  @Override
  public AppScanViewModel get() {
    return provideInstance(installedAppScanUseCaseProvider);
  }
}
