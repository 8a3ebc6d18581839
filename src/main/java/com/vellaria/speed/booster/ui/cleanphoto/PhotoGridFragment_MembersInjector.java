/*
 * Dagger members injector that sets PhotoGridFragment's package-private viewModelFactory field
 * from a provider. injectMembers reads the provider on each call. The field has to be set before
 * onActivityCreated, which hands it to ViewModelProviders.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class PhotoGridFragment_MembersInjector implements MembersInjector<PhotoGridFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhotoGridFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhotoGridFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhotoGridFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhotoGridFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PhotoGridFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, possible because the injector shares the fragment's package.
    instance.viewModelFactory = viewModelFactory;
  }
}
