/*
 * Connects the usage-statistics layout to code. It holds final references to a date picker button
 * and date label, a bar chart and a line chart from the MPAndroidChart library, and a loading
 * animation. It also holds a guide bubble with a finger image, an app list, and total,
 * screen-time, tip and detail text. Callers get an instance through the static inflate and bind
 * methods, which pass the layout id to the data binding runtime. The constructor only stores the
 * views it receives.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentUsageStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDatePick;

  @NonNull
  public final ImageView bubbleGuideFinger;

  @NonNull
  public final BarChart chartAppUsage;

  @NonNull
  public final LineChart lineChartAppUsage;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final FrameLayout lyChart;

  @NonNull
  public final FrameLayout lyChartBg;

  @NonNull
  public final LinearLayout lyDetails;

  @NonNull
  public final ConstraintLayout lyGuideBubble;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvScreentime;

  @NonNull
  public final CustomTextView tvTip;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Parameters follow the field order, with runs of ImageView, FrameLayout and CustomTextView
   * arguments, so a swap still compiles but binds the wrong view.
   */
  protected FragmentUsageStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDatePick, ImageView bubbleGuideFinger,
      BarChart chartAppUsage, LineChart lineChartAppUsage, LottieAnimationView lottieLoading,
      FrameLayout lyChart, FrameLayout lyChartBg, LinearLayout lyDetails,
      ConstraintLayout lyGuideBubble, RecyclerView recyclerView, CustomTextView tvDate,
      CustomTextView tvDetails, CustomTextView tvScreentime, CustomTextView tvTip,
      CustomTextView tvTotal) {
    // The base class sizes its table of observed local fields from this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDatePick = btnDatePick;
    this.bubbleGuideFinger = bubbleGuideFinger;
    this.chartAppUsage = chartAppUsage;
    this.lineChartAppUsage = lineChartAppUsage;
    this.lottieLoading = lottieLoading;
    this.lyChart = lyChart;
    this.lyChartBg = lyChartBg;
    this.lyDetails = lyDetails;
    this.lyGuideBubble = lyGuideBubble;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvScreentime = tvScreentime;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentUsageStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the view comes back detached.
    // With true, it is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUsageStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout params and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsageStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUsageStatisticsBinding>inflateInternal(inflater, R.layout.fragment_usage_statistics, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUsageStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or above, passing the usage-statistics layout id to
    // inflateInternal.
    return ViewDataBinding.<FragmentUsageStatisticsBinding>inflateInternal(inflater, R.layout.fragment_usage_statistics, root, attachToRoot, component);
  }

  public static FragmentUsageStatisticsBinding bind(@NonNull View view) {
    // Binds an existing hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsageStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy came from the usage-statistics layout.
    return (FragmentUsageStatisticsBinding)bind(component, view, R.layout.fragment_usage_statistics);
  }
}
