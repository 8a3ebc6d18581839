/*
 * Holds typed references to the views of the clean-scanning fragment layout: four DashProgressView
 * bars, a LottieAnimationView, a Toolbar, a FrameLayout and eight CustomTextViews. It also offers
 * static factories that produce the binding. inflate creates R.layout.fragment_clean_scanning
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. The
 * overloads without a component forward DataBindingUtil's default one, and the data binding
 * library supplies the concrete subclass that calls the protected constructor.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.DashProgressView;

public abstract class FragmentCleanScanningBinding extends ViewDataBinding {
  @NonNull
  public final DashProgressView adCacheBar;

  @NonNull
  public final DashProgressView cacheJunkBar;

  @NonNull
  public final FrameLayout frm;

  @NonNull
  public final LottieAnimationView lottieCleanScan;

  @NonNull
  public final DashProgressView residualBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvAdCacheProgress;

  @NonNull
  public final CustomTextView tvCacheJunkProgress;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvResidualProgress;

  @NonNull
  public final CustomTextView tvSize;

  @NonNull
  public final CustomTextView tvSizeUnit;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUselessApkProgress;

  @NonNull
  public final DashProgressView uselessApkBar;

  /**
   * Parameters arrive in alphabetical order and are stored into the same-named fields. Eight are
   * CustomTextView and four are DashProgressView, so a subclass that passes two of one type in
   * swapped order still compiles and binds the wrong view.
   */
  protected FragmentCleanScanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashProgressView adCacheBar, DashProgressView cacheJunkBar,
      FrameLayout frm, LottieAnimationView lottieCleanScan, DashProgressView residualBar,
      Toolbar toolBar, CustomTextView tvAdCacheProgress, CustomTextView tvCacheJunkProgress,
      CustomTextView tvDesc, CustomTextView tvResidualProgress, CustomTextView tvSize,
      CustomTextView tvSizeUnit, CustomTextView tvTitle, CustomTextView tvUselessApkProgress,
      DashProgressView uselessApkBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCacheBar = adCacheBar;
    this.cacheJunkBar = cacheJunkBar;
    this.frm = frm;
    this.lottieCleanScan = lottieCleanScan;
    this.residualBar = residualBar;
    this.toolBar = toolBar;
    this.tvAdCacheProgress = tvAdCacheProgress;
    this.tvCacheJunkProgress = tvCacheJunkProgress;
    this.tvDesc = tvDesc;
    this.tvResidualProgress = tvResidualProgress;
    this.tvSize = tvSize;
    this.tvSizeUnit = tvSizeUnit;
    this.tvTitle = tvTitle;
    this.tvUselessApkProgress = tvUselessApkProgress;
    this.uselessApkBar = uselessApkBar;
  }

  @NonNull
  public static FragmentCleanScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true. A non-null parent still
    // supplies layout params either way.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clean_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clean_scanning, null, false, component);
  }

  public static FragmentCleanScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCleanScanningBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding made for fragment_clean_scanning, and the cast assumes
    // view is the root of that layout.
    return (FragmentCleanScanningBinding)bind(component, view, R.layout.fragment_clean_scanning);
  }
}
