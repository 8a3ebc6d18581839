/*
 * Dagger Factory for UsageStatsUseCase. get() and provideInstance read App, AppInfoCache,
 * ThreadExecutor and PostExecutionThread from their providers in constructor order, and build a
 * new use case on every call. create only stores the providers, and newInstance builds a use case
 * from ready values.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

public final class AppUsageUseCase_Factory implements Factory<UsageStatsUseCase> {
  /**
   * Providers stay unresolved until an instance is needed, so each get() reads fresh values from
   * them.
   */
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AppUsageUseCase_Factory(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UsageStatsUseCase get() {
    return provideInstance(
        appProvider,
        appInfoCacheProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public static UsageStatsUseCase provideInstance(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UsageStatsUseCase(
        appProvider.get(),
        appInfoCacheProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static AppUsageUseCase_Factory create(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AppUsageUseCase_Factory(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Public route to the package-private constructor for callers that already hold all four
   * dependencies.
   */
  public static UsageStatsUseCase newInstance(
          App app,
      AppInfoCache appInfoCache,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UsageStatsUseCase(app, appInfoCache, threadExecutor, postExecutionThread);
  }
}
