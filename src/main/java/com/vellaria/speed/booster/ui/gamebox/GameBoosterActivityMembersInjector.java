/*
 * Assigns the fragment-dispatching injector to a GameBoosterActivity instance. create wraps a
 * provider, and injectMembers fetches a value from it on each call and hands it to the static
 * helper, which writes the activity's field directly.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GameBoosterActivityMembersInjector implements MembersInjector<GameBoosterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public GameBoosterActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GameBoosterActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new GameBoosterActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GameBoosterActivity instance) {
    // The provider is queried once per injection, so each call gets whatever the provider returns
    // at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
public static void injectDispatchingAndroidInjector(GameBoosterActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
