/*
 * Gives typed access to three views of the activity_network_stats layout: a FrameLayout container,
 * a Toolbar and a CustomTextView title. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that already exists. The shorter forms supply
 * DataBindingUtil's default component and pass through to the deprecated forms, which do the work.
 * The constructor only stores the views it is handed, so each field stays fixed for the life of
 * the binding.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityNetworkStatsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and the three views have
   * different types, so a misplaced argument fails to compile.
   */
  protected ActivityNetworkStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolBar, CustomTextView tvTitle) {
    // The superclass keeps the component, the root and the observed-field count; the views are
    // stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityNetworkStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetworkStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetworkStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNetworkStatsBinding)inflateInternal(inflater, R.layout.activity_network_stats, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNetworkStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is built detached, so layout attributes
    // on its root are not applied until a caller adds it to a parent.
    return (ActivityNetworkStatsBinding)inflateInternal(inflater, R.layout.activity_network_stats, null, false, component);
  }

  public static ActivityNetworkStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from activity_network_stats, because the binding
    // is made for that layout id and then cast to this class.
    return (ActivityNetworkStatsBinding)ViewDataBinding.bind(component, view, R.layout.activity_network_stats);
  }
}
