package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.appusage.AppUsageFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

/**
 * Hand-written injector for AppUsageFragment. FragmentBindingModule also contributes
 * AppUsageFragment, so installing both in one graph gives a duplicate map key.
 */
@z3.h_2(subcomponents = AppUsageFragmentModule.AppUsageFragmentSubcomponent.class)
public abstract class AppUsageFragmentModule {
    private AppUsageFragmentModule(){
    }
    @z3.k_2
    public interface AppUsageFragmentSubcomponent extends AndroidInjector<AppUsageFragment> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<AppUsageFragment> {}
    }

    /**
     * Keyed by fragment class so the runtime injector lookup resolves AppUsageFragment.
     */
    @a4.d_2
    @z3.a_2
    @FragmentKey(AppUsageFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAppUsageFragment(AppUsageFragmentSubcomponent.Builder builder);
}
