/*
 * Binds a fragment injector for AppUsageFragment: a subcomponent with no modules, whose builder is
 * entered into the support fragment map.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.appusage.AppUsageFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = AppUsageFragmentModule.AppUsageFragmentSubcomponent.class)
public abstract class AppUsageFragmentModule {
    private AppUsageFragmentModule(){
    }
    @dagger.Subcomponent
    public interface AppUsageFragmentSubcomponent extends AndroidInjector<AppUsageFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AppUsageFragment> {}
    }

    /**
     * Keyed by the fragment's class, so a subclass of AppUsageFragment would not match this entry.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(AppUsageFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAppUsageFragment(AppUsageFragmentSubcomponent.Builder builder);
}
