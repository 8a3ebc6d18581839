/*
 * Dagger factory for UiThreadExecutor, with one shared stateless instance. Its get method, like
 * both static methods, builds a new executor on every call.
 */
package com.vellaria.speed.booster.executor.impl;

import dagger.internal.Factory;

public final class AndroidSchedulerProviderFactory implements Factory<UiThreadExecutor> {
  private static final AndroidSchedulerProviderFactory INSTANCE =
      new AndroidSchedulerProviderFactory();

  @Override
  public UiThreadExecutor get() {
    return provideSchedulerProvider();
  }

  public static AndroidSchedulerProviderFactory getInstance() {
    return INSTANCE;
  }

  public static UiThreadExecutor provideSchedulerProvider() {
    // Each call constructs a new object, so any sharing of a single executor has to come from the
    // injecting component's scope.
    return new UiThreadExecutor();
  }

  public static UiThreadExecutor newSchedulerProvider() {
    return new UiThreadExecutor();
  }
}
