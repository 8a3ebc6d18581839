/*
 * Injects the view model factory into AppUsageFragment: injectMembers takes one value from the
 * provider per call and assigns it through the static method, which writes the package-private
 * field directly.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTimelineFragmentMembersInjector implements MembersInjector<AppUsageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppTimelineFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppUsageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppTimelineFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppUsageFragment instance) {
    // A fresh get on each injection; the provider decides whether the factory instance is shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppUsageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
