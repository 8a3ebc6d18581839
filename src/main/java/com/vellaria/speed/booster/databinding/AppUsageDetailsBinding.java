/*
 * Exposes the views of activity_app_usage_details as final fields so callers avoid view lookups: a
 * tab row with statistics and timeline buttons, a container frame, back and logo images, a name
 * text and a Lottie loading animation. No bindable variable is declared, so callers fill and
 * animate these views directly. Instances come from inflate, which ends in
 * ViewDataBinding.inflateInternal with this layout id, or from bind on a view already inflated
 * from it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class AppUsageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView statisticsButton;

  @NonNull
  public final CustomTextView timelineButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final CustomTextView name;

  /**
   * The super call records the root view and the local field count. The layout's prefixed ids
   * (btn, iv, lottie, tv) are then stored under plainer public names, while container and
   * tabLayout keep theirs.
   */
  protected AppUsageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnStatistic, CustomTextView btnTimeline, FrameLayout container, ImageView ivBack,
      ImageView ivLogo, LottieAnimationView lottieLoading, LinearLayout tabLayout,
      CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statisticsButton = btnStatistic;
    this.timelineButton = btnTimeline;
    this.container = container;
    this.backImage = ivBack;
    this.logoImage = ivLogo;
    this.loadingAnimation = lottieLoading;
    this.tabLayout = tabLayout;
    this.name = tvName;
  }

  @NonNull
  public static AppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the layout params of the root element are not applied until the caller
   * attaches the returned root view somewhere.
   */
  @NonNull
  public static AppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppUsageDetailsBinding>inflateInternal(inflater, R.layout.activity_app_usage_details, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false for attach, which is the same case as the single-argument
   * inflate. component chooses the binding component and may be null.
   */
  @Deprecated
  @NonNull
  public static AppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppUsageDetailsBinding>inflateInternal(inflater, R.layout.activity_app_usage_details, null, false, component);
  }

  public static AppUsageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppUsageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppUsageDetailsBinding)bind(component, view, R.layout.activity_app_usage_details);
  }
}
