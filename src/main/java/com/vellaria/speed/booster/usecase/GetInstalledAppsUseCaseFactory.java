package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import executor.PostExecutionThread;
import executor.ThreadExecutor;

import i4.c_2;

import dagger.internal.Factory;

/**
 * Builds the scan use case from five providers. Their order differs from the constructor's, which
 * takes app, cache, mapper, executor, post thread.
 */
public final class GetInstalledAppsUseCaseFactory implements Factory<InstalledAppScanUseCase> {
  private final c_2<App> appProvider;

  private final c_2<AppInfoCache> appInfoCacheProvider;

  private final c_2<NetworkStatsMapper> mapperProvider;

  private final c_2<ThreadExecutor> threadExecutorProvider;

  private final c_2<PostExecutionThread> postExecutionThreadProvider;

  public GetInstalledAppsUseCaseFactory(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<NetworkStatsMapper> mapperProvider,
      c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InstalledAppScanUseCase get() {
    // Each get() call builds a new use case, so no instance is shared between callers.
    return newInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static InstalledAppScanUseCase newInstance(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<NetworkStatsMapper> mapperProvider,
      c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    // Each provider is resolved once per call, in the constructor's argument order.
    return new InstalledAppScanUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetInstalledAppsUseCaseFactory create(c_2<App> appProvider,
      c_2<AppInfoCache> appInfoCacheProvider, c_2<NetworkStatsMapper> mapperProvider,
      c_2<ThreadExecutor> threadExecutorProvider,
      c_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetInstalledAppsUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static InstalledAppScanUseCase provideInstance(App app, AppInfoCache appInfoCache,
      NetworkStatsMapper mapper, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Takes values that are already resolved, for callers that build the use case without
    // providers.
    return new InstalledAppScanUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
