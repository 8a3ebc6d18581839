package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import i4.c_2;

import z3.g_2;

/**
 * Writes the viewModelFactory field of MainAltFragment directly, so that field must stay visible
 * to this package.
 */
public final class ViewModelFactoryMembersInjector implements g_2<MainAltFragment> {
  private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelFactoryMembersInjector(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static g_2<MainAltFragment> create(
      c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ViewModelFactoryMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(MainAltFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MainAltFragment instance) {
    // The provider is queried on every call, so each fragment instance gets whatever it returns at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
