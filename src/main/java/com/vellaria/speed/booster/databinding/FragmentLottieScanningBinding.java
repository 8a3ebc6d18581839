/*
 * Exposes the views of the fragment_lottie_scanning layout as final fields: three Lottie animation
 * views, a toolbar and two text views. Instances come only from the static bind and inflate
 * factories. These pass the layout id to ViewDataBinding, which chooses the concrete subclass and
 * feeds the located views into the protected constructor. Overloads without a component argument
 * substitute DataBindingUtil's default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentLottieScanningBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieCpu;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final LottieAnimationView lottieSnow;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The views arrive already located and cast. This constructor only records them, so the subclass
   * must pass them in this parameter order.
   */
  protected FragmentLottieScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieCpu, LottieAnimationView lottieScan, LottieAnimationView lottieSnow,
      Toolbar toolBar, CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieCpu = lottieCpu;
    this.lottieScan = lottieScan;
    this.lottieSnow = lottieSnow;
    this.toolBar = toolBar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component, so callers need only the inflated view.
   */
  public static FragmentLottieScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLottieScanningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ((FragmentLottieScanningBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lottie_scanning));
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentLottieScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the root takes its layout params from that parent
   * but is not added to it.
   */
  @NonNull
  public static FragmentLottieScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLottieScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FragmentLottieScanningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lottie_scanning, root, attachToRoot, component));
  }

  /**
   * Same as the four-argument form with a null parent and no attaching.
   */
  @Deprecated
  @NonNull
  public static FragmentLottieScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FragmentLottieScanningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lottie_scanning, null, false, component));
  }
}
