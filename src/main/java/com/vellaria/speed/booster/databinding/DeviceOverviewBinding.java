/*
 * Holds typed references to every view with an id in fragment_device_overview, so a fragment can
 * fill its sections without id lookups. Most fields are plain views. lyDeviceInfo, lyDisplayInfo
 * and lySystemInfo are ViewInfoOverviewBinding instances instead, giving nested typed access into
 * three sections built from the same binding type. Instances come only through the static inflate
 * and bind methods, which both end in ViewDataBinding with the fragment_device_overview id. No
 * bindable variables are declared here.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract, so the inflate and bind methods return an instance of a concrete subclass.
 */
public abstract class DeviceOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBatteryDetails;

  @NonNull
  public final LinearLayout btnCpuDetails;

  @NonNull
  public final CustomTextView btnGetCamPermission;

  @NonNull
  public final CustomTextView btnMemoryDetails;

  @NonNull
  public final ChartDotView chartRamUsage;

  @NonNull
  public final LinearLayout lyBatteryInfo;

  @NonNull
  public final LinearLayout lyBatteryInfoItems;

  @NonNull
  public final LinearLayout lyCameraInfo;

  @NonNull
  public final LinearLayout lyCameraSwitch;

  @NonNull
  public final ConstraintLayout lyChartAxis;

  @NonNull
  public final LinearLayout lyCpuInfo;

  @NonNull
  public final LinearLayout lyCpuInfoItems;

  /**
   * This field is a nested binding, not a View. Because all three ViewInfoOverviewBinding fields
   * share one type, code that fills one section can be reused by passing whichever of the three
   * bindings applies.
   */
  @NonNull
  public final ViewInfoOverviewBinding lyDeviceInfo;

  @NonNull
  public final ViewInfoOverviewBinding lyDisplayInfo;

  @NonNull
  public final LinearLayout lyFrontCameraInfoItems;

  @NonNull
  public final LinearLayout lyMemoryInfo;

  @NonNull
  public final LinearLayout lyRearCameraInfoItems;

  @NonNull
  public final LinearLayout lyStorageInfoItems;

  @NonNull
  public final ViewInfoOverviewBinding lySystemInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView segmentBack;

  @NonNull
  public final CustomTextView segmentFront;

  /**
   * There are five percent text views. They are declared in the order 0, 100, 25, 50, 75, matching
   * the constructor's parameter order, so positional arguments must follow that order rather than
   * numeric order.
   */
  @NonNull
  public final CustomTextView tvPercent0;

  @NonNull
  public final CustomTextView tvPercent100;

  @NonNull
  public final CustomTextView tvPercent25;

  @NonNull
  public final CustomTextView tvPercent50;

  @NonNull
  public final CustomTextView tvPercent75;

  @NonNull
  public final CustomTextView tvRamUsage;

  /**
   * Parameters arrive in the same order as the fields are declared. Each is stored unchanged, and
   * since the fields are final they cannot be reassigned later.
   */
  protected DeviceOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBatteryDetails, LinearLayout btnCpuDetails,
      CustomTextView btnGetCamPermission, CustomTextView btnMemoryDetails,
      ChartDotView chartRamUsage, LinearLayout lyBatteryInfo, LinearLayout lyBatteryInfoItems,
      LinearLayout lyCameraInfo, LinearLayout lyCameraSwitch, ConstraintLayout lyChartAxis,
      LinearLayout lyCpuInfo, LinearLayout lyCpuInfoItems, ViewInfoOverviewBinding lyDeviceInfo,
      ViewInfoOverviewBinding lyDisplayInfo, LinearLayout lyFrontCameraInfoItems,
      LinearLayout lyMemoryInfo, LinearLayout lyRearCameraInfoItems,
      LinearLayout lyStorageInfoItems, ViewInfoOverviewBinding lySystemInfo,
      NestedScrollView scrollView, CustomTextView segmentBack, CustomTextView segmentFront,
      CustomTextView tvPercent0, CustomTextView tvPercent100, CustomTextView tvPercent25,
      CustomTextView tvPercent50, CustomTextView tvPercent75, CustomTextView tvRamUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBatteryDetails = btnBatteryDetails;
    this.btnCpuDetails = btnCpuDetails;
    this.btnGetCamPermission = btnGetCamPermission;
    this.btnMemoryDetails = btnMemoryDetails;
    this.chartRamUsage = chartRamUsage;
    this.lyBatteryInfo = lyBatteryInfo;
    this.lyBatteryInfoItems = lyBatteryInfoItems;
    this.lyCameraInfo = lyCameraInfo;
    this.lyCameraSwitch = lyCameraSwitch;
    this.lyChartAxis = lyChartAxis;
    this.lyCpuInfo = lyCpuInfo;
    this.lyCpuInfoItems = lyCpuInfoItems;
    this.lyDeviceInfo = lyDeviceInfo;
    this.lyDisplayInfo = lyDisplayInfo;
    this.lyFrontCameraInfoItems = lyFrontCameraInfoItems;
    this.lyMemoryInfo = lyMemoryInfo;
    this.lyRearCameraInfoItems = lyRearCameraInfoItems;
    this.lyStorageInfoItems = lyStorageInfoItems;
    this.lySystemInfo = lySystemInfo;
    this.scrollView = scrollView;
    this.segmentBack = segmentBack;
    this.segmentFront = segmentFront;
    this.tvPercent0 = tvPercent0;
    this.tvPercent100 = tvPercent100;
    this.tvPercent25 = tvPercent25;
    this.tvPercent50 = tvPercent50;
    this.tvPercent75 = tvPercent75;
    this.tvRamUsage = tvRamUsage;
  }

  @NonNull
  public static DeviceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. Both root and attachToRoot reach the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DeviceOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_overview, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (DeviceOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_overview, null, false, bindingComponent);
  }

  public static DeviceOverviewBinding bind(@NonNull View view) {
    // For a view tree inflated elsewhere. The view should be the root of fragment_device_overview.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceOverviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which layout the view came from, and the result is cast
    // to this type.
    return (DeviceOverviewBinding)bind(bindingComponent, view, R.layout.fragment_device_overview);
  }
}
