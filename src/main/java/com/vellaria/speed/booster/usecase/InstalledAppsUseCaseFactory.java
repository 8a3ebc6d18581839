/*
 * Dagger-style factory that builds an InstalledAppsUseCase from providers for the app, the name
 * cache, the thread executor and the post-execution thread, reaching the package-private
 * constructor from the same package.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class InstalledAppsUseCaseFactory implements Factory<InstalledAppsUseCase> {
  /**
   * Providers are kept rather than values, so each get draws its arguments anew.
   */
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public InstalledAppsUseCaseFactory(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.appProvider = appProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Returns a new use case on every call; the factory caches nothing.
   */
  @Override
  public InstalledAppsUseCase get() {
    return provideInstance(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves the four providers in constructor order and passes the values through.
   */
  public static InstalledAppsUseCase provideInstance(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InstalledAppsUseCase(appProvider.get(), appInfoCacheProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Just stores the providers; none is resolved until get.
   */
  public static InstalledAppsUseCaseFactory create(Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InstalledAppsUseCaseFactory(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds from ready values for callers that hold no providers.
   */
  public static InstalledAppsUseCase newInstance(App app, AppInfoCache appInfoCache,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new InstalledAppsUseCase(app, appInfoCache, threadExecutor, postExecutionThread);
  }
}
