/*
 * Injects BatteryAnalyzeActivity's two @Inject fields by writing them directly, which is why those
 * fields are package-private. injectMembers takes one value from each Provider per call, so a
 * Provider that returns new instances gives each activity its own. The static inject methods set
 * one field on its own.
 */
package com.vellaria.speed.booster.ui.battery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BatteryAnalyzeActivityMembersInjector implements MembersInjector<BatteryAnalyzeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BatteryAnalyzeActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor; it keeps the providers without calling them.
   */
  public static MembersInjector<BatteryAnalyzeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BatteryAnalyzeActivityMembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BatteryAnalyzeActivity instance) {
    // Order does not matter: each call writes a separate field and nothing else.
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingInjector(BatteryAnalyzeActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingInjector) {
    // No null check; whatever the provider returned is stored.
    instance.dispatchingInjector = dispatchingInjector;
  }

  public static void injectViewModelFactory(BatteryAnalyzeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
