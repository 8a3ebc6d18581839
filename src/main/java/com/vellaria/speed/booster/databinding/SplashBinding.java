/*
 * Typed binding for the activity_splash layout that exposes five views as final fields and has no
 * bindable variable. Each inflate or bind helper resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_splash. The helpers use DataBindingUtil's default
 * component unless a deprecated overload passes one. A subclass hands over the views in the
 * constructor's parameter order.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvTipDesc;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The five views are stored as given and
   * never reassigned.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSplash, LinearLayout lyTips, SeekBar progressBar, CustomTextView tvAppName,
      CustomTextView tvTipDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSplash = ivSplash;
    this.lyTips = lyTips;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvTipDesc = tvTipDesc;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attach, so the caller must set the returned root as content or add it to a
    // container.
    return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, _bindingComponent);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the view
    // is added to it.
    return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, _bindingComponent);
  }

  public static SplashBinding bind(@NonNull View view) {
    // Uses the default component, matching inflate(inflater), for a view already inflated from
    // activity_splash.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (SplashBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_splash);
  }
}
