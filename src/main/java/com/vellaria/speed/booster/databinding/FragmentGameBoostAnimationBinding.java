/*
 * Gives typed access to the seven views of the fragment_game_boost_animation layout: four circle
 * images, an icon, its background image and a name text. It declares no bindable variables. Its
 * only behavior is storing the views at construction and the static inflate and bind factories.
 * These reach inflateInternal or ViewDataBinding.bind with this layout id, using the default
 * component unless another is given.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentGameBoostAnimationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imgCircle1;
    @NonNull
    public final ImageView imgCircle2;
    @NonNull
    public final ImageView imgCircle3;
    @NonNull
    public final ImageView imgCircle4;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgIconBg;
    @NonNull
    public final CustomTextView tvAppName;

    protected FragmentGameBoostAnimationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgCircle1, ImageView imgCircle2, ImageView imgCircle3,
            ImageView imgCircle4, ImageView imgIcon, ImageView imgIconBg, CustomTextView tvAppName) {
        // The local field count goes to the superclass; each view argument is stored in the final
        // field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCircle1 = imgCircle1;
        this.imgCircle2 = imgCircle2;
        this.imgCircle3 = imgCircle3;
        this.imgCircle4 = imgCircle4;
        this.imgIcon = imgIcon;
        this.imgIconBg = imgIconBg;
        this.tvAppName = tvAppName;
    }

    @NonNull
    public static FragmentGameBoostAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGameBoostAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Takes an explicit component; the non-deprecated overloads reach it with
        // DataBindingUtil.getDefaultComponent().
        return ViewDataBinding.<FragmentGameBoostAnimationBinding>inflateInternal(inflater, R.layout.fragment_game_boost_animation, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGameBoostAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGameBoostAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent, so the caller places the root view.
        return ViewDataBinding.<FragmentGameBoostAnimationBinding>inflateInternal(inflater, R.layout.fragment_game_boost_animation, null, false, component);
    }
    public static FragmentGameBoostAnimationBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameBoostAnimationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view came from fragment_game_boost_animation.
        return (FragmentGameBoostAnimationBinding)bind(component, view, R.layout.fragment_game_boost_animation);
    }
}
