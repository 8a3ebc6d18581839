/*
 * Provides AppSettings by calling AppModule.provideAppSettings every time get() is invoked, with
 * no caching in this class.
 */
package com.vellaria.speed.booster.di.modules;

import com.vellaria.speed.booster.setting.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingFactory implements Factory<AppSettings> {
  private final AppModule module;

  public SettingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideSetting(module);
  }

  public static SettingFactory create(AppModule module) {
    return new SettingFactory(module);
  }

  public static AppSettings provideSetting(AppModule instance) {
    return proxyProvideSetting(instance);
  }

  public static AppSettings proxyProvideSetting(AppModule instance) {
    // A null from provideAppSettings makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
