/*
 * Dagger factory for FirebaseManager: get() and provideInstance build a new FirebaseManager from
 * the provider's current FirebaseRemoteConfig on every call, while newInstance takes one directly.
 * The factory caches nothing, and it must share FirebaseManager's package because that constructor
 * is package-private.
 */
package com.vellaria.speed.booster;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseManagerFactory implements Factory<FirebaseManager> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public FirebaseManagerFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirebaseManager get() {
    return provideInstance(remoteConfigProvider);
  }

  public static FirebaseManagerFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseManagerFactory(remoteConfigProvider);
  }

  public static FirebaseManager newInstance(
      FirebaseRemoteConfig remoteConfig) {
    return new FirebaseManager(remoteConfig);
  }

  public static FirebaseManager provideInstance(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseManager(remoteConfigProvider.get());
  }
}
