/*
 * Exposes the views of the splash fragment layout as final fields: a logo, a logo-and-description
 * block, a tips block with its description text, a title, a next button and a SeekBar held in
 * progressBar. It also provides static factories for that layout. Factories without a component
 * argument look up DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads call ViewDataBinding.bind or inflateInternal with the fragment_splash layout id and
 * cast the result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout lyLogoDesc;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final CustomTextView tvTipDesc;

  @NonNull
  public final CustomTextView tvTitle;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnNext, ImageView ivLogo, ConstraintLayout lyLogoDesc, LinearLayout lyTips,
      SeekBar progressBar, CustomTextView tvTipDesc, CustomTextView tvTitle) {
    // The base class receives the component, root and observed-field count first; the seven view
    // references are then fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.lyLogoDesc = lyLogoDesc;
    this.lyTips = lyTips;
    this.progressBar = progressBar;
    this.tvTipDesc = tvTipDesc;
    this.tvTitle = tvTitle;
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an already inflated fragment_splash hierarchy; the cast assumes the
    // binding found for that layout extends this class.
    return (FragmentSplashBinding)ViewDataBinding.bind(component, view, R.layout.fragment_splash);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only provides layout parameters, and the returned
    // binding's root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form with a null parent and no attachment, so the caller is
    // responsible for placing the root view.
    return (FragmentSplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }
}
