/*
 * Holds the views of the GPU info layout: a title with an icon, plus vendor and model rows that
 * each have a container, a title label and a value label. It has no bindable variable, so nothing
 * beyond the views is set through it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_gpu_info, and every bind overload ends in
 * ViewDataBinding.bind with the same layout. The shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for fragment_gpu_info: the GPU vendor and model rows; the root container also hosts the
 * probe surface the fragment adds while it reads the GL strings.
 */
public abstract class FragmentGpuInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout lyContainer;

  @NonNull
  public final RelativeLayout lyModel;

  @NonNull
  public final RelativeLayout lyVendor;

  @NonNull
  public final CustomTextView tvModel;

  @NonNull
  public final CustomTextView tvModelTitle;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVendor;

  @NonNull
  public final CustomTextView tvVendorTitle;

  /**
   * The concrete binding passes views already found in the inflated tree; the constructor only
   * stores them, in the parameter order given here.
   */
  protected FragmentGpuInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, RelativeLayout lyContainer, RelativeLayout lyModel, RelativeLayout lyVendor,
      CustomTextView tvModel, CustomTextView tvModelTitle, CustomTextView tvTitle,
      CustomTextView tvVendor, CustomTextView tvVendorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.lyContainer = lyContainer;
    this.lyModel = lyModel;
    this.lyVendor = lyVendor;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvTitle = tvTitle;
    this.tvVendor = tvVendor;
    this.tvVendorTitle = tvVendorTitle;
  }

  @NonNull
  public static FragmentGpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout parameters; attachToRoot controls whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGpuInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gpu_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGpuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGpuInfoBinding bind(@NonNull View view) {
    // view has to be the root of a fragment_gpu_info tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpuInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGpuInfoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_gpu_info);
  }
}
