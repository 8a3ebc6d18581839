/*
 * Registers a fragment injector for DeviceInfoFragment: a subcomponent with no modules, whose
 * builder is entered into the support fragment map.
 */
package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.DeviceInfoFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

@dagger.Module(subcomponents = DeviceInfoFragmentModule.DeviceInfoFragmentSubcomponent.class)
public abstract class DeviceInfoFragmentModule {
    private DeviceInfoFragmentModule(){
    }
    @dagger.Subcomponent
    public interface DeviceInfoFragmentSubcomponent extends AndroidInjector<DeviceInfoFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<DeviceInfoFragment> {}
    }

    /**
     * AndroidSupportInjection finds this entry by the fragment's exact class and calls the builder
     * to inject it.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @FragmentKey(DeviceInfoFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceInfoFragment(DeviceInfoFragmentSubcomponent.Builder builder);
}
