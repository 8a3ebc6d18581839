/*
 * Connects the big-native optimize-finish layout to code. It holds final references to a finish
 * animation and icon, and to two title-and-description pairs, a top and a center variant, each
 * with its own containers. It also holds a toolbar, a gradient bar and an ad container. Callers
 * get an instance through the static inflate and bind methods, which give the layout id to the
 * data binding runtime. The constructor only stores the views it receives.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentOptimizeFinishBigNativeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout finishContainer;

  @NonNull
  public final View gradientBar;

  @NonNull
  public final ImageView iconFinishLeft;

  @NonNull
  public final LottieAnimationView lottieFinish;

  @NonNull
  public final RelativeLayout lyContainer;

  @NonNull
  public final LinearLayout lyFinishTop;

  @NonNull
  public final LinearLayout lyFinishTvsCenter;

  @NonNull
  public final LinearLayout lyFinishTvsTop;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvFinishDescCenter;

  @NonNull
  public final CustomTextView tvFinishDescTop;

  @NonNull
  public final CustomTextView tvFinishTitleCenter;

  @NonNull
  public final CustomTextView tvFinishTitleTop;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final FrameLayout viewFinishBig;

  /**
   * Parameters follow the field order. The four finish text views and the three LinearLayout
   * containers share types, so swapped arguments would compile yet bind the wrong views.
   */
  protected FragmentOptimizeFinishBigNativeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, FrameLayout finishContainer, View gradientBar,
      ImageView iconFinishLeft, LottieAnimationView lottieFinish, RelativeLayout lyContainer,
      LinearLayout lyFinishTop, LinearLayout lyFinishTvsCenter, LinearLayout lyFinishTvsTop,
      Toolbar toolBar, CustomTextView tvFinishDescCenter, CustomTextView tvFinishDescTop,
      CustomTextView tvFinishTitleCenter, CustomTextView tvFinishTitleTop, CustomTextView tvTitle,
      FrameLayout viewFinishBig) {
    // The base class sizes its table of observed local fields from this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.finishContainer = finishContainer;
    this.gradientBar = gradientBar;
    this.iconFinishLeft = iconFinishLeft;
    this.lottieFinish = lottieFinish;
    this.lyContainer = lyContainer;
    this.lyFinishTop = lyFinishTop;
    this.lyFinishTvsCenter = lyFinishTvsCenter;
    this.lyFinishTvsTop = lyFinishTvsTop;
    this.toolBar = toolBar;
    this.tvFinishDescCenter = tvFinishDescCenter;
    this.tvFinishDescTop = tvFinishDescTop;
    this.tvFinishTitleCenter = tvFinishTitleCenter;
    this.tvFinishTitleTop = tvFinishTitleTop;
    this.tvTitle = tvTitle;
    this.viewFinishBig = viewFinishBig;
  }

  @NonNull
  public static FragmentOptimizeFinishBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached. With true, the inflater adds it to root as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptimizeFinishBigNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout params and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptimizeFinishBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching are fixed here, matching the one-argument form but with an
    // explicit component.
    return ViewDataBinding.<FragmentOptimizeFinishBigNativeBinding>inflateInternal(inflater, R.layout.fragment_optimize_finish_big_native, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOptimizeFinishBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or above, passing the finish layout id to inflateInternal.
    return ViewDataBinding.<FragmentOptimizeFinishBigNativeBinding>inflateInternal(inflater, R.layout.fragment_optimize_finish_big_native, root, attachToRoot, component);
  }

  public static FragmentOptimizeFinishBigNativeBinding bind(@NonNull View view) {
    // Binds an existing hierarchy using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptimizeFinishBigNativeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view hierarchy came from the big-native finish layout.
    return (FragmentOptimizeFinishBigNativeBinding)bind(component, view, R.layout.fragment_optimize_finish_big_native);
  }
}
