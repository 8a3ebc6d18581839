/*
 * Abstract binding for the view_chart_cpu_speed layout that exposes two parallel sets of views,
 * suffixes 0 and 1, each made of a ChartDotView plus index, max, speed and usage text views. The
 * static bind and inflate factories all lead to ViewDataBinding.bind or inflateInternal with that
 * layout id, using the default binding component when none is given. The protected constructor
 * stores the ten views for a subclass.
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
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewChartCpuSpeedBinding extends ViewDataBinding {

  /**
   * The ten views are stored as given, and because the fields are final they can't be replaced
   * after construction.
   */
  protected ViewChartCpuSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartDotView progressCpu0, ChartDotView progressCpu1, CustomTextView tvCpuIndex0,
      CustomTextView tvCpuIndex1, CustomTextView tvMax0, CustomTextView tvMax1,
      CustomTextView tvSpeed0, CustomTextView tvSpeed1, CustomTextView tvUsage0,
      CustomTextView tvUsage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCpu0 = progressCpu0;
    this.progressCpu1 = progressCpu1;
    this.tvCpuIndex0 = tvCpuIndex0;
    this.tvCpuIndex1 = tvCpuIndex1;
    this.tvMax0 = tvMax0;
    this.tvMax1 = tvMax1;
    this.tvSpeed0 = tvSpeed0;
    this.tvSpeed1 = tvSpeed1;
    this.tvUsage0 = tvUsage0;
    this.tvUsage1 = tvUsage1;
  }

  @NonNull
  public final ChartDotView progressCpu0;

  @NonNull
  public final ChartDotView progressCpu1;

  @NonNull
  public final CustomTextView tvCpuIndex0;

  @NonNull
  public final CustomTextView tvCpuIndex1;

  @NonNull
  public final CustomTextView tvMax0;

  @NonNull
  public final CustomTextView tvMax1;

  @NonNull
  public final CustomTextView tvSpeed0;

  @NonNull
  public final CustomTextView tvSpeed1;

  @NonNull
  public final CustomTextView tvUsage0;

  @NonNull
  public final CustomTextView tvUsage1;

  /**
   * Wraps a view already inflated from view_chart_cpu_speed, using DataBindingUtil's default
   * component.
   */
  public static ViewChartCpuSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChartCpuSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewChartCpuSpeedBinding)bind(component, view, R.layout.view_chart_cpu_speed);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ViewChartCpuSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChartCpuSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChartCpuSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The result of inflateInternal is cast to this type for the view_chart_cpu_speed layout id.
    return (ViewChartCpuSpeedBinding)inflateInternal(inflater, R.layout.view_chart_cpu_speed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewChartCpuSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view, which the caller has to
    // add to a parent.
    return inflate(inflater, null, false, component);
  }
}
