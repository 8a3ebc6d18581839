package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.appusage.AppUsageStatisticsFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

/**
 * Declares the AppUsageStatisticsFragment injector by hand, despite the module's detail name.
 */
@z3.h_2(subcomponents = AppUsageDetailFragmentModule.AppUsageDetailFragmentSubcomponent.class)
public abstract class AppUsageDetailFragmentModule {
    /**
     * Holds declarations only and is not instantiable.
     */
    private AppUsageDetailFragmentModule(){
    }
    @z3.k_2
    public interface AppUsageDetailFragmentSubcomponent extends AndroidInjector<AppUsageStatisticsFragment> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<AppUsageStatisticsFragment> {}
    }

    /**
     * Keys the subcomponent builder by fragment class, so the runtime lookup in
     * AndroidSupportInjection can find it.
     */
    @a4.d_2
    @z3.a_2
    @FragmentKey(AppUsageStatisticsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAppUsageDetailFragment(AppUsageDetailFragmentSubcomponent.Builder builder);
}
