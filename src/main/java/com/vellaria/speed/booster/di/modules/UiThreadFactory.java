/*
 * Supplies PostExecutionThread by handing a UiThreadExecutor to AppModule.bindUiThreadExecutor.
 * The path runs from get() to provideUiThread, which pulls the executor from its provider, to
 * proxyProvideUiThread, which calls the module and null-checks.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.executor.impl.UiThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.vellaria.speed.booster.executor.PostExecutionThread;

import javax.inject.Provider;

public final class UiThreadFactory implements Factory<PostExecutionThread> {
  private final AppModule module;

  private final Provider<UiThreadExecutor> uiThreadProvider;

  public UiThreadFactory(AppModule module, Provider<UiThreadExecutor> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    return provideUiThread(module, uiThreadProvider);
  }

  public static UiThreadFactory create(AppModule module,
      Provider<UiThreadExecutor> uiThreadProvider) {
    return new UiThreadFactory(module, uiThreadProvider);
  }

  /**
   * The provider is read on each call, so whether every PostExecutionThread wraps the same
   * UiThreadExecutor depends on that provider's binding.
   */
  public static PostExecutionThread provideUiThread(AppModule instance,
      Provider<UiThreadExecutor> uiThreadProvider) {
    return proxyProvideUiThread(instance, uiThreadProvider.get());
  }

  public static PostExecutionThread proxyProvideUiThread(AppModule instance,
      UiThreadExecutor uiThread) {
    // Throws NullPointerException with this message if bindUiThreadExecutor returns null.
    return Preconditions.checkNotNull(instance.bindUiThreadExecutor(uiThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
