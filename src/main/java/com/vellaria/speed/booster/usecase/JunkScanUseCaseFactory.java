/*
 * Supplies JunkScanUseCase instances for dependency injection, taking the application, thread
 * executor and post-execution thread from three providers. get() reads every provider on each
 * call, so each call builds a new use case.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class JunkScanUseCaseFactory implements Factory<JunkScanUseCase> {
  private final Provider<App> appProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public JunkScanUseCaseFactory(Provider<App> appProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public JunkScanUseCase get() {
    // Delegates to provideInstance, so construction logic lives in one place.
    return provideInstance(appProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static JunkScanUseCase provideInstance(Provider<App> appProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JunkScanUseCase(appProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Wraps the three providers; nothing is resolved until get() is called.
   */
  public static JunkScanUseCaseFactory create(Provider<App> appProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JunkScanUseCaseFactory(appProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static JunkScanUseCase newInstance(App app, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new JunkScanUseCase(app, threadExecutor, postExecutionThread);
  }
}
