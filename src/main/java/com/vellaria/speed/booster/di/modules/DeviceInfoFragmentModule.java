package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.DeviceInfoFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

/**
 * Hand-written injector for DeviceInfoFragment, which FragmentBindingModule also contributes. Keep
 * only one of them per graph.
 */
@z3.h_2(subcomponents = DeviceInfoFragmentModule.DeviceInfoFragmentSubcomponent.class)
public abstract class DeviceInfoFragmentModule {
    private DeviceInfoFragmentModule(){
    }
    @z3.k_2
    public interface DeviceInfoFragmentSubcomponent extends AndroidInjector<DeviceInfoFragment> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<DeviceInfoFragment> {}
    }

    /**
     * Keyed by DeviceInfoFragment's class for the runtime lookup.
     */
    @a4.d_2
    @z3.a_2
    @FragmentKey(DeviceInfoFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceInfoFragment(DeviceInfoFragmentSubcomponent.Builder builder);
}
