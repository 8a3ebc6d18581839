package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import i4.c_2;

import z3.g_2;

/**
 * Sets PhoneMonitorFragment.viewModelFactory by direct field assignment, so the field must stay
 * accessible from this package.
 */
public final class OptionsViewModelFactoryMembersInjector implements g_2<PhoneMonitorFragment> {
  private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OptionsViewModelFactoryMembersInjector(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static g_2<PhoneMonitorFragment> create(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OptionsViewModelFactoryMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PhoneMonitorFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(PhoneMonitorFragment instance) {
    // The provider is asked again for each injected fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
