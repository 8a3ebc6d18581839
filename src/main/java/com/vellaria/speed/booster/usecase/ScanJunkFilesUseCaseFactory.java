/*
 * Dagger-style factory that builds FileScanUseCase from four providers. Each get() resolves every
 * provider again and returns a new scanner, so every instance has its own result lists.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

public final class ScanJunkFilesUseCaseFactory implements Factory<FileScanUseCase> {
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; none is resolved until an instance is built.
   */
  public ScanJunkFilesUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FileScanUseCase get() {
    return newInstance(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves each provider once and passes app, appInfoCache, threadExecutor and
   * postExecutionThread in the order of the package-private FileScanUseCase constructor. This
   * class can call that constructor because it is in the same package.
   */
  public static FileScanUseCase newInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FileScanUseCase(appProvider.get(), appInfoCacheProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static ScanJunkFilesUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ScanJunkFilesUseCaseFactory(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds a scanner directly from dependencies that are already resolved.
   */
  public static FileScanUseCase provideInstance(App app, AppInfoCache appInfoCache,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new FileScanUseCase(app, appInfoCache, threadExecutor, postExecutionThread);
  }
}
