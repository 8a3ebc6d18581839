/*
 * Declares the typed binding for the fragment_dialog_ad_loading layout, which exposes only one
 * view, a CustomTextView title. It has no bindable variables, so callers use it only to reach
 * tvTitle and the root. The inflate and bind overloads differ only in whether a parent, an attach
 * flag or a component is given, and all resolve through ViewDataBinding with
 * R.layout.fragment_dialog_ad_loading.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentDialogAdLoadingBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The title view is received from the concrete subclass and held as a final field.
   */
  protected FragmentDialogAdLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout into parent when attachToParent is true; otherwise parent is used only
    // for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_ad_loading, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, because no parent is given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_ad_loading, null, false, component);
  }

  public static FragmentDialogAdLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAdLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_dialog_ad_loading.
    return (FragmentDialogAdLoadingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dialog_ad_loading);
  }
}
