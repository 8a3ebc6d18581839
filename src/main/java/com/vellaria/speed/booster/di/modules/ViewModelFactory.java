package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.di.components.ViewModelSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i4.c_2;

/**
 * Provides the lifecycle view model factory, built by AppModule from a ViewModelSubcomponent
 * builder.
 */
public final class ViewModelFactory implements Factory<androidx.lifecycle.m0_2.b_2> {
  private final AppModule module;

  private final c_2<ViewModelSubcomponent.Builder> viewModelSubComponentProvider;

  public ViewModelFactory(AppModule module,
      c_2<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    this.module = module;
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public androidx.lifecycle.m0_2.b_2 get() {
    // Each get() calls the module again with a builder from the provider. This class does no
    // caching.
    return provideViewModelFactory(module, viewModelSubComponentProvider);
  }

  public static ViewModelFactory create(AppModule module,
      c_2<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    return new ViewModelFactory(module, viewModelSubComponentProvider);
  }

  public static androidx.lifecycle.m0_2.b_2 provideViewModelFactory(AppModule instance,
      c_2<ViewModelSubcomponent.Builder> viewModelSubComponentProvider) {
    // A builder is fetched per call, so the module decides when and how often subcomponents are
    // built.
    return proxyProvideViewModelFactory(instance, viewModelSubComponentProvider.get());
  }

  public static androidx.lifecycle.m0_2.b_2 proxyProvideViewModelFactory(AppModule instance,
      ViewModelSubcomponent.Builder viewModelSubComponent) {
    // A null factory from the module throws NullPointerException here rather than surfacing in a
    // screen.
    return Preconditions.checkNotNull(instance.bindViewModelFactory(viewModelSubComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
