/*
 * Dagger factory that builds a new StorageInfoViewModel on every get. The factory itself is a
 * shared singleton, and each view model it builds opens its own bus subscription in its
 * constructor.
 */
package com.vellaria.speed.booster.ui.main;

import dagger.internal.Factory;

public final class StorageInfoViewModel_Factory implements Factory<StorageInfoViewModel> {
  private static final StorageInfoViewModel_Factory INSTANCE = new StorageInfoViewModel_Factory();

  @Override
  public StorageInfoViewModel get() {
    return provideNewInstance();
  }

  public static StorageInfoViewModel_Factory getInstance() {
    return INSTANCE;
  }

  public static StorageInfoViewModel newInstance() {
    return new StorageInfoViewModel();
  }

  public static StorageInfoViewModel provideNewInstance() {
    return new StorageInfoViewModel();
  }
}
