/*
 * Dagger members injector that fills three injected fields of HomeActivity by writing them
 * straight into the instance: the fragment dispatching injector, the ViewModelProvider.Factory and
 * the FirebaseManager. injectMembers takes one value from each provider in a fixed order and hands
 * it to the matching static setter. Each static setter can also be called on its own to set one
 * field. The direct writes require these fields to be visible from this package.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.FirebaseManager;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new HomeActivity_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider, firebaseManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get() is called on each provider once per injection, so whether the activity receives a
    // shared or a fresh instance depends only on how each provider is bound.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  public static void injectAndroidInjector(HomeActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFirebaseManager(HomeActivity instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
