/*
 * Dagger-style factory that builds AppScanUseCase from five providers: an App, an AppInfoCache, a
 * NetworkStatsMapper, a thread executor and a post-execution thread. The factory stores providers
 * only. get() goes through newInstance, which pulls one value from each provider at that moment,
 * so each call sees whatever those providers currently supply. createInstance serves callers that
 * already hold resolved dependencies.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;

import com.vellaria.speed.booster.util.AppInfoCache;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import dagger.internal.Factory;

public final class CacheCleanUseCaseFactory implements Factory<AppScanUseCase> {
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<NetworkStatsMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CacheCleanUseCaseFactory(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AppScanUseCase get() {
    // Resolution is deferred to this call, so building the factory never forces any dependency to
    // be created.
    return newInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static CacheCleanUseCaseFactory create(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point that wraps the providers without resolving any of them.
    return new CacheCleanUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static AppScanUseCase newInstance(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order must follow the AppScanUseCase constructor. Changing that constructor means
    // updating both this method and createInstance.
    return new AppScanUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static AppScanUseCase createInstance(
      App app,
      AppInfoCache appInfoCache,
      NetworkStatsMapper mapper,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses providers entirely, for callers that already hold each dependency.
    return new AppScanUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
