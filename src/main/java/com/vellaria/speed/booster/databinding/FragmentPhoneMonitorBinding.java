/*
 * Exposes the 33 views of the phone monitor fragment layout as final typed fields and offers
 * static factories that produce the binding. The views include an MPAndroidChart BarChart, two
 * ColorProgressView bars, layout containers, an ImageView and fifteen CustomTextViews. The
 * protected constructor assigns each field once, called from a subclass the data binding library
 * picks when inflateInternal or bind runs for R.layout.fragment_phone_monitor. Overloads without a
 * component forward DataBindingUtil's default component, so every path ends at the same layout id.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ColorProgressView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentPhoneMonitorBinding extends ViewDataBinding {
  /**
   * Six of the btn-prefixed fields are LinearLayout containers and three are CustomTextView, so
   * the prefix alone does not tell a field's view type.
   */
  @NonNull
  public final LinearLayout btnAppmanager;

  @NonNull
  public final CustomTextView btnBatDetail;

  @NonNull
  public final LinearLayout btnBigFiles;

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final LinearLayout btnGame;

  @NonNull
  public final LinearLayout btnNetwork;

  @NonNull
  public final LinearLayout btnPhotoCleaner;

  @NonNull
  public final LinearLayout btnRunningApp;

  @NonNull
  public final CustomTextView btnUsagePermission;

  /**
   * MPAndroidChart bar chart view. Only the view reference is held here; this class sets no chart
   * data.
   */
  @NonNull
  public final BarChart chartAppUsage;

  @NonNull
  public final ImageView ivUsage;

  @NonNull
  public final ConstraintLayout lyAppUsage;

  @NonNull
  public final LinearLayout lyBattery;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final FrameLayout lyChart;

  @NonNull
  public final LinearLayout lyClean;

  @NonNull
  public final LinearLayout lyNoUsage;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final LinearLayout lyUsageDetails;

  /**
   * Both progress handles share the ColorProgressView type, so the compiler cannot check the order
   * they are passed in.
   */
  @NonNull
  public final ColorProgressView progressBat;

  @NonNull
  public final ColorProgressView progressStorage;

  @NonNull
  public final CustomTextView tvAppNum;

  @NonNull
  public final CustomTextView tvBatRemain;

  @NonNull
  public final CustomTextView tvBatRemainTitle;

  @NonNull
  public final CustomTextView tvBatTemp;

  @NonNull
  public final CustomTextView tvBatUsage;

  @NonNull
  public final CustomTextView tvBattery;

  @NonNull
  public final CustomTextView tvJunkFound;

  @NonNull
  public final CustomTextView tvJunks;

  @NonNull
  public final CustomTextView tvScreenTime;

  @NonNull
  public final CustomTextView tvStoragePercent;

  @NonNull
  public final CustomTextView tvStorageUsage;

  @NonNull
  public final CustomTextView tvUsageTotalTime;

  /**
   * Thirty-three views arrive in alphabetical order, and each is assigned to the field of the same
   * name. There are fifteen CustomTextView and twelve LinearLayout parameters, so a subclass that
   * swaps two of the same type still compiles but points a field at the wrong view. Argument order
   * must match this list exactly.
   */
  protected FragmentPhoneMonitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnAppmanager, CustomTextView btnBatDetail,
      LinearLayout btnBigFiles, CustomTextView btnClean, LinearLayout btnGame,
      LinearLayout btnNetwork, LinearLayout btnPhotoCleaner, LinearLayout btnRunningApp,
      CustomTextView btnUsagePermission, BarChart chartAppUsage, ImageView ivUsage,
      ConstraintLayout lyAppUsage, LinearLayout lyBattery, LinearLayout lyBottom,
      FrameLayout lyChart, LinearLayout lyClean, LinearLayout lyNoUsage, LinearLayout lyTop,
      LinearLayout lyUsageDetails, ColorProgressView progressBat,
      ColorProgressView progressStorage, CustomTextView tvAppNum, CustomTextView tvBatRemain,
      CustomTextView tvBatRemainTitle, CustomTextView tvBatTemp, CustomTextView tvBatUsage,
      CustomTextView tvBattery, CustomTextView tvJunkFound, CustomTextView tvJunks,
      CustomTextView tvScreenTime, CustomTextView tvStoragePercent, CustomTextView tvStorageUsage,
      CustomTextView tvUsageTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppmanager = btnAppmanager;
    this.btnBatDetail = btnBatDetail;
    this.btnBigFiles = btnBigFiles;
    this.btnClean = btnClean;
    this.btnGame = btnGame;
    this.btnNetwork = btnNetwork;
    this.btnPhotoCleaner = btnPhotoCleaner;
    this.btnRunningApp = btnRunningApp;
    this.btnUsagePermission = btnUsagePermission;
    this.chartAppUsage = chartAppUsage;
    this.ivUsage = ivUsage;
    this.lyAppUsage = lyAppUsage;
    this.lyBattery = lyBattery;
    this.lyBottom = lyBottom;
    this.lyChart = lyChart;
    this.lyClean = lyClean;
    this.lyNoUsage = lyNoUsage;
    this.lyTop = lyTop;
    this.lyUsageDetails = lyUsageDetails;
    this.progressBat = progressBat;
    this.progressStorage = progressStorage;
    this.tvAppNum = tvAppNum;
    this.tvBatRemain = tvBatRemain;
    this.tvBatRemainTitle = tvBatRemainTitle;
    this.tvBatTemp = tvBatTemp;
    this.tvBatUsage = tvBatUsage;
    this.tvBattery = tvBattery;
    this.tvJunkFound = tvJunkFound;
    this.tvJunks = tvJunks;
    this.tvScreenTime = tvScreenTime;
    this.tvStoragePercent = tvStoragePercent;
    this.tvStorageUsage = tvStorageUsage;
    this.tvUsageTotalTime = tvUsageTotalTime;
  }

  @NonNull
  public static FragmentPhoneMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the data binding library creates for this layout id,
    // typed by the declared return type. attachToRoot decides whether the inflated root is added
    // to the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_monitor, null, false, component);
  }

  public static FragmentPhoneMonitorBinding bind(@NonNull View view) {
    // Uses whatever default component was set through DataBindingUtil, which can be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for fragment_phone_monitor, and the
    // cast relies on view being that layout's root.
    return (FragmentPhoneMonitorBinding)bind(component, view, R.layout.fragment_phone_monitor);
  }
}
