/*
 * Holds the eleven views of the fragment_big_ad layout as final fields, each assigned once in the
 * protected constructor. The views are four ImageViews, three CustomTextViews, a RelativeLayout, a
 * LinearLayout, a NativeViewMulti and a TextureVideoView. Static inflate overloads create a new
 * view tree from a LayoutInflater, and bind overloads attach to an existing view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and all of them call
 * ViewDataBinding with the fragment_big_ad layout id. Because the class is abstract, the binding
 * cycle is left to a concrete subclass.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;
import com.weatherpromotolib.TextureVideoView;

public abstract class FragmentBigAdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView adTag;
    @NonNull
    public final CustomTextView btnAdContainer;
    @NonNull
    public final RelativeLayout btnAdRes;
    @NonNull
    public final ImageView imgAdIcon;
    @NonNull
    public final ImageView imgAdTop;
    @NonNull
    public final ImageView imgTranslate;
    @NonNull
    public final LinearLayout lyAdContainer;
    @NonNull
    public final NativeViewMulti nativeView;
    @NonNull
    public final CustomTextView tvAdDesc;
    @NonNull
    public final CustomTextView tvAdTitle;
    @NonNull
    public final TextureVideoView videoAdTop;

    /**
     * Each view is located by the subclass and stored as given. localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected FragmentBigAdBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView adTag
            , CustomTextView btnAdContainer
            , RelativeLayout btnAdRes
            , ImageView imgAdIcon
            , ImageView imgAdTop
            , ImageView imgTranslate
            , LinearLayout lyAdContainer
            , NativeViewMulti nativeView
            , CustomTextView tvAdDesc
            , CustomTextView tvAdTitle
            , TextureVideoView videoAdTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adTag = adTag;
        this.btnAdContainer = btnAdContainer;
        this.btnAdRes = btnAdRes;
        this.imgAdIcon = imgAdIcon;
        this.imgAdTop = imgAdTop;
        this.imgTranslate = imgTranslate;
        this.lyAdContainer = lyAdContainer;
        this.nativeView = nativeView;
        this.tvAdDesc = tvAdDesc;
        this.tvAdTitle = tvAdTitle;
        this.videoAdTop = videoAdTop;
    }

    @NonNull
    public static FragmentBigAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, without attaching, and with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBigAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. root may be null, in which case there is no parent for
        // attachToRoot to add the view to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBigAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component is passed as Object along with the layout id, and the generic result is
        // inferred as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_big_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentBigAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_big_ad, null, false, bindingComponent);
    }

    public static FragmentBigAdBinding bind(@NonNull View view) {
        // Uses the default component; the view is expected to come from fragment_big_ad.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBigAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from fragment_big_ad, because bind is
        // asked for the binding of that layout id.
        return (FragmentBigAdBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_big_ad);
    }
}
