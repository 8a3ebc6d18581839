/*
 * Builds GameBoxViewModel instances from six providers of its dependencies. get delegates to the
 * static provideGameBoxViewModel, which takes one value from each provider in constructor order
 * and calls the constructor, so every get call creates a new ViewModel. create wraps the providers
 * in a factory, while newInstance skips the providers and takes ready values.
 */
package com.vellaria.speed.booster.ui.gamebox;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.EditUseCase;
import com.vellaria.speed.booster.usecase.InstalledAppsUseCase;
import com.vellaria.speed.booster.usecase.UsageStatsUseCase;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.ThreadExecutor;

public final class GameBoxViewModelFactory implements Factory<GameBoxViewModel> {
  /**
   * Each provider matches one constructor parameter; none is read until get is called.
   */
  private final Provider<App> appProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<InstalledAppsUseCase> gameAppScanUseCaseProvider;

  private final Provider<EditUseCase> editUseCaseProvider;

  private final Provider<UsageStatsUseCase> usageStatsUseCaseProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  public GameBoxViewModelFactory(Provider<App> appProvider, Provider<ThreadExecutor> threadExecutorProvider,
                                 Provider<InstalledAppsUseCase> gameAppScanUseCaseProvider, Provider<EditUseCase> editUseCaseProvider,
                                 Provider<UsageStatsUseCase> usageStatsUseCaseProvider, Provider<AppInfoCache> appInfoCacheProvider) {
    this.appProvider = appProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.gameAppScanUseCaseProvider = gameAppScanUseCaseProvider;
    this.editUseCaseProvider = editUseCaseProvider;
    this.usageStatsUseCaseProvider = usageStatsUseCaseProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
  }

  @Override
  public GameBoxViewModel get() {
    // No instance is cached here: two calls build two ViewModels, each with whatever the providers
    // return at that time.
    return provideGameBoxViewModel(appProvider, threadExecutorProvider, gameAppScanUseCaseProvider, editUseCaseProvider, usageStatsUseCaseProvider, appInfoCacheProvider);
  }

  public static GameBoxViewModel provideGameBoxViewModel(Provider<App> appProvider,
                                                         Provider<ThreadExecutor> threadExecutorProvider, Provider<InstalledAppsUseCase> gameAppScanUseCaseProvider, Provider<EditUseCase> editUseCaseProvider, Provider<UsageStatsUseCase> usageStatsUseCaseProvider, Provider<AppInfoCache> appInfoCacheProvider) {
    // The argument order must match the constructor: app, executor, scan use case, edit use case,
    // usage stats use case, app-info cache.
    return new GameBoxViewModel(appProvider.get(), threadExecutorProvider.get(), gameAppScanUseCaseProvider.get(), editUseCaseProvider.get(), usageStatsUseCaseProvider.get(), appInfoCacheProvider.get());
  }

  public static GameBoxViewModelFactory create(Provider<App> appProvider,
                                               Provider<ThreadExecutor> threadExecutorProvider, Provider<InstalledAppsUseCase> gameAppScanUseCaseProvider, Provider<EditUseCase> editUseCaseProvider, Provider<UsageStatsUseCase> usageStatsUseCaseProvider, Provider<AppInfoCache> appInfoCacheProvider) {
    // Only stores the providers; nothing is built until get is called.
    return new GameBoxViewModelFactory(appProvider, threadExecutorProvider, gameAppScanUseCaseProvider, editUseCaseProvider, usageStatsUseCaseProvider, appInfoCacheProvider);
  }

  /**
   * For callers that already hold the dependencies; it does not use any provider.
   */
  public static GameBoxViewModel newInstance(App app, ThreadExecutor threadExecutor, InstalledAppsUseCase gameAppScanUseCase, EditUseCase editUseCase, UsageStatsUseCase usageStatsUseCase, AppInfoCache appInfoCache) {
    return new GameBoxViewModel(app, threadExecutor, gameAppScanUseCase, editUseCase, usageStatsUseCase, appInfoCache);
  }
}
