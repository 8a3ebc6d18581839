/*
 * Dagger members injector for CleanDetailFragment. injectMembers gets a ViewModelProvider.Factory
 * from its single provider and assigns it to the fragment's package-visible viewModelFactory
 * field, which the fragment later uses to obtain its activity-scoped CleanViewModel.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CleanScanningFragmentMembersInjector implements MembersInjector<CleanDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CleanScanningFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CleanScanningFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      CleanDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
