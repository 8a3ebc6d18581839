/*
 * Dagger-style factory that builds EditUseCase from providers for the App, the AppInfoCache, a
 * thread executor and a post-execution thread. It sits in EditUseCase's package, which lets it
 * reach that class's package-private constructor. get() resolves every provider on each call
 * through newInstance; createInstance takes values that are already resolved.
 */
package com.vellaria.speed.booster.usecase;

import com.vellaria.speed.booster.App;

import com.vellaria.speed.booster.util.AppInfoCache;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import dagger.internal.Factory;

public final class InstalledAppsUseCaseFactory2 implements Factory<EditUseCase> {
  private final Provider<App> appProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public InstalledAppsUseCaseFactory2(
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
  public EditUseCase get() {
    // Each call resolves the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static InstalledAppsUseCaseFactory2 create(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Wraps the providers without resolving them.
    return new InstalledAppsUseCaseFactory2(appProvider, appInfoCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static EditUseCase newInstance(
      Provider<App> appProvider,
      Provider<AppInfoCache> appInfoCacheProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order must match the EditUseCase constructor.
    return new EditUseCase(appProvider.get(), appInfoCacheProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static EditUseCase createInstance(
      App app,
      AppInfoCache appInfoCache,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Skips providers for callers that already hold the dependencies.
    return new EditUseCase(app, appInfoCache, threadExecutor, postExecutionThread);
  }
}
