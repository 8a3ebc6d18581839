package com.vellaria.speed.booster.ui.cleanphoto;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class CleanPhotoActivityMembersInjector implements MembersInjector<CleanPhotoActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CleanPhotoActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.injectorProvider = injectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanPhotoActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CleanPhotoActivityMembersInjector(injectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanPhotoActivity instance) {
    // Each field gets a value fetched from its own provider at injection time, fragment injector
    // first and factory second.
    injectInjector(instance, injectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectInjector(CleanPhotoActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  public static void injectViewModelFactory(CleanPhotoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
