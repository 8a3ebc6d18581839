/*
 * Gives typed access to twenty views of the fragment_usage_trends layout: an app bar with a
 * collapsing toolbar inside a CoordinatorLayout, a LineChart and a BarChart from the
 * MPAndroidChart library, a Lottie view, a RecyclerView and several frames and text views. Callers
 * obtain an instance through inflate, which builds a new tree, or bind, which wraps an existing
 * one. The short overloads fill in DataBindingUtil's default component and defer to the deprecated
 * overloads, which do the inflating or binding for the layout id. All view fields are final and
 * set once in the constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentUsageTrendsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnDatePick;

  @NonNull
  public final BarChart chartAppUnlock;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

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
  public final FrameLayout lyTitle;

  @NonNull
  public final FrameLayout lyUnlockScreenChart;

  @NonNull
  public final FrameLayout lyUnlockScreenChartBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvScreentime;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvUnlockScreen;

  @NonNull
  public final CustomTextView tvUnlockScreenDate;

  /**
   * Parameters follow the alphabetical order of the field names; several share a type (five
   * FrameLayouts, six CustomTextViews), so a subclass passing them out of that order would compile
   * yet wire the wrong view.
   */
  protected FragmentUsageTrendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView btnDatePick, BarChart chartAppUnlock,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      LineChart lineChartAppUsage, LottieAnimationView lottieLoading, FrameLayout lyChart,
      FrameLayout lyChartBg, LinearLayout lyDetails, FrameLayout lyTitle,
      FrameLayout lyUnlockScreenChart, FrameLayout lyUnlockScreenChartBg, RecyclerView recyclerView,
      CustomTextView tvDate, CustomTextView tvDetails, CustomTextView tvScreentime,
      CustomTextView tvTotal, CustomTextView tvUnlockScreen, CustomTextView tvUnlockScreenDate) {
    // Runs first because Java requires it; the view fields are assigned only after the superclass
    // holds the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDatePick = btnDatePick;
    this.chartAppUnlock = chartAppUnlock;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lineChartAppUsage = lineChartAppUsage;
    this.lottieLoading = lottieLoading;
    this.lyChart = lyChart;
    this.lyChartBg = lyChartBg;
    this.lyDetails = lyDetails;
    this.lyTitle = lyTitle;
    this.lyUnlockScreenChart = lyUnlockScreenChart;
    this.lyUnlockScreenChartBg = lyUnlockScreenChartBg;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvScreentime = tvScreentime;
    this.tvTotal = tvTotal;
    this.tvUnlockScreen = tvUnlockScreen;
    this.tvUnlockScreenDate = tvUnlockScreenDate;
  }

  @NonNull
  public static FragmentUsageTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUsageTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsageTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; in both cases the binding for the
    // layout's root view is returned, cast to this class.
    return (FragmentUsageTrendsBinding)inflateInternal(inflater, R.layout.fragment_usage_trends, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUsageTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUsageTrendsBinding)inflateInternal(inflater, R.layout.fragment_usage_trends, null, false, component);
  }

  public static FragmentUsageTrendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsageTrendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from fragment_usage_trends, because the binding is
    // made for that layout id and then cast to this class.
    return (FragmentUsageTrendsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_usage_trends);
  }
}
