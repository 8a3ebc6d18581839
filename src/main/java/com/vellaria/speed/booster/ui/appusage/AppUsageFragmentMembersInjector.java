/*
 * Sets the viewModelFactory field of an AppUsageFragment3 for Dagger. injectMembers pulls a
 * factory from the stored Provider each time it runs and passes it to the static
 * injectViewModelFactory. That setter also serves callers that already hold a factory, and create
 * is a static shortcut for the constructor.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppUsageFragmentMembersInjector implements MembersInjector<AppUsageFragment3> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppUsageFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppUsageFragment3> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppUsageFragmentMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(
      AppUsageFragment3 instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AppUsageFragment3 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
