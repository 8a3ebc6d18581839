/*
 * Dagger member injector for AppConfig2: injectMembers takes a FirebaseManager from the provider
 * on each call and writes it straight into the package-private firebaseManager field, so that
 * field must stay non-private and in this package.
 */
package com.vellaria.speed.booster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppConfig_MembersInjector implements MembersInjector<AppConfig2> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public AppConfig_MembersInjector(Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static MembersInjector<AppConfig2> create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new AppConfig_MembersInjector(firebaseManagerProvider);
  }

  @Override
  public void injectMembers(AppConfig2 instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  public static void injectFirebaseManager(AppConfig2 instance,
      FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
