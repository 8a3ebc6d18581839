/*
 * Connects the overview item layout to code, exposing its icon, title and description views.
 * Callers get an instance through the static inflate and bind methods, which pass the layout id to
 * the data binding runtime. The constructor stores the three views it is handed.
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

public abstract class ItemInfoOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * tvDesc and tvTitle share a type and sit side by side, so swapping them compiles yet puts each
   * text in the other's view.
   */
  protected ItemInfoOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Suits item creation in a list. With attachToRoot false, root only lends layout params, so
    // the item keeps its declared sizing, and attaching is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInfoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInfoOverviewBinding>inflateInternal(inflater, R.layout.item_info_overview, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInfoOverviewBinding>inflateInternal(inflater, R.layout.item_info_overview, root, attachToRoot, component);
  }

  public static ItemInfoOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy came from the overview item layout.
    return (ItemInfoOverviewBinding)bind(component, view, R.layout.item_info_overview);
  }
}
