/*
 * Fills CpuInfoFragment2's viewModelFactory field. injectMembers asks the stored provider for a
 * factory on each call and hands it to injectFactory, which writes the package-private field
 * directly, so this class has to live in the fragment's package.
 */
package com.vellaria.speed.booster.ui.cpuinfo;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CpuInfoFragmentMembersInjector implements MembersInjector<CpuInfoFragment2> {

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public CpuInfoFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<CpuInfoFragment2> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new CpuInfoFragmentMembersInjector(factoryProvider);
    }

    public static void injectFactory(CpuInfoFragment2 instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    @Override
    public void injectMembers(CpuInfoFragment2 instance) {
        injectFactory(instance, factoryProvider.get());
    }
}
