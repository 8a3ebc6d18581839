/*
 * Gives typed access to the CPU result info fragment layout: three row layouts, an arc progress
 * view, eight text views, a container for per-CPU entries and a frame on the left. Each factory
 * resolves to the library's inflateInternal or bind with fragment_cpu_result_info, and the
 * generated subclass passes every view to the constructor, which stores each one once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ArcProgress;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Instances come only from the static factories, because the data binding library generates the
 * concrete subclass.
 */
public abstract class CpuResultInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cpusContainer;

  @NonNull
  public final RelativeLayout clockInfoLayout;

  @NonNull
  public final RelativeLayout coresLayout;

  @NonNull
  public final RelativeLayout cpuModelLayout;

  /**
   * Declared as the custom ArcProgress type so callers can use its own methods without a cast.
   */
  @NonNull
  public final ArcProgress cpuProgress;

  @NonNull
  public final CustomTextView clockRangeText;

  @NonNull
  public final CustomTextView clockRangeTitleText;

  @NonNull
  public final CustomTextView coresText;

  @NonNull
  public final CustomTextView coresTitleText;

  @NonNull
  public final CustomTextView cpuText;

  @NonNull
  public final CustomTextView cpuModelText;

  @NonNull
  public final CustomTextView cpuTitleText;

  @NonNull
  public final CustomTextView cpuUsageText;

  @NonNull
  public final FrameLayout leftView;

  /**
   * All fourteen views are matched by position, and eight of them are CustomTextView. A wrong
   * order among those eight still compiles but binds the wrong field, for example tvCpu into
   * cpuModelText.
   */
  protected CpuResultInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cpusContainer, RelativeLayout lyClockInfo, RelativeLayout lyCores,
      RelativeLayout lyCpuModel, ArcProgress progressCpu, CustomTextView tvClockRange,
      CustomTextView tvClockRangeTitle, CustomTextView tvCores, CustomTextView tvCoresTitle,
      CustomTextView tvCpu, CustomTextView tvCpuModel, CustomTextView tvCpuTitle,
      CustomTextView tvCpuUsage, FrameLayout viewLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpusContainer = cpusContainer;
    this.clockInfoLayout = lyClockInfo;
    this.coresLayout = lyCores;
    this.cpuModelLayout = lyCpuModel;
    this.cpuProgress = progressCpu;
    this.clockRangeText = tvClockRange;
    this.clockRangeTitleText = tvClockRangeTitle;
    this.coresText = tvCores;
    this.coresTitleText = tvCoresTitle;
    this.cpuText = tvCpu;
    this.cpuModelText = tvCpuModel;
    this.cpuTitleText = tvCpuTitle;
    this.cpuUsageText = tvCpuUsage;
    this.leftView = viewLeft;
  }

  @NonNull
  public static CpuResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was last passed to DataBindingUtil.setDefaultComponent, or
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CpuResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the fragment root is added to root and also returned. With false,
    // root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CpuResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached with null parent and false attach, which is the usual form before handing
    // the view back from a fragment.
    return (CpuResultInfoBinding)inflateInternal(inflater, R.layout.fragment_cpu_result_info, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CpuResultInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CpuResultInfoBinding)inflateInternal(inflater, R.layout.fragment_cpu_result_info, root, attachToRoot, bindingComponent);
  }

  public static CpuResultInfoBinding bind(@NonNull View view) {
    // Expects the root view of a fragment_cpu_result_info hierarchy that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CpuResultInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library mapping this layout id to this binding type.
    return (CpuResultInfoBinding)bind(bindingComponent, view, R.layout.fragment_cpu_result_info);
  }
}
