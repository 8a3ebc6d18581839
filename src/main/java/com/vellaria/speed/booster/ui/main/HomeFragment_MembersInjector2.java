/*
 * Dagger members injector for MainPageFragment: injectMembers pulls a ViewModelProvider.Factory
 * from the provider on each call and assigns it to the fragment's package-visible viewModelFactory
 * field, which it can reach because both share this package.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector2 implements MembersInjector<MainPageFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public HomeFragment_MembersInjector2(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MainPageFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new HomeFragment_MembersInjector2(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MainPageFragment instance) {
        // A provider lookup happens on every injection; whether that yields a shared factory
        // depends on the binding's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MainPageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
