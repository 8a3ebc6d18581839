/*
 * Fills the two injected fields of an AppUsageDetailsActivity: fragmentInjector, which holds the
 * DispatchingAndroidInjector for its fragments, and viewModelFactory. The constructor, or the
 * static create shortcut, stores one Provider per field. injectMembers pulls a value from each
 * Provider at call time and passes it to the matching static setter. The setters can also be
 * called on their own with values already in hand.
 */
package com.vellaria.speed.booster.ui.appusage;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppUsageDetailsActivityMembersInjector
    implements MembersInjector<AppUsageDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppUsageDetailsActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AppUsageDetailsActivity instance) {
    // The fragment injector is assigned before the view model factory. Each Provider is queried
    // once per injectMembers call, so whether instances are shared across activities depends on
    // how the Provider was bound.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<AppUsageDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppUsageDetailsActivityMembersInjector(
        dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  public static void injectDispatchingAndroidInjector(
      AppUsageDetailsActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.fragmentInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(
      AppUsageDetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
