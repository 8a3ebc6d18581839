package com.vellaria.speed.booster.ui.main;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import i4.c_2;

import z3.g_2;

/**
 * Fills LanguageSettingActivity.dispatchingAndroidInjector by direct field assignment, so the
 * field must not be private.
 */
public final class LanguageSettingActivityMembersInjector implements g_2<LanguageSettingActivity> {
  private final c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LanguageSettingActivityMembersInjector(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static g_2<LanguageSettingActivity> create(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LanguageSettingActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  public static void injectDispatchingAndroidInjector(
      LanguageSettingActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    // A fresh get() per injected activity; nothing is cached in this class.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
