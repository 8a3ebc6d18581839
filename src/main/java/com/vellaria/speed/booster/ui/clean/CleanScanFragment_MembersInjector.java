package com.vellaria.speed.booster.ui.clean;

import androidx.lifecycle.m0_2;

import i4.Provider;

import z3.MembersInjector;

/**
 * Sets the injected viewModelFactory field, which must happen before observeViewModel reads it in
 * onActivityCreated.
 */
public final class CleanScanFragment_MembersInjector implements MembersInjector<CleanScanFragment> {
  private final Provider<m0_2.b_2> viewModelFactoryProvider;

  public CleanScanFragment_MembersInjector(Provider<m0_2.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanScanFragment> create(
      Provider<m0_2.b_2> viewModelFactoryProvider) {
    return new CleanScanFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanScanFragment instance) {
    // A new factory is taken from the provider on each injection, not cached in this injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CleanScanFragment instance,
      m0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
