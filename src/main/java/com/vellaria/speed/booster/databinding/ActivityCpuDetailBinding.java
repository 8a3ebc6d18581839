/*
 * Holds typed references to the info button, content container, toolbar and title of the CPU
 * detail layout, and offers static factories that either inflate that layout or bind an existing
 * hierarchy of it. Each factory without a component argument fetches DataBindingUtil's default
 * component and forwards to a deprecated overload. That overload passes the activity_cpu_detail
 * layout id to ViewDataBinding and casts the binding it returns to this type.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityCpuDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTitle;

  protected ActivityCpuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnInfo, FrameLayout container, Toolbar toolBar, CustomTextView tvTitle) {
    // The super call records the binding component, root view and count of observed local fields
    // before the view fields are set; the fields are final, so they are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInfo = btnInfo;
    this.container = container;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  public static ActivityCpuDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCpuDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated hierarchy instead of inflating one; the cast relies on the layout
    // id resolving to a binding that extends this class.
    return (ActivityCpuDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_cpu_detail);
  }

  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, when attachToRoot is false the root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCpuDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpu_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached, and the caller must add it
    // to a parent.
    return (ActivityCpuDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpu_detail, null, false, component);
  }
}
