/*
 * Dagger-style factory that builds a BatteryUsageUseCase from providers for its five constructor
 * arguments: the app, the name cache, the mapper, the thread executor and the post-execution
 * thread. It lives in the same package so it can reach the package-private constructor.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.BatteryUsageMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class BatteryUsageUseCaseFactory implements Factory<BatteryUsageUseCase> {
  /**
   * Providers are held instead of values, so every get call draws its arguments anew.
   */
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<BatteryUsageMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BatteryUsageUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<BatteryUsageMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Builds a new use case on every call; the factory keeps no instance.
   */
  @Override
  public BatteryUsageUseCase get() {
    return provideInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls get on each provider in constructor order and passes the results straight to the
   * constructor.
   */
  public static BatteryUsageUseCase provideInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<BatteryUsageMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BatteryUsageUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static BatteryUsageUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<BatteryUsageMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BatteryUsageUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * For callers that already hold the values; no provider is involved.
   */
  public static BatteryUsageUseCase newInstance(App app, AppInfoCache appInfoCache,
      BatteryUsageMapper mapper, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new BatteryUsageUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
