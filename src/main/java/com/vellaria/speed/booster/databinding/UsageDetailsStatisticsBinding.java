/*
 * Abstract binding for the fragment_usage_details_statistics layout, exposing forty-two final,
 * non-null view references. These include two BarChart views and a PieChart from MPAndroidChart,
 * image buttons and icons, frame and linear containers, a native ad view, many CustomTextViews and
 * several plain Views. All factory overloads pass that one layout id to ViewDataBinding.bind or
 * inflateInternal and use DataBindingUtil's default component unless one is supplied. No bindable
 * variables are declared, so callers obtain the binding and then fill each chart and text view
 * directly.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class UsageDetailsStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnDatePick;

  @NonNull
  public final ImageView btnUnlockScreenDatePick;

  @NonNull
  public final ImageView btnUsageDetailDatePick;

  /**
   * This class sets no chart data, axes or styling; whoever holds the binding configures the
   * BarChart and PieChart instances.
   */
  @NonNull
  public final BarChart chartAppUnlock;

  @NonNull
  public final BarChart chartAppUsageDetails;

  @NonNull
  public final PieChart chartPie;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final FrameLayout lyChart;

  @NonNull
  public final FrameLayout lyChartBg;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout lyUnlockScreenChart;

  @NonNull
  public final FrameLayout lyUnlockScreenChartBg;

  @NonNull
  public final LinearLayout lyViewToday;

  /**
   * Like adContainer and lyAdContainer, this is exposed only as a view reference; this class loads
   * nothing into it.
   */
  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final CustomTextView tvAppUsageTitle;

  @NonNull
  public final CustomTextView tvAppUsageValue;

  @NonNull
  public final CustomTextView tvContinuousUseValue;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvInstallationDateValue;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvTimeChange;

  /**
   * tvTop1 to tvTop4 and viewDot1 to viewDot4 are separate fields, not arrays, so code that pairs
   * a label with its dot by number must match the suffixes by hand.
   */
  @NonNull
  public final CustomTextView tvTop1;

  @NonNull
  public final CustomTextView tvTop2;

  @NonNull
  public final CustomTextView tvTop3;

  @NonNull
  public final CustomTextView tvTop4;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnlockScreen;

  @NonNull
  public final CustomTextView tvUnlockScreenDate;

  @NonNull
  public final CustomTextView tvUsageAverageValue;

  @NonNull
  public final CustomTextView tvUsageDate;

  @NonNull
  public final CustomTextView tvUsageDetail;

  @NonNull
  public final CustomTextView tvUsageMaximumValue;

  @NonNull
  public final CustomTextView tvViewsTitle;

  @NonNull
  public final CustomTextView tvViewsValue;

  /**
   * The dots are typed as plain View, so only generic View properties such as background or
   * visibility are available without a cast.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  @NonNull
  public final View viewDot3;

  @NonNull
  public final View viewDot4;

  @NonNull
  public final View viewGradient;

  /**
   * Parameters follow field-name order, and the subclass must pass views in exactly this order.
   * Many neighbours share a type, such as the long run of CustomTextView parameters, so a swap
   * would still compile yet bind the wrong view.
   */
  protected UsageDetailsStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, ImageView btnDatePick,
      ImageView btnUnlockScreenDatePick, ImageView btnUsageDetailDatePick,
      BarChart chartAppUnlock, BarChart chartAppUsageDetails, PieChart chartPie, ImageView ivArrow,
      ImageView ivLogo, RelativeLayout lyAdContainer, FrameLayout lyChart, FrameLayout lyChartBg,
      LinearLayout lyContent, FrameLayout lyUnlockScreenChart, FrameLayout lyUnlockScreenChartBg,
      LinearLayout lyViewToday, NativeViewMulti nativeView, CustomTextView tvAppUsageTitle,
      CustomTextView tvAppUsageValue, CustomTextView tvContinuousUseValue, CustomTextView tvDetails,
      CustomTextView tvInstallationDateValue, CustomTextView tvName, CustomTextView tvTimeChange,
      CustomTextView tvTop1, CustomTextView tvTop2, CustomTextView tvTop3, CustomTextView tvTop4,
      CustomTextView tvTotal, CustomTextView tvUnlockScreen, CustomTextView tvUnlockScreenDate,
      CustomTextView tvUsageAverageValue, CustomTextView tvUsageDate, CustomTextView tvUsageDetail,
      CustomTextView tvUsageMaximumValue, CustomTextView tvViewsTitle, CustomTextView tvViewsValue,
      View viewDot1, View viewDot2, View viewDot3, View viewDot4, View viewGradient) {
    // The super call must precede the assignments; every field after it is final and set only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnDatePick = btnDatePick;
    this.btnUnlockScreenDatePick = btnUnlockScreenDatePick;
    this.btnUsageDetailDatePick = btnUsageDetailDatePick;
    this.chartAppUnlock = chartAppUnlock;
    this.chartAppUsageDetails = chartAppUsageDetails;
    this.chartPie = chartPie;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.lyAdContainer = lyAdContainer;
    this.lyChart = lyChart;
    this.lyChartBg = lyChartBg;
    this.lyContent = lyContent;
    this.lyUnlockScreenChart = lyUnlockScreenChart;
    this.lyUnlockScreenChartBg = lyUnlockScreenChartBg;
    this.lyViewToday = lyViewToday;
    this.nativeView = nativeView;
    this.tvAppUsageTitle = tvAppUsageTitle;
    this.tvAppUsageValue = tvAppUsageValue;
    this.tvContinuousUseValue = tvContinuousUseValue;
    this.tvDetails = tvDetails;
    this.tvInstallationDateValue = tvInstallationDateValue;
    this.tvName = tvName;
    this.tvTimeChange = tvTimeChange;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
    this.tvTop3 = tvTop3;
    this.tvTop4 = tvTop4;
    this.tvTotal = tvTotal;
    this.tvUnlockScreen = tvUnlockScreen;
    this.tvUnlockScreenDate = tvUnlockScreenDate;
    this.tvUsageAverageValue = tvUsageAverageValue;
    this.tvUsageDate = tvUsageDate;
    this.tvUsageDetail = tvUsageDetail;
    this.tvUsageMaximumValue = tvUsageMaximumValue;
    this.tvViewsTitle = tvViewsTitle;
    this.tvViewsValue = tvViewsValue;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
    this.viewDot3 = viewDot3;
    this.viewDot4 = viewDot4;
    this.viewGradient = viewGradient;
  }

  public static UsageDetailsStatisticsBinding bind(@NonNull View view) {
    // Shorthand for the explicit-component overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsageDetailsStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root inflated from
    // fragment_usage_details_statistics.
    return (UsageDetailsStatisticsBinding)bind(component, view, R.layout.fragment_usage_details_statistics);
  }

  @NonNull
  public static UsageDetailsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsageDetailsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root, while the method still returns the
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsageDetailsStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Explicit-component form that all the non-deprecated inflate overloads reach.
    return (UsageDetailsStatisticsBinding)inflateInternal(inflater, R.layout.fragment_usage_details_statistics, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UsageDetailsStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, no parent layout params are applied and the root is left for
    // the caller to attach.
    return (UsageDetailsStatisticsBinding)inflateInternal(inflater, R.layout.fragment_usage_details_statistics, null, false, component);
  }
}
