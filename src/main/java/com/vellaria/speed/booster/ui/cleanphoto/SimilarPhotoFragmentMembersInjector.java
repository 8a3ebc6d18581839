package com.vellaria.speed.booster.ui.cleanphoto;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger members injector for CleanPhotoDetailFragment. On each injectMembers call it takes a
 * ViewModelProvider.Factory from the stored provider and writes it into the fragment's
 * package-private viewModelFactory field. The static injectViewModelFactory sets that field
 * directly when a factory is already at hand.
 */
public final class SimilarPhotoFragmentMembersInjector implements MembersInjector<CleanPhotoDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SimilarPhotoFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanPhotoDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SimilarPhotoFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanPhotoDetailFragment instance) {
    // The provider is asked again on each injection, so its scope decides whether fragments share
    // a factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CleanPhotoDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
