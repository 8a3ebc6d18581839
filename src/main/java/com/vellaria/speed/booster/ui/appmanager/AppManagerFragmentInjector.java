/*
 * Dagger members injector for AppManagerDetailFragment. create wraps a Provider, and injectMembers
 * asks that Provider for a ViewModelProvider.Factory on every call and writes it into the
 * package-private viewModelFactory field. onActivityCreated needs that field set before it builds
 * the ViewModel.
 */
package com.vellaria.speed.booster.ui.appmanager;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppManagerFragmentInjector implements MembersInjector<AppManagerDetailFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public AppManagerFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AppManagerDetailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new AppManagerFragmentInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AppManagerDetailFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, which works only because this class is in the fragment's package.
     */
    public static void injectViewModelFactory(AppManagerDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
