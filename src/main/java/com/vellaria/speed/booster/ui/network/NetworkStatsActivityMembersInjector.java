/*
 * Injects the Dagger fragment dispatcher into NetworkStatsActivity. injectMembers reads the
 * provider once per call and writes the result straight into the activity's package-private
 * fragmentInjector field, which is why this class lives in the same package. Injection must happen
 * before the activity's fragments ask for their injector.
 */
package com.vellaria.speed.booster.ui.network;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NetworkStatsActivityMembersInjector implements MembersInjector<NetworkStatsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public NetworkStatsActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NetworkStatsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new NetworkStatsActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NetworkStatsActivity instance) {
    // Calls get() again on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectFragmentInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectFragmentInjector(NetworkStatsActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // This is a plain field assignment, so a null argument is stored as null.
    instance.fragmentInjector = dispatchingAndroidInjector;
  }
}
