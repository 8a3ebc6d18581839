/*
 * Passes a ViewModelProvider.Factory from a Provider into a BackUpDialogFragment. create builds
 * the injector around the Provider, injectMembers asks it for a factory on every call, and the
 * static injectViewModelFactory writes the field.
 */
package com.vellaria.speed.booster.ui.appmanager;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BackUpDialogFragment. It sets viewModelFactory, which
 * onActivityCreated needs before it builds the ViewModel.
 */
public final class BackUpDialogFragment_MembersInjector implements MembersInjector<BackUpDialogFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BackUpDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BackUpDialogFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BackUpDialogFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BackUpDialogFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so a caller that already holds a factory can set it without a Provider. It works
     * only from the same package, because the field is package-private.
     */
    public static void injectViewModelFactory(BackUpDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
