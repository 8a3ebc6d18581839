/*
 * Dagger-style factory for HomeViewModel that keeps providers for the app and settings and builds
 * the model from their values. The static helpers build one from plain values or from providers.
 */
package com.vellaria.speed.booster.ui.main;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.setting.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<HomeViewModel> {
    private final Provider<App> appProvider;

    private final Provider<AppSettings> appSettingsProvider;

    public MainViewModelFactory(Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
        this.appProvider = appProvider;
        this.appSettingsProvider = appSettingsProvider;
    }


    public static MainViewModelFactory create(
            Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
        return new MainViewModelFactory(appProvider, appSettingsProvider);
    }

    public static HomeViewModel newInstance(App app, AppSettings appSettings) {
        return new HomeViewModel(app, appSettings);
    }

    public static HomeViewModel provideInstance(Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
        return new HomeViewModel(appProvider.get(), appSettingsProvider.get());
    }

    /**
     * Nothing is cached: each call reads both providers and returns a new HomeViewModel.
     */
    @Override
    public HomeViewModel get() {
        return provideInstance(appProvider, appSettingsProvider);
    }
}
