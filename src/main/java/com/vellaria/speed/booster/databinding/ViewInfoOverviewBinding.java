/*
 * Exposes the item container and title of the info overview layout as final fields, and provides
 * static factories that inflate or bind that layout. Overloads without a component argument take
 * DataBindingUtil's default component and pass it to deprecated overloads. Those overloads call
 * ViewDataBinding with the view_info_overview layout id and cast the result to this type.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewInfoOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyItems;

  @NonNull
  public final CustomTextView tvTitle;

  protected ViewInfoOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyItems, CustomTextView tvTitle) {
    // The base class receives the component, root and observed-field count before the two final
    // view references are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyItems = lyItems;
    this.tvTitle = tvTitle;
  }

  public static ViewInfoOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInfoOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an already inflated view_info_overview hierarchy; the cast assumes the
    // binding found for that layout extends this class.
    return (ViewInfoOverviewBinding)ViewDataBinding.bind(component, view, R.layout.view_info_overview);
  }

  @NonNull
  public static ViewInfoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewInfoOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_info_overview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must place the returned root view itself.
    return (ViewInfoOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_info_overview, null, false, component);
  }
}
