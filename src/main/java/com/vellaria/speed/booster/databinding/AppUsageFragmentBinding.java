/*
 * Exposes typed, final references to the views of the fragment_app_usage layout: two tab buttons,
 * a content frame, a loading animation and their containers. Callers reach these views without
 * looking them up by id. Every static inflate and bind method ends in ViewDataBinding, which
 * inflates or maps the layout and builds a concrete subclass. That subclass calls the protected
 * constructor, which only stores each view. The overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent().
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class AppUsageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnStatistic;

  @NonNull
  public final CustomTextView btnTrends;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Only subclasses call this, passing views already located in the layout. Each argument is
   * stored as is in the matching final field, so the subclass must pass them in exactly this
   * parameter order.
   */
  protected AppUsageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnStatistic, CustomTextView btnTrends, FrameLayout container,
      LottieAnimationView lottieLoading, ConstraintLayout lyContainer, LinearLayout lyLoading,
      LinearLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatistic = btnStatistic;
    this.btnTrends = btnTrends;
    this.container = container;
    this.lottieLoading = lottieLoading;
    this.lyContainer = lyContainer;
    this.lyLoading = lyLoading;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static AppUsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the layout is inflated with no parent ViewGroup
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the parent supply layout params without
    // adding the inflated view to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_usage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_usage, null, false, component);
  }

  public static AppUsageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppUsageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for the fragment_app_usage
    // layout id it is given, so the view passed in should be that layout's root.
    return (AppUsageFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_app_usage);
  }
}
