/*
 * Gives typed access to the item_battery_detail row layout, which has one icon and two text views.
 * The static factories either inflate that layout or bind an existing root, and both paths use the
 * default or a caller-given binding component.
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

/**
 * Abstract, because the library's generated subclass does the view lookup and calls the protected
 * constructor.
 */
public abstract class BatteryDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * The two text views have the same type, so swapping tvDesc and tvTitle would still compile but
   * would point descText and titleText at the wrong views.
   */
  protected BatteryDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.descText = tvDesc;
    this.titleText = tvTitle;
  }

  @NonNull
  public static BatteryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BatteryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, passing the parent with attachToRoot false gives the row the parent's layout
    // parameters without adding it twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent, the inflated row's root has no container-specific layout parameters.
    return (BatteryDetailItemBinding)inflateInternal(inflater, R.layout.item_battery_detail, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BatteryDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (BatteryDetailItemBinding)inflateInternal(inflater, R.layout.item_battery_detail, root, attachToRoot, bindingComponent);
  }

  public static BatteryDetailItemBinding bind(@NonNull View view) {
    // Reuses an already inflated item_battery_detail view and routes it through the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryDetailItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (BatteryDetailItemBinding)bind(bindingComponent, view, R.layout.item_battery_detail);
  }
}
