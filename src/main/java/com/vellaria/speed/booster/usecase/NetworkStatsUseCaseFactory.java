/*
 * Dagger-style factory that builds a NetworkStatsUseCase from providers for the app, the name
 * cache, the network stats mapper, the thread executor and the post-execution thread. Being in the
 * same package lets it call the package-private constructor.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class NetworkStatsUseCaseFactory implements Factory<NetworkStatsUseCase> {
  /**
   * Holding providers instead of values means every get call resolves fresh arguments.
   */
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<NetworkStatsMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NetworkStatsUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Builds a new use case each time; no instance is kept here.
   */
  @Override
  public NetworkStatsUseCase get() {
    return provideInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls get on each provider in the constructor's parameter order and passes the results on.
   */
  public static NetworkStatsUseCase provideInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NetworkStatsUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Stores the providers only; resolution waits until get.
   */
  public static NetworkStatsUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<NetworkStatsMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NetworkStatsUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds from values the caller already has, with no provider involved.
   */
  public static NetworkStatsUseCase newInstance(App app, AppInfoCache appInfoCache,
      NetworkStatsMapper mapper, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new NetworkStatsUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
