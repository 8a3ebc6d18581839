/*
 * Holds the two views of the dialog_battery_usage layout, a RecyclerView and a header TextView, as
 * final fields filled in by a subclass constructor. The static inflate and bind overloads pass
 * that layout id to ViewDataBinding, which creates the binding. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;

public abstract class BatteryUsageDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeader;

  /**
   * Protected, so only a concrete binding subclass creates it. The two views are stored without
   * checks, in the order the subclass supplies them.
   */
  protected BatteryUsageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static BatteryUsageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BatteryUsageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the inflated root takes layout params from the parent
    // but is not added to it; the caller still has to attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryUsageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_battery_usage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BatteryUsageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params until it is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_battery_usage, null, false, component);
  }

  public static BatteryUsageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryUsageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from dialog_battery_usage, the layout id passed
    // to ViewDataBinding.bind.
    return (BatteryUsageDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_battery_usage);
  }
}
