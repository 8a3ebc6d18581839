/*
 * Holds typed handles to the views of the fragment_battery_analyze layout and a bindable
 * battery-analyze callback, with static inflate and bind factories for that layout. The factories
 * all funnel into inflateInternal or ViewDataBinding.bind with the same layout id. They use the
 * default binding component unless one is passed. A subclass implements setCallback against the
 * protected callback field, which getCallback returns.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.battery.BatteryFragment.BatteryAnalyzeCallback;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentBatteryAnalyzeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView appRecyclerView;
    @NonNull
    public final CustomTextView saveButton;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout runningAppNumLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView appsNumText;
    @NonNull
    public final CustomTextView percentText;
    @NonNull
    public final CustomTextView timeLeftText;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final View dividerView;
    // variables
    @Bindable
    protected BatteryAnalyzeCallback callback;

    /**
     * Parameter names differ from the field names. btnSave goes to saveButton, circleProgressBar
     * to progressBar, and lyHeader to headerLayout. lyRunningAppNum goes to runningAppNumLayout,
     * toolBar to toolbar, tvAppsNum to appsNumText, tvPercent to percentText, tvTimeLeft to
     * timeLeftText, tvTitle to titleText and viewDivide to dividerView.
     */
    protected FragmentBatteryAnalyzeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView appRecyclerView, CustomTextView btnSave,
            CircleProgressBar circleProgressBar, RelativeLayout lyHeader,
            LinearLayout lyRunningAppNum, RecyclerView recyclerView, Toolbar toolBar,
            CustomTextView tvAppsNum, CustomTextView tvPercent, CustomTextView tvTimeLeft,
            CustomTextView tvTitle, View viewDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        // appRecyclerView and recyclerView are two separate lists in the layout; keep their
        // arguments in this order when passing them.
        this.appRecyclerView = appRecyclerView;
        this.saveButton = btnSave;
        this.progressBar = circleProgressBar;
        this.headerLayout = lyHeader;
        this.runningAppNumLayout = lyRunningAppNum;
        this.recyclerView = recyclerView;
        this.toolbar = toolBar;
        this.appsNumText = tvAppsNum;
        this.percentText = tvPercent;
        this.timeLeftText = tvTimeLeft;
        this.titleText = tvTitle;
        this.dividerView = viewDivide;
    }

    /**
     * Abstract, so the concrete binding decides how a new callback reaches the views.
     */
    public abstract void setCallback(@Nullable BatteryAnalyzeCallback callback);

    @Nullable
    public BatteryAnalyzeCallback getCallback() {
        return callback;
    }

    @NonNull
    public static FragmentBatteryAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form, which inflates without a parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBatteryAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBatteryAnalyzeBinding>inflateInternal(inflater, R.layout.fragment_battery_analyze, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBatteryAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBatteryAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the inflated root gets no layout params from a container.
        return ViewDataBinding.<FragmentBatteryAnalyzeBinding>inflateInternal(inflater, R.layout.fragment_battery_analyze, null, false, component);
    }
    public static FragmentBatteryAnalyzeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBatteryAnalyzeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view was inflated from fragment_battery_analyze.
        return (FragmentBatteryAnalyzeBinding)bind(component, view, R.layout.fragment_battery_analyze);
    }
}
