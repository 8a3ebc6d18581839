/*
 * Dagger members injector for LocalPushWorker. It holds one provider per injected use case, and
 * injectMembers takes a value from each and writes it straight into the worker's fields, so those
 * fields can't be private. The static inject methods set one field without needing an injector
 * instance.
 */
package com.vellaria.speed.booster.worker;

import com.vellaria.speed.booster.usecase.AppScanUseCase;
import com.vellaria.speed.booster.usecase.FileScanUseCase;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LocalPushWorker_MembersInjector implements MembersInjector<LocalPushWorker> {
  private final Provider<AppScanUseCase> appScanUseCaseProvider;

  private final Provider<FileScanUseCase> fileScanUseCaseProvider;

  public LocalPushWorker_MembersInjector(Provider<AppScanUseCase> appScanUseCaseProvider,
      Provider<FileScanUseCase> fileScanUseCaseProvider) {
    this.appScanUseCaseProvider = appScanUseCaseProvider;
    this.fileScanUseCaseProvider = fileScanUseCaseProvider;
  }

  public static MembersInjector<LocalPushWorker> create(
      Provider<AppScanUseCase> appScanUseCaseProvider,
      Provider<FileScanUseCase> fileScanUseCaseProvider) {
    return new LocalPushWorker_MembersInjector(appScanUseCaseProvider, fileScanUseCaseProvider);
  }

  @Override
  public void injectMembers(LocalPushWorker instance) {
    // Each call asks its provider for a value, so whether workers share an instance depends on how
    // the provider is scoped.
    injectAppScanUseCase(instance, appScanUseCaseProvider.get());
    injectFileScanUseCase(instance, fileScanUseCaseProvider.get());
  }

  public static void injectAppScanUseCase(LocalPushWorker instance,
      AppScanUseCase appScanUseCase) {
    instance.appScanUseCase = appScanUseCase;
  }

  public static void injectFileScanUseCase(LocalPushWorker instance,
      FileScanUseCase fileScanUseCase) {
    instance.fileScanUseCase = fileScanUseCase;
  }
}
