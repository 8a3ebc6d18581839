/*
 * Abstract binding for the activity_widget_preview layout that exposes its container, toolbar and
 * title views as final fields and offers static factories to inflate or bind that layout. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout id, so the instance
 * returned is whichever concrete binding the data binding library maps to that layout. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityWidgetPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTitle;

  protected ActivityWidgetPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, Toolbar toolBar, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with root null it has no
    // parent to take layout params from.
    return ViewDataBinding.<ActivityWidgetPreviewBinding>inflateInternal(inflater, R.layout.activity_widget_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWidgetPreviewBinding>inflateInternal(inflater, R.layout.activity_widget_preview, null, false, component);
  }

  public static ActivityWidgetPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fixed layout id so the library can choose the matching implementation; the cast
    // assumes that view was inflated from activity_widget_preview.
    return (ActivityWidgetPreviewBinding)bind(component, view, R.layout.activity_widget_preview);
  }
}
