/*
 * Holds the progress bar and two text views of the view_item_cpu_speed layout. Its static
 * factories either bind an existing view or inflate the layout. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent, and each call ends in ViewDataBinding.bind or
 * inflateInternal with this layout's id.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ColorProgressView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewItemCpuSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ColorProgressView progressBar;

    @NonNull
    public final CustomTextView tvCpuIndex;

    @NonNull
    public final CustomTextView tvSpeed;

    /**
     * Abstract base: the concrete binding passes the three views here, and they are stored
     * unchanged.
     */
    protected ViewItemCpuSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorProgressView progressBar, CustomTextView tvCpuIndex, CustomTextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvCpuIndex = tvCpuIndex;
        this.tvSpeed = tvSpeed;
    }

    public static ViewItemCpuSpeedBinding bind(@NonNull View view) {
        // Delegates with the default component, so bind with and without a component give the same result
        // when no component is set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemCpuSpeedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works on a view already inflated from view_item_cpu_speed instead of inflating a new
        // one.
        return (ViewItemCpuSpeedBinding)ViewDataBinding.bind(component, view, R.layout.view_item_cpu_speed);
    }

    @NonNull
    public static ViewItemCpuSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload, which inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated item is added to root as well as returned. root may be
     * null.
     */
    @NonNull
    public static ViewItemCpuSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemCpuSpeedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ViewItemCpuSpeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_cpu_speed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewItemCpuSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewItemCpuSpeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_cpu_speed, null, false, component);
    }
}
