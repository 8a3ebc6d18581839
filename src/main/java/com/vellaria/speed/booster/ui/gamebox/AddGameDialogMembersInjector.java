/*
 * Dagger members injector for AddGameDialog. injectMembers takes a factory from the provider on
 * each call and writes it into the dialog's package-private viewModelFactory field. It has to run
 * before onActivityCreated, where the dialog builds its view model from that factory.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGameDialogMembersInjector implements MembersInjector<AddGameDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddGameDialogMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddGameDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddGameDialogMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddGameDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AddGameDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
