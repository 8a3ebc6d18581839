/*
 * Binds the activity_data_container layout, whose only exposed view is the FrameLayout field
 * container. Every bind and inflate overload passes that layout id to the ViewDataBinding helpers
 * and fills in DataBindingUtil's default component when the caller gives none. A concrete subclass
 * supplies the actual view, so callers reach the frame only through one of these factories.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class ActivityDataContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivityDataContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and final afterwards; the subclass passes the view it found in the
    // inflated layout.
    this.container = container;
  }

  public static ActivityDataContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id, because the helper returns the binding registered for
    // activity_data_container.
    return (ActivityDataContainerBinding)bind(component, view, R.layout.activity_data_container);
  }

  @NonNull
  public static ActivityDataContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Explicit-component form; the non-deprecated overloads reach it with
    // DataBindingUtil.getDefaultComponent().
    return (ActivityDataContainerBinding)inflateInternal(inflater, R.layout.activity_data_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDataContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied and the root
    // is left detached for the caller to add.
    return (ActivityDataContainerBinding)inflateInternal(inflater, R.layout.activity_data_container, null, false, component);
  }
}
