/*
 * Holds direct references to the views of the dialog_app_info layout, plus a bindable
 * AppInfoHandler that the layout's expressions read. Callers get an instance from inflate or bind.
 * The shorter inflate overloads add DataBindingUtil's default component and pass everything to the
 * four- or two-argument form, which hands the layout id to ViewDataBinding.inflateInternal.
 * setViewModel is abstract, so the concrete subclass stores the handler. A handler has to be set
 * after inflation before any bound expression can use it.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActions;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class AppInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView date;

  @NonNull
  public final CustomTextView packageName;

  @NonNull
  public final CustomTextView size;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView version;

  @Bindable
  protected AppManagerActions.AppInfoHandler viewModel;

  /**
   * Java requires the super call first; it records the root view and the count of local observable
   * fields. Each view is then stored under a shorter public name, and because the fields are final
   * these references cannot change for this binding.
   */
  protected AppInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, CustomTextView tvDate, CustomTextView tvPackage, CustomTextView tvSize,
      CustomTextView tvTitle, CustomTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = imgIcon;
    this.date = tvDate;
    this.packageName = tvPackage;
    this.size = tvSize;
    this.title = tvTitle;
    this.version = tvVersion;
  }

  public abstract void setViewModel(@Nullable AppManagerActions.AppInfoHandler viewModel);

  @Nullable
  public AppManagerActions.AppInfoHandler getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppInfoDialogBinding>inflateInternal(inflater, R.layout.dialog_app_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppInfoDialogBinding>inflateInternal(inflater, R.layout.dialog_app_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_app_info. The cast relies on the framework returning
   * a binding built for that layout.
   */
  public static AppInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppInfoDialogBinding)bind(component, view, R.layout.dialog_app_info);
  }
}
