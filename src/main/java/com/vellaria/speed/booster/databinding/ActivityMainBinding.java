/*
 * Gives typed access to the views of the activity_main layout, and creates that binding either by
 * inflating the layout or by binding a view that is already inflated. Every static factory ends in
 * one of two library calls, ViewDataBinding.bind or ViewDataBinding.inflateInternal, each keyed to
 * R.layout.activity_main. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent. The view fields are final and set once by the protected
 * constructor, so a concrete subclass must hand over every view when it is built.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract: callers get instances through the static factories, which cast the library's result to
 * this type.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final LinearLayout btnHome;

    @NonNull
    public final LinearLayout btnSetting;

    @NonNull
    public final LinearLayout btnSys;

    @NonNull
    public final LinearLayout btnUsage;

    @NonNull
    public final ImageView btnWidget;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivSet;

    @NonNull
    public final ImageView ivSys;

    @NonNull
    public final ImageView ivUsage;

    @NonNull
    public final FrameLayout splashContainer;

    @NonNull
    public final LinearLayout tabBottom;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final CustomTextView tvHome;

    @NonNull
    public final CustomTextView tvSet;

    @NonNull
    public final CustomTextView tvSys;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvUsage;

    /**
     * Each view argument is stored unchanged in the matching public field. _localFieldCount tells
     * the base class how many observable local fields the subclass tracks.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, AdBannerView bannerView, LinearLayout btnHome,
            LinearLayout btnSetting, LinearLayout btnSys, LinearLayout btnUsage,
            ImageView btnWidget, FrameLayout container, ImageView ivHome, ImageView ivSet,
            ImageView ivSys, ImageView ivUsage, FrameLayout splashContainer,
            LinearLayout tabBottom, Toolbar toolBar, CustomTextView tvHome, CustomTextView tvSet,
            CustomTextView tvSys, CustomTextView tvTitle, CustomTextView tvUsage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnHome = btnHome;
        this.btnSetting = btnSetting;
        this.btnSys = btnSys;
        this.btnUsage = btnUsage;
        this.btnWidget = btnWidget;
        this.container = container;
        this.ivHome = ivHome;
        this.ivSet = ivSet;
        this.ivSys = ivSys;
        this.ivUsage = ivUsage;
        this.splashContainer = splashContainer;
        this.tabBottom = tabBottom;
        this.toolBar = toolBar;
        this.tvHome = tvHome;
        this.tvSet = tvSet;
        this.tvSys = tvSys;
        this.tvTitle = tvTitle;
        this.tvUsage = tvUsage;
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Uses the default component, so this gives the same result as bind with a component when no
        // component has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from activity_main instead of inflating a new one.
     * component may be null.
     */
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
    }

    /**
     * Goes through the deprecated two-argument overload, so the layout is inflated with no parent
     * and is not attached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root as well as returned. root
     * may be null, and then there is no parent to attach to.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this layout's id, so the binding it
        // returns is the one for activity_main.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as inflate with a root and component, with root null and attachToRoot false.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
}
