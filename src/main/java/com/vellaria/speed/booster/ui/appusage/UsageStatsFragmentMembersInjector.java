/*
 * Supplies AppUsageFragment2 with a view model factory and a UsageStatsUseCase taken from Dagger
 * providers. injectMembers calls get on each provider once per call and passes the values to the
 * static inject methods, factory first and use case second. Either static method can also be used
 * on its own to set a single field.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.usecase.UsageStatsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns viewModelFactory and statsUseCase of AppUsageFragment2 directly, so both fields
 * must stay visible within this package.
 */
public final class UsageStatsFragmentMembersInjector implements MembersInjector<AppUsageFragment2> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UsageStatsUseCase> usageStatsUseCaseProvider;

  public UsageStatsFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UsageStatsUseCase> usageStatsUseCaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.usageStatsUseCaseProvider = usageStatsUseCaseProvider;
  }

  public static MembersInjector<AppUsageFragment2> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UsageStatsUseCase> usageStatsUseCaseProvider) {
    return new UsageStatsFragmentMembersInjector(viewModelFactoryProvider, usageStatsUseCaseProvider);
  }

  @Override
  public void injectMembers(AppUsageFragment2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUsageStatsUseCase(instance, usageStatsUseCaseProvider.get());
  }

  public static void injectViewModelFactory(AppUsageFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUsageStatsUseCase(AppUsageFragment2 instance,
      UsageStatsUseCase usageStatsUseCase) {
    // The use case is stored in the field named statsUseCase, not under the parameter's name.
    instance.statsUseCase = usageStatsUseCase;
  }
}
