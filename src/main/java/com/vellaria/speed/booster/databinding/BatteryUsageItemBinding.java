/*
 * Holds the views of the item_battery_usage layout: an icon, a name, a percentage text and a
 * RoundCornerProgressBar. There is no bindable variable, so callers fill these views themselves
 * after inflate or bind. When the item sits in a RecyclerView, use the three-argument inflate with
 * the parent and attachToRoot false. That lets the root's layout params resolve against the parent
 * without adding the view to it.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

public abstract class BatteryUsageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percent;

  /**
   * Fields are final and set once from the inflated views. tvName and tvPercent become name and
   * percent, and progressBar keeps its id.
   */
  protected BatteryUsageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, RoundCornerProgressBar progressBar, TextView tvName, TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = imgIcon;
    this.progressBar = progressBar;
    this.name = tvName;
    this.percent = tvPercent;
  }

  @NonNull
  public static BatteryUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BatteryUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatteryUsageItemBinding>inflateInternal(inflater, R.layout.item_battery_usage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BatteryUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BatteryUsageItemBinding>inflateInternal(inflater, R.layout.item_battery_usage, null, false, component);
  }

  public static BatteryUsageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view inflated from item_battery_usage, for example by a plain
   * LayoutInflater call, and casts the framework's result to this type.
   */
  @Deprecated
  public static BatteryUsageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BatteryUsageItemBinding)bind(component, view, R.layout.item_battery_usage);
  }
}
