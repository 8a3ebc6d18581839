/*
 * Maps CpuInfoFragment2 to a fragment injector through a subcomponent with no modules, entered
 * into the support fragment map under its class.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.cpuinfo.CpuInfoFragment2;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = CpuInfoFragmentModule.CpuInfoFragmentSubcomponent.class)
public abstract class CpuInfoFragmentModule {
    private CpuInfoFragmentModule(){
    }
    @dagger.Subcomponent
    public interface CpuInfoFragmentSubcomponent extends AndroidInjector<CpuInfoFragment2> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<CpuInfoFragment2> {}
    }

    /**
     * The builder acts as the factory that AndroidSupportInjection calls to create the
     * subcomponent and inject the fragment.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(CpuInfoFragment2.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindCpuInfoFragment(CpuInfoFragmentSubcomponent.Builder builder);
}
