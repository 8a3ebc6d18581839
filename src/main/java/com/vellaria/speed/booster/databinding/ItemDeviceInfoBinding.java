/*
 * Declares the typed binding for the item_device_info layout, a title and a description text view
 * with no bindable variables. Callers inflate a new row or bind an existing view. Every overload
 * ends in ViewDataBinding with R.layout.item_device_info.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The two text views are passed in by the concrete subclass, description first, and are held as
   * final fields.
   */
  protected ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing parent with attachToParent false gives the row its layout params without adding it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_device_info, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached row with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_device_info, null, false, component);
  }

  public static ItemDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_device_info.
    return (ItemDeviceInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_device_info);
  }
}
