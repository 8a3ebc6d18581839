/*
 * Declares the view handles and the bindable callback for the dialog_confirm_exit layout, plus
 * static factories that inflate or bind that layout. Every inflate overload ends in
 * inflateInternal with this layout id, and every bind overload ends in ViewDataBinding.bind. The
 * forms without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies setCallback, and getCallback returns whatever is in the protected field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.ui.main.MainActions;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class DialogConfirmExitBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView btnConfirm;
    @NonNull
    public final LinearLayout lyMain;
    @NonNull
    public final NativeViewMulti nativeView;
    @NonNull
    public final CustomTextView tvExitTips;
    @NonNull
    public final View viewLine;
    // variables
    @Bindable
    protected MainActions.Callback callback;

    protected DialogConfirmExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose, CustomTextView btnConfirm, LinearLayout lyMain,
            NativeViewMulti nativeView, CustomTextView tvExitTips, View viewLine) {
        // The field count goes to the superclass; each view argument is stored as given, with no
        // null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.lyMain = lyMain;
        this.nativeView = nativeView;
        this.tvExitTips = tvExitTips;
        this.viewLine = viewLine;
    }

    public abstract void setCallback(@Nullable MainActions.Callback callback);

    @Nullable
    public MainActions.Callback getCallback() {
        return callback;
    }

    @NonNull
    public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passes root and attachToRoot straight through, so the view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<DialogConfirmExitBinding>inflateInternal(inflater, R.layout.dialog_confirm_exit, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmExitBinding>inflateInternal(inflater, R.layout.dialog_confirm_exit, null, false, component);
    }
    public static DialogConfirmExitBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConfirmExitBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of a dialog_confirm_exit layout; the layout id tells
        // the lookup which binding to build.
        return (DialogConfirmExitBinding)bind(component, view, R.layout.dialog_confirm_exit);
    }
}
