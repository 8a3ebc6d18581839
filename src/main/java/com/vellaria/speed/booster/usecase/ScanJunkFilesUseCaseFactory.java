package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import executor.PostExecutionThread;
import executor.ThreadExecutor;

import i4.c_2;

/**
 * Builds the file scan use case. Each get() gives a new instance with its own empty path lists.
 */
public final class ScanJunkFilesUseCaseFactory implements Factory<FileScanUseCase> {
  private final c_2<App> appProvider;

  private final c_2<AppInfoCache> appInfoCacheProvider;

  private final c_2<ThreadExecutor> threadExecutorProvider;

  private final c_2<PostExecutionThread> postExecutionThreadProvider;

  public ScanJunkFilesUseCaseFactory(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FileScanUseCase get() {
    return newInstance(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static FileScanUseCase newInstance(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    // Resolves each provider once and passes app, cache, executor and post thread in constructor
    // order.
    return new FileScanUseCase(appProvider.get(), appInfoCacheProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ScanJunkFilesUseCaseFactory create(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    return new ScanJunkFilesUseCaseFactory(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static FileScanUseCase provideInstance(App app, AppInfoCache appInfoCache,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Takes values that are already resolved, for callers that build the use case without
    // providers.
    return new FileScanUseCase(app, appInfoCache, threadExecutor, postExecutionThread);
  }
}
