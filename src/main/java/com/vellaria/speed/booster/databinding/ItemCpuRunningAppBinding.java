/*
 * Binds the item_cpu_running_app layout: two image views, an app name text view and a
 * RunningAppModel variable. The views are set once in the constructor. The model is supplied later
 * through setRunningApp and read back through getRunningApp. Each inflate or bind call yields a
 * separate instance tied to one view tree, and both routes pass the item_cpu_running_app id to
 * ViewDataBinding.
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
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ItemCpuRunningAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final CustomTextView tvAppName;

  @Bindable
  protected RunningAppModel runningApp;

  protected ItemCpuRunningAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgTag, CustomTextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgTag = imgTag;
    this.tvAppName = tvAppName;
  }

  /**
   * Abstract, so the concrete subclass decides how a new model is reflected in the views.
   */
  public abstract void setRunningApp(@Nullable RunningAppModel runningApp);

  @Nullable
  public RunningAppModel getRunningApp() {
    // Returns the field as is, so the result is null until a model has been assigned.
    return runningApp;
  }

  @NonNull
  public static ItemCpuRunningAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCpuRunningAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCpuRunningAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When inflating a list row, pass the list as root with attachToRoot false. The row then gets
    // its layout params without being added to the list directly.
    return (ItemCpuRunningAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_cpu_running_app, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCpuRunningAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemCpuRunningAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_cpu_running_app, null, false, bindingComponent);
  }

  public static ItemCpuRunningAppBinding bind(@NonNull View view) {
    // Wraps an existing row view. That view is expected to be the root of item_cpu_running_app.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCpuRunningAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemCpuRunningAppBinding)bind(bindingComponent, view, R.layout.item_cpu_running_app);
  }
}
