/*
 * Injects a UsageTrendsFragment's viewModelFactory and usageStatsUseCase fields for Dagger. The
 * constructor, or the create shortcut, keeps one Provider per field. injectMembers fetches a value
 * from each at call time and hands it to the matching static setter, factory first and then the
 * use case. The static setters can also be called directly with values the caller already has.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.usecase.UsageStatsUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UsageTrendFragmentMembersInjector implements MembersInjector<UsageTrendsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UsageStatsUseCase> usageStatsUseCaseProvider;

  public UsageTrendFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UsageStatsUseCase> usageStatsUseCaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.usageStatsUseCaseProvider = usageStatsUseCaseProvider;
  }

  @Override
  public void injectMembers(UsageTrendsFragment instance) {
    // Each Provider is asked once per call, so a fragment injected twice may receive new
    // instances, depending on how the bindings are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUsageStatsUseCase(instance, usageStatsUseCaseProvider.get());
  }

  public static MembersInjector<UsageTrendsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UsageStatsUseCase> usageStatsUseCaseProvider) {
    return new UsageTrendFragmentMembersInjector(viewModelFactoryProvider, usageStatsUseCaseProvider);
  }

  public static void injectViewModelFactory(UsageTrendsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUsageStatsUseCase(
      UsageTrendsFragment instance, UsageStatsUseCase usageStatsUseCase) {
    instance.usageStatsUseCase = usageStatsUseCase;
  }
}
