/*
 * Dagger members injector for CleanActivity: it holds providers for a fragment
 * DispatchingAndroidInjector and a ViewModelProvider.Factory. injectMembers pulls one value from
 * each and writes it into the activity's fragmentInjector and viewModelFactory fields. The static
 * inject methods let other generated code set one field without building an injector.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CleanActivityMembersInjector implements MembersInjector<CleanActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CleanActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CleanActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CleanActivityMembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CleanActivity instance) {
    // Each provider's get() is called once per injection, so the activity keeps whatever the
    // provider returns at that moment; the dispatching injector is assigned before the factory.
    injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingInjector(CleanActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // A direct field write like this needs fragmentInjector to be non-private in CleanActivity,
    // which shares this package.
    instance.fragmentInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(CleanActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
