/*
 * Binds the fragment_scan_clean layout: a CustomTextView used as cleanButton, a header
 * LinearLayout, a RecyclerView, a toolbar, size text views and a title. It also holds a bindable
 * CleanScanFragment.Callback as viewModel. A caller inflates or binds the layout, fills the
 * RecyclerView through the recyclerView field, and hands the callback to setViewModel. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.fragment_scan_clean, using
 * DataBindingUtil's default component unless one is given.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.clean.CleanScanFragment;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentScanCleanBinding extends ViewDataBinding {
  @Bindable
  protected CleanScanFragment.Callback viewModel;

  @NonNull
  public final CustomTextView cleanButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView sizeDescText;

  @NonNull
  public final TextView sizeUnitText;

  @NonNull
  public final TextView sumSizeText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Arguments are positional. The four CustomTextViews and the two TextViews could be swapped
   * without a compile error, so order must match the fields. The mapping includes toolBar to
   * toolbar, tvSumSize to sumSizeText and tvSizeUnit to sizeUnitText.
   */
  protected FragmentScanCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnClean, LinearLayout lyHeader, RecyclerView recyclerView, Toolbar toolBar,
      CustomTextView tvSizeDesc, TextView tvSizeUnit, TextView tvSumSize, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanButton = btnClean;
    this.headerLayout = lyHeader;
    this.recyclerView = recyclerView;
    this.toolbar = toolBar;
    this.sizeDescText = tvSizeDesc;
    this.sizeUnitText = tvSizeUnit;
    this.sumSizeText = tvSumSize;
    this.titleText = tvTitle;
  }

  @Nullable
  public CleanScanFragment.Callback getViewModel() {
    // Returns null until a callback has been assigned.
    return viewModel;
  }

  /**
   * Abstract; the concrete subclass stores the callback and applies it to the views.
   */
  public abstract void setViewModel(@Nullable CleanScanFragment.Callback viewModel);

  @NonNull
  public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A fragment typically passes its container with attachToRoot false and lets the fragment
    // manager attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanCleanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_clean, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return (FragmentScanCleanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_clean, null, false, component);
  }

  public static FragmentScanCleanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanCleanBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_scan_clean; the cast assumes the binding for
    // that layout is this type.
    return (FragmentScanCleanBinding)ViewDataBinding.bind(component, view, R.layout.fragment_scan_clean);
  }
}
