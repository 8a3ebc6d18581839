/*
 * Sets the package-visible viewModelFactory field on a LargeFilesFragment from a provider.
 * injectMembers asks the provider for a value on each call, and the static method lets callers
 * pass the factory in directly.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LargeFilesFragmentInjector implements MembersInjector<LargeFilesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LargeFilesFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LargeFilesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LargeFilesFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LargeFilesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which only works because the field is package-visible and this
   * class is in the same package.
   */
  public static void injectViewModelFactory(LargeFilesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
