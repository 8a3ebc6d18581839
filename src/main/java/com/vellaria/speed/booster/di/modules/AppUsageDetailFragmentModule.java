/*
 * Maps AppUsageStatisticsFragment to a fragment injector: a subcomponent with no modules whose
 * builder goes into the support fragment map under a FragmentKey.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.appusage.AppUsageStatisticsFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = AppUsageDetailFragmentModule.AppUsageDetailFragmentSubcomponent.class)
public abstract class AppUsageDetailFragmentModule {
    private AppUsageDetailFragmentModule(){
    }
    /**
     * With no modules of its own, the fragment can receive only the bindings visible in the
     * component that installs this module.
     */
    @dagger.Subcomponent
    public interface AppUsageDetailFragmentSubcomponent extends AndroidInjector<AppUsageStatisticsFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AppUsageStatisticsFragment> {}
    }

    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(AppUsageStatisticsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAppUsageDetailFragment(AppUsageDetailFragmentSubcomponent.Builder builder);
}
