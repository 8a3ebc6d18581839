/*
 * Holds public final references to seventeen views of R.layout.fragment_optimize_result, a
 * Toolbar, four FrameLayouts, a LinearLayout and eleven CustomTextViews, and offers static
 * factories to inflate that layout or attach to an existing view. The protected constructor only
 * stores what a concrete subclass passes in, after the base ViewDataBinding is set up. Overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to deprecated forms that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class OptimizeResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adPage;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final FrameLayout cpuCoolerTips;

  @NonNull
  public final FrameLayout cpuInfoContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final CustomTextView tvResultDesc;

  @NonNull
  public final CustomTextView tvResultTitle;

  /**
   * The six tip descriptions are separate fields, so code that fills them by position has to name
   * each one.
   */
  @NonNull
  public final CustomTextView tvTipDesc1;

  @NonNull
  public final CustomTextView tvTipDesc2;

  @NonNull
  public final CustomTextView tvTipDesc3;

  @NonNull
  public final CustomTextView tvTipDesc4;

  @NonNull
  public final CustomTextView tvTipDesc5;

  @NonNull
  public final CustomTextView tvTipDesc6;

  @NonNull
  public final CustomTextView tvTipTitle;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  protected OptimizeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout adPage, CustomTextView btnOk,
      FrameLayout cpuCoolerTips, FrameLayout cpuInfoContainer, Toolbar toolBar,
      LinearLayout topInfo, CustomTextView tvResultDesc, CustomTextView tvResultTitle,
      CustomTextView tvTipDesc1, CustomTextView tvTipDesc2, CustomTextView tvTipDesc3,
      CustomTextView tvTipDesc4, CustomTextView tvTipDesc5, CustomTextView tvTipDesc6,
      CustomTextView tvTipTitle, CustomTextView tvToolBarTitle) {
    // The base constructor runs first; each view argument is then stored once in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adPage = adPage;
    this.btnOk = btnOk;
    this.cpuCoolerTips = cpuCoolerTips;
    this.cpuInfoContainer = cpuInfoContainer;
    this.toolBar = toolBar;
    this.topInfo = topInfo;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
    this.tvTipDesc1 = tvTipDesc1;
    this.tvTipDesc2 = tvTipDesc2;
    this.tvTipDesc3 = tvTipDesc3;
    this.tvTipDesc4 = tvTipDesc4;
    this.tvTipDesc5 = tvTipDesc5;
    this.tvTipDesc6 = tvTipDesc6;
    this.tvTipTitle = tvTipTitle;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @NonNull
  public static OptimizeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptimizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view; it becomes root's child only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptimizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_optimize_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OptimizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_optimize_result, null, false, component);
  }

  public static OptimizeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptimizeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework build the binding class generated for
    // fragment_optimize_result.
    return (OptimizeResultBinding)ViewDataBinding.bind(component, view, R.layout.fragment_optimize_result);
  }
}
