/*
 * Dagger members injector for CleanFragment. It keeps one ViewModelProvider.Factory provider, and
 * on each injectMembers call it takes the provider's current value and writes it into the
 * fragment's viewModelFactory field, so that field must be non-private and sit in this package.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CleanOptimizeFragmentMembersInjector implements MembersInjector<CleanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CleanOptimizeFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CleanOptimizeFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CleanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
