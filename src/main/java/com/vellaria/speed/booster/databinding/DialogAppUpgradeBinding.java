/*
 * Holds the views of the app-upgrade dialog layout and offers the static ways to get a binding for
 * it. The inflate overloads inflate dialog_app_upgrade, with or without a parent, and return the
 * binding for the new tree. The bind overloads return the binding for a view that has already been
 * inflated. Overloads without a component argument use DataBindingUtil's default component.
 * Subclasses pass the located views to the protected constructor, which stores them in the public
 * final fields.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract, so each instance is a subclass created through inflate or bind; the views themselves
 * are found by that subclass.
 */
public abstract class DialogAppUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView btnQuit;
    @NonNull
    public final CustomTextView btnUpgrade;
    @NonNull
    public final LinearLayout lyBtn;
    @NonNull
    public final CardView lyContent;
    @NonNull
    public final View lyEmptyTop;
    @NonNull
    public final CustomTextView tvDesc;
    @NonNull
    public final CustomTextView tvNewVersion;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final View viewTopBg;
    protected DialogAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView btnClose, CustomTextView btnQuit, CustomTextView btnUpgrade, LinearLayout lyBtn,
                                      CardView lyContent, View lyEmptyTop, CustomTextView tvDesc, CustomTextView tvNewVersion,
                                      CustomTextView tvTitle, View viewTopBg) {
        // The local field count tells ViewDataBinding how many observable fields to track for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnQuit = btnQuit;
        this.btnUpgrade = btnUpgrade;
        this.lyBtn = lyBtn;
        this.lyContent = lyContent;
        this.lyEmptyTop = lyEmptyTop;
        this.tvDesc = tvDesc;
        this.tvNewVersion = tvNewVersion;
        this.tvTitle = tvTitle;
        this.viewTopBg = viewTopBg;
    }

    @NonNull
    public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters, and a null root gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast holds only while R.layout.dialog_app_upgrade maps to a subclass of this
        // binding.
        return (DialogAppUpgradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_upgrade, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // Same as the overload above, but with a caller-chosen parent, attach choice and
        // component.
        return (DialogAppUpgradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_upgrade, root, attachToRoot, component);
    }

    public static DialogAppUpgradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAppUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind checks the view against R.layout.dialog_app_upgrade before the cast
        // result is returned.
        return (DialogAppUpgradeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_app_upgrade);
    }
}
