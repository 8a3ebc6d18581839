/*
 * Sets the view-model factory on NetworkFragment. injectMembers takes a fresh value from the
 * provider on each call and assigns it to the fragment's package-private viewModelFactory field.
 * Injection must happen before onActivityCreated, which uses the factory.
 */
package com.vellaria.speed.booster.ui.network;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkStatsFragmentMembersInjector implements MembersInjector<NetworkFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NetworkStatsFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NetworkFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NetworkStatsFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NetworkFragment instance) {
    // The provider is read on each call, so whether the factory is shared depends on its scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NetworkFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
