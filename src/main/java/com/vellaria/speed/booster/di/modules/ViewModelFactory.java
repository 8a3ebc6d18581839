/*
 * Provides a ViewModelProvider.Factory built by AppModule.bindViewModelFactory from a
 * ViewModelSubcomponent builder. The path runs from get() to provideViewModelFactory, which takes
 * a builder from its provider, to proxyProvideViewModelFactory, which calls the module and
 * null-checks.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.di.components.ViewModelSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
  private final AppModule module;

  /**
   * Yields builders rather than built subcomponents, which leaves it to bindViewModelFactory to
   * decide when to call build().
   */
  private final Provider<ViewModelSubcomponent.Builder> viewModelSubComponentProvider;

  public ViewModelFactory(AppModule module,
      Provider<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    this.module = module;
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelSubComponentProvider);
  }

  public static ViewModelFactory create(AppModule module,
      Provider<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    return new ViewModelFactory(module, viewModelSubComponentProvider);
  }

  public static androidx.lifecycle.ViewModelProvider.Factory provideViewModelFactory(AppModule instance,
      Provider<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    // A builder is taken on every call and nothing is stored here, so two calls to get() give two
    // factories unless the graph scopes this binding.
    return proxyProvideViewModelFactory(instance, viewModelSubComponentProvider.get());
  }

  public static androidx.lifecycle.ViewModelProvider.Factory proxyProvideViewModelFactory(AppModule instance,
      ViewModelSubcomponent.Builder viewModelSubComponent) {
    // If bindViewModelFactory returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.bindViewModelFactory(viewModelSubComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
