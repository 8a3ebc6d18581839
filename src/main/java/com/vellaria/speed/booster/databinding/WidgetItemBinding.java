/*
 * Holds a RatioImageView preview and an add button from item_widget. It declares no bindable
 * variable, so callers set up click handling and image loading through addButton and previewImage.
 * The inflate overloads reach ViewDataBinding.inflateInternal with the layout id and use the
 * default binding component when none is given.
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
import com.vellaria.speed.booster.view.RatioImageView;

public abstract class WidgetItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView addButton;

  @NonNull
  public final RatioImageView previewImage;

  /**
   * btnAdd and imgPreview become addButton and previewImage. Both are final and set once, after
   * the super call.
   */
  protected WidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnAdd, RatioImageView imgPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = btnAdd;
    this.previewImage = imgPreview;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetItemBinding>inflateInternal(inflater, R.layout.item_widget, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetItemBinding>inflateInternal(inflater, R.layout.item_widget, null, false, component);
  }

  /**
   * For a view already inflated from item_widget; passes the default component to the two-argument
   * bind, which casts the framework's binding to this type.
   */
  public static WidgetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetItemBinding)bind(component, view, R.layout.item_widget);
  }
}
