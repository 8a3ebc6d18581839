/*
 * Injects PhoneMonitorFragment's viewModelFactory. injectMembers takes one
 * ViewModelProvider.Factory from the stored provider and passes it to the static
 * injectViewModelFactory, which assigns the field directly, so that field must not be private.
 * create wraps the constructor.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OptionsViewModelFactoryMembersInjector implements MembersInjector<PhoneMonitorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OptionsViewModelFactoryMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhoneMonitorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OptionsViewModelFactoryMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PhoneMonitorFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(PhoneMonitorFragment instance) {
    // A factory is fetched from the provider on each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
