/*
 * Wraps the fourteen view fields of the fragment_cpu_info layout: a ChartDotView for CPU usage, a
 * fan ImageView, a FrameLayout named lottieIcon, several container layouts, and text views for
 * clock range, cores, model, usage and details. The class declares no bindable variable, so it
 * only exposes views, and callers set text and chart content on them directly. Instances come from
 * the static inflate or bind overloads. Each overload resolves to ViewDataBinding with
 * R.layout.fragment_cpu_info and casts the result to this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentCpuInfoBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, not a Button, so a click listener for it goes on this container.
   */
  @NonNull
  public final LinearLayout cpuDetailButton;

  @NonNull
  public final ChartDotView cpuUsageChart;

  @NonNull
  public final FrameLayout lottieIcon;

  @NonNull
  public final RelativeLayout cpuLayout;

  @NonNull
  public final LinearLayout titlesLayout;

  @NonNull
  public final RelativeLayout usageLayout;

  @NonNull
  public final FrameLayout usageChartLayout;

  @NonNull
  public final CustomTextView clockRangeText;

  @NonNull
  public final CustomTextView coresText;

  @NonNull
  public final CustomTextView cpuModelText;

  @NonNull
  public final CustomTextView cpuUsageText;

  @NonNull
  public final CustomTextView detailsText;

  @NonNull
  public final CustomTextView usageText;

  @NonNull
  public final ImageView fanView;

  /**
   * Arguments are positional, and several share a type: two LinearLayouts, two RelativeLayouts,
   * two FrameLayouts and six CustomTextViews. Reordering them would assign the wrong view without
   * a compile error. The mapping is btnCpuDetail to cpuDetailButton, chartCpuUsage to
   * cpuUsageChart, lyUsageChart to usageChartLayout, tvClockRange to clockRangeText and viewFan to
   * fanView.
   */
  protected FragmentCpuInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCpuDetail, ChartDotView chartCpuUsage, FrameLayout lottieIcon,
      RelativeLayout lyCpu, LinearLayout lyTitles, RelativeLayout lyUsage,
      FrameLayout lyUsageChart, CustomTextView tvClockRange, CustomTextView tvCores,
      CustomTextView tvCpuModel, CustomTextView tvCpuUsage, CustomTextView tvDetails,
      CustomTextView tvUsage, ImageView viewFan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpuDetailButton = btnCpuDetail;
    this.cpuUsageChart = chartCpuUsage;
    this.lottieIcon = lottieIcon;
    this.cpuLayout = lyCpu;
    this.titlesLayout = lyTitles;
    this.usageLayout = lyUsage;
    this.usageChartLayout = lyUsageChart;
    this.clockRangeText = tvClockRange;
    this.coresText = tvCores;
    this.cpuModelText = tvCpuModel;
    this.cpuUsageText = tvCpuUsage;
    this.detailsText = tvDetails;
    this.usageText = tvUsage;
    this.fanView = viewFan;
  }

  @NonNull
  public static FragmentCpuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fragments normally pass their container with attachToRoot false: the container supplies
    // layout params, and the fragment manager adds the view itself.
    return (FragmentCpuInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cpu_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view of the layout gets no parent layout params at inflation
    // time.
    return (FragmentCpuInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cpu_info, null, false, component);
  }

  public static FragmentCpuInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCpuInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_cpu_info; the cast expects ViewDataBinding to
    // return this binding type for that layout.
    return (FragmentCpuInfoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_cpu_info);
  }
}
