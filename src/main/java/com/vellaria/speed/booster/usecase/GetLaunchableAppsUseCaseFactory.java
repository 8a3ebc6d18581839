/*
 * Dagger-style factory that builds GetLaunchableAppsUseCase from six providers. Every get()
 * resolves all providers again and constructs a new use case. That constructor reads the saved
 * clean-app selection from AppSettings, so each instance starts from the selection stored at the
 * moment it is built, not when it later runs.
 */
package com.vellaria.speed.booster.usecase;

import android.content.Context;

import com.vellaria.speed.booster.model.map.NetworkStatsMapper;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

import javax.inject.Provider;

public final class GetLaunchableAppsUseCaseFactory implements Factory<GetLaunchableAppsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkStatsMapper> mapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Only stores the providers. None is resolved here, so creating the factory does not read any
   * settings.
   */
  public GetLaunchableAppsUseCaseFactory(Provider<Context> contextProvider,
      Provider<NetworkStatsMapper> mapperProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<AppSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.mapperProvider = mapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public GetLaunchableAppsUseCase get() {
    // Shares newInstance with the static path, so both build instances the same way.
    return newInstance(contextProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider, appInfoCacheProvider, appSettingsProvider);
  }

  /**
   * Resolves each provider once and passes the values in the constructor's order: context, mapper,
   * threadExecutor, postExecutionThread, appInfoCache, appSettings.
   */
  public static GetLaunchableAppsUseCase newInstance(Provider<Context> contextProvider,
      Provider<NetworkStatsMapper> mapperProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<AppSettings> appSettingsProvider) {
    return new GetLaunchableAppsUseCase(contextProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), appInfoCacheProvider.get(), appSettingsProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without resolving any of them.
   */
  public static GetLaunchableAppsUseCaseFactory create(Provider<Context> contextProvider,
      Provider<NetworkStatsMapper> mapperProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AppInfoCache> appInfoCacheProvider, Provider<AppSettings> appSettingsProvider) {
    return new GetLaunchableAppsUseCaseFactory(contextProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider, appInfoCacheProvider, appSettingsProvider);
  }

  /**
   * Builds a use case directly from resolved dependencies; the constructor still reads the saved
   * selection from AppSettings at this point.
   */
  public static GetLaunchableAppsUseCase provideInstance(Context context, NetworkStatsMapper mapper,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      AppInfoCache appInfoCache, AppSettings appSettings) {
    return new GetLaunchableAppsUseCase(context, mapper, threadExecutor, postExecutionThread, appInfoCache, appSettings);
  }
}
