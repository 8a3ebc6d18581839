/*
 * Dagger members injector for LargeFileActivity. It holds providers for a fragment
 * DispatchingAndroidInjector and a ViewModelProvider.Factory, and injectMembers writes one value
 * from each into the activity's fragmentInjector and viewModelFactory fields. The static inject
 * methods let generated code set a single field directly.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LargeFileActivityMembersInjector implements MembersInjector<LargeFileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LargeFileActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LargeFileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LargeFileActivityMembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LargeFileActivity instance) {
    // Both dependencies are fetched fresh from their providers on each call, the dispatching
    // injector first and then the factory.
    injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingInjector(LargeFileActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingInjector) {
    // Assigning the field directly requires fragmentInjector to be non-private in
    // LargeFileActivity, which lives in this package.
    instance.fragmentInjector = dispatchingInjector;
  }

  public static void injectViewModelFactory(LargeFileActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
