/*
 * Connects the second battery-info screen layout to code, holding one final reference per view:
 * two dot charts with their axis containers and label rows, a Lottie battery animation, status and
 * reading text, a running-app list, and ad slots. Callers get an instance through the static
 * inflate and bind methods, which pass the battery-info layout id to the data binding runtime and
 * cast the result. The constructor only stores the views it is handed, so each binding stays tied
 * to the one view hierarchy it was built with.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentBatteryInfo2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final CardView btnDone;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final ChartDotView chartLevel;

  @NonNull
  public final ChartDotView chartTemp;

  @NonNull
  public final LottieAnimationView lottieBattery;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final LinearLayout lyBatteryInfoItems;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final ConstraintLayout lyLevelAxis;

  @NonNull
  public final LinearLayout lyRunningAppNum;

  @NonNull
  public final ConstraintLayout lyTempAxis;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvAppsNum;

  @NonNull
  public final CustomTextView tvCurTemp;

  @NonNull
  public final CustomTextView tvLevel;

  @NonNull
  public final CustomTextView tvLevel0;

  @NonNull
  public final CustomTextView tvLevel100;

  @NonNull
  public final CustomTextView tvLevel25;

  @NonNull
  public final CustomTextView tvLevel50;

  @NonNull
  public final CustomTextView tvLevel75;

  @NonNull
  public final CustomTextView tvPercent;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTemp;

  @NonNull
  public final CustomTextView tvTemp0;

  @NonNull
  public final CustomTextView tvTemp100;

  @NonNull
  public final CustomTextView tvTemp25;

  @NonNull
  public final CustomTextView tvTemp50;

  @NonNull
  public final CustomTextView tvTemp75;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewGradient;

  /**
   * Parameters follow the field order exactly, and most of them share the CustomTextView type.
   * Swapping two arguments still compiles but wires text to the wrong view, so any call site must
   * keep this order.
   */
  protected FragmentBatteryInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RecyclerView appRecyclerView, CardView btnDone,
      CustomTextView btnGotIt, ChartDotView chartLevel, ChartDotView chartTemp,
      LottieAnimationView lottieBattery, RelativeLayout lyAdContainer,
      LinearLayout lyBatteryInfoItems, LinearLayout lyContent, ConstraintLayout lyLevelAxis,
      LinearLayout lyRunningAppNum, ConstraintLayout lyTempAxis, NativeViewMulti nativeView,
      NestedScrollView scrollView, Toolbar toolBar, CustomTextView tvAppsNum,
      CustomTextView tvCurTemp, CustomTextView tvLevel, CustomTextView tvLevel0,
      CustomTextView tvLevel100, CustomTextView tvLevel25, CustomTextView tvLevel50,
      CustomTextView tvLevel75, CustomTextView tvPercent, CustomTextView tvStatus,
      CustomTextView tvTemp, CustomTextView tvTemp0, CustomTextView tvTemp100,
      CustomTextView tvTemp25, CustomTextView tvTemp50, CustomTextView tvTemp75,
      CustomTextView tvTime, CustomTextView tvTitle, View viewDivider, View viewGradient) {
    // The local field count goes to the base class, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.appRecyclerView = appRecyclerView;
    this.btnDone = btnDone;
    this.btnGotIt = btnGotIt;
    this.chartLevel = chartLevel;
    this.chartTemp = chartTemp;
    this.lottieBattery = lottieBattery;
    this.lyAdContainer = lyAdContainer;
    this.lyBatteryInfoItems = lyBatteryInfoItems;
    this.lyContent = lyContent;
    this.lyLevelAxis = lyLevelAxis;
    this.lyRunningAppNum = lyRunningAppNum;
    this.lyTempAxis = lyTempAxis;
    this.nativeView = nativeView;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvAppsNum = tvAppsNum;
    this.tvCurTemp = tvCurTemp;
    this.tvLevel = tvLevel;
    this.tvLevel0 = tvLevel0;
    this.tvLevel100 = tvLevel100;
    this.tvLevel25 = tvLevel25;
    this.tvLevel50 = tvLevel50;
    this.tvLevel75 = tvLevel75;
    this.tvPercent = tvPercent;
    this.tvStatus = tvStatus;
    this.tvTemp = tvTemp;
    this.tvTemp0 = tvTemp0;
    this.tvTemp100 = tvTemp100;
    this.tvTemp25 = tvTemp25;
    this.tvTemp50 = tvTemp50;
    this.tvTemp75 = tvTemp75;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewGradient = viewGradient;
  }

  /**
   * Suits a fragment's view creation. With attachToRoot false, root only supplies layout params
   * and the returned root view is not yet added to it. With true, the inflater also adds it to
   * root.
   */
  @NonNull
  public static FragmentBatteryInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatteryInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view gets no parent layout params and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBatteryInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching are fixed here, so this behaves like the one-argument form
    // but with an explicit component.
    return ViewDataBinding.<FragmentBatteryInfo2Binding>inflateInternal(inflater, R.layout.fragment_battery_info2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBatteryInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload above, handing the battery-info layout
    // id and the chosen component to inflateInternal.
    return ViewDataBinding.<FragmentBatteryInfo2Binding>inflateInternal(inflater, R.layout.fragment_battery_info2, root, attachToRoot, component);
  }

  public static FragmentBatteryInfo2Binding bind(@NonNull View view) {
    // Binds a view hierarchy that already exists, using the default component from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBatteryInfo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy came from the battery-info layout.
    return (FragmentBatteryInfo2Binding)bind(component, view, R.layout.fragment_battery_info2);
  }
}
