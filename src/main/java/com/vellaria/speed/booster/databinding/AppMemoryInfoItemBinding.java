/*
 * Holds direct references to the four views of one running-app memory row and the RunningAppModel
 * it shows. The static inflate overloads build the row from R.layout.item_app_memory_info, and
 * bind attaches to a row that is already inflated. The model reaches the views only through the
 * abstract setAppModel, so a subclass does the actual binding.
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

/**
 * Binding for the item_app_memory_info layout.
 */
public abstract class AppMemoryInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView buttonStop;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvSize;

  @Bindable
  protected RunningAppModel mAppModel;

  /**
   * Views are taken in positional order and stored once. _localFieldCount is passed to
   * ViewDataBinding, which uses it to size its slots for observed fields.
   */
  protected AppMemoryInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView buttonStop, ImageView imgIcon, CustomTextView tvAppName,
      CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStop = buttonStop;
    this.imgIcon = imgIcon;
    this.tvAppName = tvAppName;
    this.tvSize = tvSize;
  }

  @NonNull
  public static AppMemoryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one. With attachToRoot
    // false, root only lends layout parameters to the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppMemoryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_app_memory_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppMemoryInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppMemoryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the row is inflated detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_app_memory_info, null, false, bindingComponent);
  }

  public static AppMemoryInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppMemoryInfoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of item_app_memory_info; the cast assumes the binding found for it
    // is of this type.
    return (AppMemoryInfoItemBinding)bind(bindingComponent, view, R.layout.item_app_memory_info);
  }

  @Nullable
  public RunningAppModel getAppModel() {
    // Returns null until a model has been set.
    return mAppModel;
  }

  public abstract void setAppModel(@Nullable RunningAppModel appModel);
}
