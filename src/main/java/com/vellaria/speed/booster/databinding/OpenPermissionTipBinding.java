/*
 * Keeps typed references to the imgFinger image, the root FrameLayout and the Switch of
 * R.layout.activity_open_permission_tip and offers static factories to inflate that layout or
 * attach to an existing view. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, where
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind does the work.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class OpenPermissionTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final FrameLayout lyRoot;

  @NonNull
  public final Switch switchCompat;

  protected OpenPermissionTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFinger, FrameLayout lyRoot, Switch switchCompat) {
    // The local field count passed on here is how many observable fields the concrete subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFinger = imgFinger;
    this.lyRoot = lyRoot;
    this.switchCompat = switchCompat;
  }

  @NonNull
  public static OpenPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_permission_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OpenPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view is returned unattached, without layout
    // parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_permission_tip, null, false, component);
  }

  public static OpenPermissionTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenPermissionTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_open_permission_tip, with the class
    // chosen by that layout id.
    return (OpenPermissionTipBinding)ViewDataBinding.bind(component, view, R.layout.activity_open_permission_tip);
  }
}
