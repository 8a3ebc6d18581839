/*
 * Holds typed references to the views of the dialog_backup_apk_info layout: an icon, a replace row
 * and four CustomTextViews. It also holds the ApkInfoViewModel that the layout binds to. A binding
 * comes from the static inflate or bind methods, which go through the data binding library; the
 * library creates the concrete class and hands the views to the protected constructor. Callers
 * then give a model to setViewModel, and getViewModel reads the stored field back. The overloads
 * without a component use DataBindingUtil's default component.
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

import com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class BackupApkInfoDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final LinearLayout lyReplace;
    @NonNull
    public final CustomTextView tvApkPath;
    @NonNull
    public final CustomTextView tvDate;
    @NonNull
    public final CustomTextView tvInstall;
    @NonNull
    public final CustomTextView tvTitle;

    @Bindable
    protected BackupApkInfoDialog.ApkInfoViewModel mViewModel;

    /**
     * The views are stored as given. _localFieldCount is passed unchanged to ViewDataBinding,
     * which sizes its field-observer tracking from it.
     */
    protected BackupApkInfoDialogBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ImageView imgIcon, LinearLayout lyReplace,
                                         CustomTextView tvApkPath, CustomTextView tvDate,
                                         CustomTextView tvInstall, CustomTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.lyReplace = lyReplace;
        this.tvApkPath = tvApkPath;
        this.tvDate = tvDate;
        this.tvInstall = tvInstall;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views. A null argument
     * is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable BackupApkInfoDialog.ApkInfoViewModel viewModel);

    @Nullable
    public BackupApkInfoDialog.ApkInfoViewModel getViewModel() {
        // Returns the stored model as is, or null before any model has been stored.
        return mViewModel;
    }

    @NonNull
    public static BackupApkInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BackupApkInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root;
        // otherwise root only supplies layout params.
        return inflate(inflater, root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BackupApkInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the library returning the binding class it maps to
        // dialog_backup_apk_info.
        return (BackupApkInfoDialogBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.dialog_backup_apk_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BackupApkInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout_ attributes from the XML are not applied.
        return (BackupApkInfoDialogBinding)ViewDataBinding.inflateInternal(inflater,
                com.lite.cpu.battery.monitor.R.layout.dialog_backup_apk_info, null, false, component);
    }


    public static BackupApkInfoDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BackupApkInfoDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated dialog_backup_apk_info layout so the library
        // can match it to that layout id.
        return (BackupApkInfoDialogBinding)ViewDataBinding.bind(component, view, com.lite.cpu.battery.monitor.R.layout.dialog_backup_apk_info);
    }
}
