/*
 * Binds a fragment injector for BatteryInfoFragment through a subcomponent with no modules, whose
 * builder is stored in the support fragment map.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.BatteryInfoFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = DeviceFragmentModule.DeviceFragmentSubcomponent.class)
public abstract class DeviceFragmentModule {
    private DeviceFragmentModule(){
    }
    @dagger.Subcomponent
    public interface DeviceFragmentSubcomponent extends AndroidInjector<BatteryInfoFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BatteryInfoFragment> {}
    }

    /**
     * Injection gets only the bindings visible in the component that installs this module.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(BatteryInfoFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceFragment(DeviceFragmentSubcomponent.Builder builder);
}
