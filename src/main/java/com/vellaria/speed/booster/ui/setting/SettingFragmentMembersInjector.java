/*
 * Supplies SettingHandler's injected member: injectMembers pulls one ViewModelProvider.Factory
 * from the provider on each call and stores it in the fragment's viewModelFactory field.
 */
package com.vellaria.speed.booster.ui.setting;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragmentMembersInjector implements MembersInjector<SettingHandler> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SettingFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SettingHandler> create(Provider<ViewModelProvider.Factory>
                                                                 viewModelFactoryProvider) {
        return new SettingFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SettingHandler instance) {
        // Calls provider.get() once per injection, so whether fragments share a factory depends on
        // that provider's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(SettingHandler instance, ViewModelProvider.Factory
            viewModelFactory) {
        // A direct field write, which works because this class is in the same package as
        // SettingHandler's package-private field.
        instance.viewModelFactory = viewModelFactory;
    }
}
