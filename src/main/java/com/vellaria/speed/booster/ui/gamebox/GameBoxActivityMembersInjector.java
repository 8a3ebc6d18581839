/*
 * Assigns the fragment-dispatching injector to a GameBoxActivity instance: injectMembers pulls one
 * value from the stored provider per call and passes it to the static helper.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GameBoxActivityMembersInjector implements MembersInjector<GameBoxActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public GameBoxActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GameBoxActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new GameBoxActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GameBoxActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
public static void injectDispatchingAndroidInjector(GameBoxActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Unlike the game booster activity, this activity keeps the injector in a field named
    // fragmentInjector; because this class writes it, the field cannot be private.
    instance.fragmentInjector = dispatchingAndroidInjector;
  }
}
