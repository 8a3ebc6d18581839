/*
 * Injects the ViewModelProvider.Factory into DeviceInfoFragment's package-visible field, pulling a
 * factory from the provider each time injectMembers runs. The static injectViewModelFactory makes
 * the same assignment with a factory given directly.
 */
package com.vellaria.speed.booster.ui.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceInfoMembersInjector implements MembersInjector<DeviceInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceInfoMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceInfoMembersInjector(viewModelFactoryProvider);
  }

  // Must run before the fragment's onActivityCreated, which hands this field to
  // ViewModelProviders.
  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      DeviceInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
