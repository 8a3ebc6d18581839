/*
 * Supplies LanguageSettingActivity with its fragment injector. injectMembers takes one
 * DispatchingAndroidInjector from the provider stored at construction and passes it to the static
 * injectDispatchingAndroidInjector, which writes it into the activity. create is a static shortcut
 * for the constructor.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills LanguageSettingActivity.fragmentInjector by direct field assignment, so the
 * field must not be private.
 */
public final class LanguageSettingActivityMembersInjector implements MembersInjector<LanguageSettingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LanguageSettingActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LanguageSettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LanguageSettingActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  public static void injectDispatchingAndroidInjector(
      LanguageSettingActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.fragmentInjector = dispatchingAndroidInjector;
  }

  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    // The provider is queried on every call, so whether activities share one injector depends on
    // how the provider is bound.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
