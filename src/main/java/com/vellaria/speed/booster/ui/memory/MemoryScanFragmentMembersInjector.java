/*
 * Dagger members injector for the MemoryViewModel fragment. On every injectMembers call it takes a
 * factory from the provider and writes it into the fragment's package-private viewModelFactory
 * field. bindLiveData needs that field set before it builds its view models.
 */
package com.vellaria.speed.booster.ui.memory;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemoryScanFragmentMembersInjector implements MembersInjector<MemoryViewModel> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MemoryScanFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MemoryViewModel> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new MemoryScanFragmentMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(
      MemoryViewModel instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MemoryViewModel instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
