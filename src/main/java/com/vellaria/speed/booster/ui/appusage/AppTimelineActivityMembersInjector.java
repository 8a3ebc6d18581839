/*
 * Sets the two injected fields of AppTimelineActivity from Dagger providers. injectMembers takes
 * one value from each provider per call and assigns it through the static inject methods, the
 * fragment injector first and the view model factory second. Either static method can also be
 * called alone to set one field. The direct assignments work because both target fields are
 * package-private and this class shares their package.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AppTimelineActivityMembersInjector implements MembersInjector<AppTimelineActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppTimelineActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppTimelineActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppTimelineActivityMembersInjector(
        dispatchingInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppTimelineActivity instance) {
    // Each injectMembers call invokes get on both providers, so whether the activity receives
    // shared instances depends on each provider's scoping.
    injectFragmentInjector(instance, dispatchingInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFragmentInjector(AppTimelineActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectViewModelFactory(AppTimelineActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
