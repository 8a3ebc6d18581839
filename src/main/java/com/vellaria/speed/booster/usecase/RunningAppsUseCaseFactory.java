/*
 * Supplies RunningAppsUseCase instances for dependency injection from five providers: application,
 * app name cache, mapper, thread executor and post-execution thread. get() reads every provider on
 * each call and passes the values to the constructor in that order, so each call returns a new use
 * case. Static helpers allow building from providers or from ready values.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.map.RunningAppMapper;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class RunningAppsUseCaseFactory implements Factory<RunningAppsUseCase> {
  /**
   * Each provider is held unresolved and is only read inside provideInstance.
   */
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<RunningAppMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RunningAppsUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<RunningAppMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RunningAppsUseCase get() {
    // Delegates to provideInstance, so get() and the static path build instances the same way.
    return provideInstance(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RunningAppsUseCase provideInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<RunningAppMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The argument order must match the RunningAppsUseCase constructor: app, cache, mapper, thread
    // executor, post-execution thread.
    return new RunningAppsUseCase(appProvider.get(), appInfoCacheProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static RunningAppsUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<RunningAppMapper> mapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only stores the providers; nothing is created until get() is called.
    return new RunningAppsUseCaseFactory(appProvider, appInfoCacheProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RunningAppsUseCase newInstance(App app, AppInfoCache appInfoCache,
      RunningAppMapper mapper, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Builds straight from already-resolved values, without consulting any provider.
    return new RunningAppsUseCase(app, appInfoCache, mapper, threadExecutor, postExecutionThread);
  }
}
