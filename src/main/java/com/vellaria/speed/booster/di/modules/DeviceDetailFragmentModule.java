/*
 * Registers a fragment injector for DeviceOverviewFragment: a subcomponent with no modules, whose
 * builder goes into the support fragment map.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.DeviceOverviewFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = DeviceDetailFragmentModule.DeviceDetailFragmentSubcomponent.class)
public abstract class DeviceDetailFragmentModule {
    private DeviceDetailFragmentModule(){
    }
    @dagger.Subcomponent
    public interface DeviceDetailFragmentSubcomponent extends AndroidInjector<DeviceOverviewFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<DeviceOverviewFragment> {}
    }

    /**
     * The key is DeviceOverviewFragment itself, whatever the module's name says, so lookups for
     * that class land here.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(DeviceOverviewFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceDetailFragment(DeviceDetailFragmentSubcomponent.Builder builder);
}
