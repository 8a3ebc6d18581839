/*
 * Injects MainAltFragment's viewModelFactory. injectMembers fetches one ViewModelProvider.Factory
 * from the provider, and the static injectViewModelFactory assigns the field directly, which
 * requires it to be non-private. create is a static alias of the constructor.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewModelFactoryMembersInjector implements MembersInjector<MainAltFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelFactoryMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainAltFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ViewModelFactoryMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(MainAltFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MainAltFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
