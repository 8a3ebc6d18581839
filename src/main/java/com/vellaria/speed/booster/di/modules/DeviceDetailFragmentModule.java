package com.vellaria.speed.booster.di.modules;

import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.ui.device.DeviceOverviewFragment;

import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;

/**
 * Binds DeviceOverviewFragment despite the detail name. FragmentBindingModule contributes it too,
 * so keep one per graph.
 */
@z3.h_2(subcomponents = DeviceDetailFragmentModule.DeviceDetailFragmentSubcomponent.class)
public abstract class DeviceDetailFragmentModule {
    private DeviceDetailFragmentModule(){
    }
    @z3.k_2
    public interface DeviceDetailFragmentSubcomponent extends AndroidInjector<DeviceOverviewFragment> {
        @z3.k_2.a_2
        public abstract class Builder extends AndroidInjector.Builder<DeviceOverviewFragment> {}
    }

    /**
     * Keyed by DeviceOverviewFragment's class for the runtime lookup.
     */
    @a4.d_2
    @z3.a_2
    @FragmentKey(DeviceOverviewFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDeviceDetailFragment(DeviceDetailFragmentSubcomponent.Builder builder);
}
