/*
 * Fills BatteryInfoActivity's two @Inject fields from the Dagger providers given at construction.
 * Each injectMembers call asks both providers for a value afresh, so whether the activity gets a
 * shared or a new instance depends on how those providers are bound. The static inject methods
 * each write one field and can be called on their own without an instance of this class.
 */
package com.vellaria.speed.booster.ui.batteryinfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BatteryInfoActivity_MembersInjector implements MembersInjector<BatteryInfoActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that the activity returns unchanged from
   * supportFragmentInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BatteryInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(BatteryInfoActivity instance) {
    // Both fields must be set before the activity's fragments attach, because
    // supportFragmentInjector hands fragmentInjector to them as is.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<BatteryInfoActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Equivalent to calling the constructor with the same two providers.
    return new BatteryInfoActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Injects the fragmentInjector into the {@code com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoActivity.fragmentInjector} field.
   */
  public static void injectFragmentInjector(BatteryInfoActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Injects the viewModelFactory into the {@code com.vellaria.speed.booster.ui.batteryinfo.BatteryInfoActivity.viewModelFactory} field.
   */
  public static void injectViewModelFactory(BatteryInfoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
