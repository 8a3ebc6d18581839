package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.BatteryInfoFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

/**
 * Binds BatteryInfoFragment despite the device name. FragmentBindingModule contributes the same
 * fragment, so keep only one in any graph.
 */
@z3.h_2(subcomponents = DeviceFragmentModule.DeviceFragmentSubcomponent.class)
public abstract class DeviceFragmentModule {
    private DeviceFragmentModule(){
    }
    @z3.k_2
    public interface DeviceFragmentSubcomponent extends AndroidInjector<BatteryInfoFragment> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<BatteryInfoFragment> {}
    }

    /**
     * The key is the fragment class, which must match the fragment being injected.
     */
    @a4.d_2
    @z3.a_2
    @FragmentKey(BatteryInfoFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceFragment(DeviceFragmentSubcomponent.Builder builder);
}
