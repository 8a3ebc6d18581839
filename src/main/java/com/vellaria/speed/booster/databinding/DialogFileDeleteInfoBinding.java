/*
 * Holds the seven views of the dialog_file_delete_info layout as final fields, each assigned once
 * in the constructor. Static entry points create an instance: the inflate overloads build a new
 * view tree from a LayoutInflater, and the bind overloads wrap a view that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Every path
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource.
 * Because the class is abstract, a concrete subclass must supply the binding logic that
 * ViewDataBinding requires.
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

public abstract class DialogFileDeleteInfoBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView btnCancel;
    @NonNull
    public final CustomTextView btnDelete;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final CustomTextView tvDesc;
    @NonNull
    public final CustomTextView tvSelected;
    @NonNull
    public final CustomTextView tvSize;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The views arrive already located by the subclass. localFieldCount goes to ViewDataBinding,
     * which sizes its tracking of observable fields from it.
     */
    protected DialogFileDeleteInfoBinding(Object bindingComponent, View root, int localFieldCount
            , CustomTextView btnCancel
            , CustomTextView btnDelete
            , ImageView imgIcon
            , CustomTextView tvDesc
            , CustomTextView tvSelected
            , CustomTextView tvSize
            , CustomTextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.imgIcon = imgIcon;
        this.tvDesc = tvDesc;
        this.tvSelected = tvSelected;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogFileDeleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFileDeleteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is true and root is given, the new view is added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFileDeleteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component, typed here as Object, is passed on together with the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_file_delete_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogFileDeleteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_file_delete_info, null, false, bindingComponent);
    }

    public static DialogFileDeleteInfoBinding bind(@NonNull View view) {
        // Uses the default component. The view must be the root of a dialog_file_delete_info
        // layout for the cast in the next overload to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFileDeleteInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is asked for the binding of this layout id. The cast relies on the
        // view having been inflated from that layout.
        return (DialogFileDeleteInfoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_file_delete_info);
    }
}
