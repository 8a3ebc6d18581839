/*
 * Builds CpuInfoViewModel for Dagger. get asks the provider for a CpuInfoUseCase and constructs a
 * new view model, so every call yields a fresh instance with nothing cached. newInstance does the
 * same with a use case the caller already holds.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import com.vellaria.speed.booster.usecase.CpuInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpuInfoViewModel_Factory implements Factory<CpuInfoViewModel> {
  private final Provider<CpuInfoUseCase> cpuCoreUseCaseProvider;

  public CpuInfoViewModel_Factory(Provider<CpuInfoUseCase> cpuCoreUseCaseProvider) {
    this.cpuCoreUseCaseProvider = cpuCoreUseCaseProvider;
  }

  public static CpuInfoViewModel_Factory create(Provider<CpuInfoUseCase> cpuCoreUseCaseProvider) {
    return new CpuInfoViewModel_Factory(cpuCoreUseCaseProvider);
  }

  public static CpuInfoViewModel newInstance(CpuInfoUseCase cpuCoreUseCase) {
    return new CpuInfoViewModel(cpuCoreUseCase);
  }

  public static CpuInfoViewModel provideInstance(Provider<CpuInfoUseCase> cpuCoreUseCaseProvider) {
    return new CpuInfoViewModel(cpuCoreUseCaseProvider.get());
  }

  @Override
  public CpuInfoViewModel get() {
    return provideInstance(cpuCoreUseCaseProvider);
  }
}
