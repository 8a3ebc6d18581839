/*
 * Gives typed access to every view of the CPU detail screen: the toolbar, usage chart, core, clock
 * and model rows, tips area, ad containers and fan image. It declares no bindable variable, so
 * screen code writes to these fields directly rather than through a model. The inflate overloads
 * create the hierarchy from R.layout.fragment_cpu_detail, and bind wraps an existing one. Each
 * overload falls back to DataBindingUtil's default component when none is given.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for the fragment_cpu_detail layout.
 */
public abstract class CpuDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView btnDone;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final CardView btnInfo;

  @NonNull
  public final LinearLayout btnTips;

  @NonNull
  public final ChartDotView chartCpuUsage;

  @NonNull
  public final LinearLayout chartsContainer;

  @NonNull
  public final LinearLayout cpusContainer;

  @NonNull
  public final ImageView ivCpu1;

  @NonNull
  public final ImageView ivCpu2;

  @NonNull
  public final ImageView ivCpu3;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final FrameLayout lottieIcon;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final RelativeLayout lyClockInfo;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final RelativeLayout lyCores;

  @NonNull
  public final RelativeLayout lyCpuInfo;

  @NonNull
  public final RelativeLayout lyCpuModel;

  @NonNull
  public final LinearLayout lyTitles;

  @NonNull
  public final RelativeLayout lyUsage;

  @NonNull
  public final FrameLayout lyUsageChart;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvClockRange;

  @NonNull
  public final CustomTextView tvClockRangeTitle;

  @NonNull
  public final CustomTextView tvCores;

  @NonNull
  public final CustomTextView tvCoresTitle;

  @NonNull
  public final CustomTextView tvCpuModel;

  @NonNull
  public final CustomTextView tvCpuTitle;

  @NonNull
  public final CustomTextView tvCpuUsage;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUsage;

  @NonNull
  public final ImageView viewFan;

  @NonNull
  public final View viewGradient;

  /**
   * Every argument is positional and must follow the declared order. Swapping two of the same
   * type, such as the three ImageView parameters or the many CustomTextView ones, still compiles
   * but binds the wrong view to a field. _localFieldCount goes to ViewDataBinding to size its
   * observed-field slots.
   */
  protected CpuDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, CardView btnDone, CustomTextView btnGotIt, CardView btnInfo,
      LinearLayout btnTips, ChartDotView chartCpuUsage, LinearLayout chartsContainer,
      LinearLayout cpusContainer, ImageView iv1, ImageView iv2, ImageView iv3,
      ImageView ivTip, FrameLayout lottieIcon, RelativeLayout lyAdContainer,
      RelativeLayout lyClockInfo, LinearLayout lyContent, RelativeLayout lyCores,
      RelativeLayout lyCpuInfo, RelativeLayout lyCpuModel, LinearLayout lyTitles,
      RelativeLayout lyUsage, FrameLayout lyUsageChart, NativeViewMulti nativeView, Toolbar toolBar,
      CustomTextView tvClockRange, CustomTextView tvClockRangeTitle, CustomTextView tvCores,
      CustomTextView tvCoresTitle, CustomTextView tvCpuModel, CustomTextView tvCpuTitle,
      CustomTextView tvCpuUsage, CustomTextView tvTips, CustomTextView tvTitle,
      CustomTextView tvUsage, ImageView viewFan, View viewGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnDone = btnDone;
    this.btnGotIt = btnGotIt;
    this.btnInfo = btnInfo;
    this.btnTips = btnTips;
    this.chartCpuUsage = chartCpuUsage;
    this.chartsContainer = chartsContainer;
    this.cpusContainer = cpusContainer;
    // The short parameter names iv1 to iv3 are stored as ivCpu1 to ivCpu3, so keep this mapping
    // straight when views are added or reordered.
    this.ivCpu1 = iv1;
    this.ivCpu2 = iv2;
    this.ivCpu3 = iv3;
    this.ivTip = ivTip;
    this.lottieIcon = lottieIcon;
    this.lyAdContainer = lyAdContainer;
    this.lyClockInfo = lyClockInfo;
    this.lyContent = lyContent;
    this.lyCores = lyCores;
    this.lyCpuInfo = lyCpuInfo;
    this.lyCpuModel = lyCpuModel;
    this.lyTitles = lyTitles;
    this.lyUsage = lyUsage;
    this.lyUsageChart = lyUsageChart;
    this.nativeView = nativeView;
    this.toolBar = toolBar;
    this.tvClockRange = tvClockRange;
    this.tvClockRangeTitle = tvClockRangeTitle;
    this.tvCores = tvCores;
    this.tvCoresTitle = tvCoresTitle;
    this.tvCpuModel = tvCpuModel;
    this.tvCpuTitle = tvCpuTitle;
    this.tvCpuUsage = tvCpuUsage;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUsage = tvUsage;
    this.viewFan = viewFan;
    this.viewGradient = viewGradient;
  }

  @NonNull
  public static CpuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When the caller adds the
    // returned view itself, as a fragment does with the view from onCreateView, attachToRoot must
    // be false or the view would be added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CpuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_cpu_detail and returns the binding created for it. If attachToRoot is true
    // the inflated tree is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cpu_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CpuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CpuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with a null parent and attachToRoot false, so the root view has no parent-derived
    // layout parameters until it is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cpu_detail, null, false, bindingComponent);
  }

  public static CpuDetailFragmentBinding bind(@NonNull View view) {
    // Uses the default component, so any configured DataBindingComponent applies without the
    // caller passing it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CpuDetailFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that is already the root of fragment_cpu_detail; the cast holds only for that
    // layout.
    return (CpuDetailFragmentBinding)bind(bindingComponent, view, R.layout.fragment_cpu_detail);
  }
}
