/*
 * Supplies the graph's Context by passing the App to AppModule.provideContext. The chain is get()
 * to provideContext, which pulls the App from its provider, to proxyProvideContext, which calls
 * the module and checks the result.
 */
package com.vellaria.speed.booster.di.modules;

import android.content.Context;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public ContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider);
  }

  public static ContextFactory create(AppModule module, Provider<App> appProvider) {
    return new ContextFactory(module, appProvider);
  }

  public static Context provideContext(AppModule instance,
      Provider<App> appProvider) {
    // Nothing is cached: every get() asks the provider and the module again.
    return proxyProvideContext(instance, appProvider.get());
  }

  public static Context proxyProvideContext(AppModule instance, App app) {
    // Throws NullPointerException with this message if provideContext returns null.
    return Preconditions.checkNotNull(instance.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
