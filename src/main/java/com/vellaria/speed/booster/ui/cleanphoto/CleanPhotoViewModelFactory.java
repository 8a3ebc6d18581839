/*
 * Dagger Factory that builds CleanPhotoViewModel from an App provider and a ThreadExecutor
 * provider. get, provideInstance and newInstance each construct a new view model, and create wraps
 * the two providers in a factory.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vellaria.speed.booster.executor.ThreadExecutor;

@SuppressWarnings("unchecked")
public final class CleanPhotoViewModelFactory implements Factory<CleanPhotoViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public CleanPhotoViewModelFactory(
      Provider<App> appProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    this.appProvider = appProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public CleanPhotoViewModel get() {
    return provideInstance(appProvider, threadExecutorProvider);
  }

  public static CleanPhotoViewModel provideInstance(
      Provider<App> appProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    // Both providers are read on every call, so any sharing of App or ThreadExecutor comes from
    // the providers themselves.
    return new CleanPhotoViewModel(appProvider.get(), threadExecutorProvider.get());
  }

  public static CleanPhotoViewModelFactory create(
      Provider<App> appProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    return new CleanPhotoViewModelFactory(appProvider, threadExecutorProvider);
  }

  public static CleanPhotoViewModel newInstance(App app, ThreadExecutor threadExecutor) {
    return new CleanPhotoViewModel(app, threadExecutor);
  }
}
