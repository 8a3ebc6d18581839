/*
 * Gives typed references to the views of the fragment_app_timeline layout: an ad frame and the
 * RelativeLayout around it, a native ad view, a RecyclerView and a gradient view. A caller gets an
 * instance in one of two ways: by inflating the layout with one of the static inflate overloads,
 * or by wrapping an already inflated root with bind. Both ways go through the data binding
 * library, which builds the concrete binding and passes the views to the protected constructor,
 * where they are only stored. The overloads that take no component pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;

public abstract class AppTimelineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RelativeLayout lyAdContainer;
    @NonNull
    public final NativeViewMulti nativeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View viewGradient;

    /**
     * The views arrive already looked up. _localFieldCount is the number of observed fields and
     * goes to ViewDataBinding unchanged.
     */
    protected AppTimelineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout adContainer, RelativeLayout lyAdContainer,
                                         NativeViewMulti nativeView, RecyclerView recyclerView, View viewGradient) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.lyAdContainer = lyAdContainer;
        this.nativeView = nativeView;
        this.recyclerView = recyclerView;
        this.viewGradient = viewGradient;
    }

    @NonNull
    public static AppTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This ends in inflateInternal with a null parent. LayoutInflater then has no parent to
        // build layout params from, so the root's layout_ attributes are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root. With a null root nothing is attached,
        // whatever the flag.
        return inflate(inflater, root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AppTimelineFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the library returning the binding class it maps to
        // fragment_app_timeline.
        return (AppTimelineFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_app_timeline, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AppTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (AppTimelineFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_app_timeline, null, false, component);
    }


    public static AppTimelineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AppTimelineFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated fragment_app_timeline layout, because the
        // library looks the binding up by that layout id.
        return (AppTimelineFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_app_timeline);
    }
}
