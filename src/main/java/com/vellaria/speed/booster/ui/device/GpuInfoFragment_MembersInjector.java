/*
 * A Dagger members injector that sets DeviceFragment's package-visible viewModelFactory field from
 * the Provider it holds. injectMembers asks the Provider for a factory at injection time.
 * Injection must happen before onViewCreated, which reads that field to obtain GpuInfoViewModel.
 */
package com.vellaria.speed.booster.ui.device;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GpuInfoFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GpuInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GpuInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFactory(DeviceFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
