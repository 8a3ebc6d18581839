/*
 * Dagger members injector that sets DeletePhotoDialog's package-private viewModelFactory field
 * from a provider. injectMembers reads the provider on each call. The field has to be set before
 * onActivityCreated, which hands it to ViewModelProviders.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class DeletePhotoDialog_MembersInjector implements MembersInjector<DeletePhotoDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeletePhotoDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeletePhotoDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeletePhotoDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeletePhotoDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      DeletePhotoDialog instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, possible because the injector shares the dialog's package.
    instance.viewModelFactory = viewModelFactory;
  }
}
