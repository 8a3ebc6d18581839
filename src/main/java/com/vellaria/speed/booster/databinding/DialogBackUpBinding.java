/*
 * Declares the typed binding for the dialog_back_up layout, with one field per view that has an id
 * and a bindable BackUpViewModel item. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_back_up. The
 * concrete subclass chosen for the layout supplies setItem and the constructor arguments. Views
 * arrive through the constructor and cannot be reassigned afterwards, while mItem is the only
 * mutable state.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.appmanager.BackUpDialogFragment.BackUpViewModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class DialogBackUpBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyBackUpProgress;

  @NonNull
  public final LinearLayout lyCompleted;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvPkg;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvResult;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Starts as null and is written only by a subclass through setItem; getItem returns it as
   * stored.
   */
  @Bindable
  protected BackUpViewModel mItem;

  /**
   * Subclasses pass views in this parameter order, so changing the order here means changing every
   * caller's argument list to match.
   */
  protected DialogBackUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnOk, LinearLayout lyBackUpProgress, LinearLayout lyCompleted,
      ProgressBar progressBar, CustomTextView tvPkg, CustomTextView tvProgress,
      CustomTextView tvResult, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.lyBackUpProgress = lyBackUpProgress;
    this.lyCompleted = lyCompleted;
    this.progressBar = progressBar;
    this.tvPkg = tvPkg;
    this.tvProgress = tvProgress;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public BackUpViewModel getItem() {
    return mItem;
  }

  /**
   * Left abstract so the layout-specific subclass can store the model and decide which views to
   * rebind.
   */
  public abstract void setItem(@Nullable BackUpViewModel item);

  @NonNull
  public static DialogBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates dialog_back_up and returns the binding the library attaches to it; attachToParent
    // decides whether the root is added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_back_up, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root has no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_back_up, null, false, component);
  }

  public static DialogBackUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_back_up; a view from another layout would
    // make the library return a different binding type.
    return (DialogBackUpBinding)ViewDataBinding.bind(component, view, R.layout.dialog_back_up);
  }
}
