/*
 * Dagger members injector for GameBoxDetailFragment. injectMembers takes a factory from the
 * provider on each call and writes it into the fragment's package-private viewModelFactory field.
 * It has to run before onActivityCreated, where the fragment builds its shared view model from
 * that factory.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameFragmentInjector implements MembersInjector<GameBoxDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GameFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GameBoxDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GameFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GameBoxDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      GameBoxDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
