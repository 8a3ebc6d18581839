/*
 * Dagger-style factory that builds a CpuInfoUseCase from a thread executor provider and a
 * post-execution thread provider.
 */
package com.vellaria.speed.booster.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class CpuInfoUseCaseFactory implements Factory<CpuInfoUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CpuInfoUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call builds a new use case, so each one starts with its own empty frequency cache.
   */
  @Override
  public CpuInfoUseCase get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves both providers in constructor order and hands the values on.
   */
  public static CpuInfoUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CpuInfoUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static CpuInfoUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CpuInfoUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds directly from values, bypassing providers.
   */
  public static CpuInfoUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CpuInfoUseCase(threadExecutor, postExecutionThread);
  }
}
