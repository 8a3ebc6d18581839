/*
 * Dagger-style factory that builds InstalledAppScanUseCase from five providers. Each get()
 * resolves every provider again and constructs a new use case, so instances share only what the
 * providers themselves return.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetInstalledAppsUseCaseFactory implements Factory<InstalledAppScanUseCase> {
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<NetworkStatsMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; nothing is resolved until get() or newInstance runs.
   */
  public GetInstalledAppsUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InstalledAppScanUseCase get() {
    // Delegates to newInstance, so get() and the static path build instances the same way.
    return newInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls get() on each provider and passes the results in the order app, appInfoCache, mapper,
   * threadExecutor, postExecutionThread, which matches the package-private InstalledAppScanUseCase
   * constructor. This class can call that constructor only because it is in the same package.
   */
  public static InstalledAppScanUseCase newInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InstalledAppScanUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetInstalledAppsUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetInstalledAppsUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds a use case from dependencies that are already resolved, without going through any
   * provider.
   */
  public static InstalledAppScanUseCase provideInstance(App app, AppInfoCache appInfoCache,
      NetworkStatsMapper mapper, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new InstalledAppScanUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
