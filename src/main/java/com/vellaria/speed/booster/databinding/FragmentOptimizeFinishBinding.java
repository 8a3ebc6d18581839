/*
 * Holds typed references to seventeen views of the fragment_optimize_finish layout, among them a
 * Lottie animation view, a RecyclerView, a NativeViewMulti, a Toolbar and four title and
 * description text views. The inflate overloads build a new tree from that layout and the bind
 * overloads wrap an existing one. The short forms pass DataBindingUtil's default component on to
 * the deprecated forms, which call inflateInternal or ViewDataBinding.bind with the layout id.
 * Every field is final and set only by the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentOptimizeFinishBinding extends ViewDataBinding {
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
  public final NativeViewMulti nativeView;

  @NonNull
  public final RecyclerView sucRecyclerView;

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
   * Parameters arrive in the alphabetical order of the field names, and a subclass must pass views
   * in that order; swapping two views of the same type, such as two of the CustomTextViews or two
   * of the LinearLayouts, still compiles but binds the wrong view.
   */
  protected FragmentOptimizeFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout finishContainer, View gradientBar, ImageView iconFinishLeft,
      LottieAnimationView lottieFinish, RelativeLayout lyContainer, LinearLayout lyFinishTop,
      LinearLayout lyFinishTvsCenter, LinearLayout lyFinishTvsTop, NativeViewMulti nativeView,
      RecyclerView sucRecyclerView, Toolbar toolBar, CustomTextView tvFinishDescCenter,
      CustomTextView tvFinishDescTop, CustomTextView tvFinishTitleCenter,
      CustomTextView tvFinishTitleTop, CustomTextView tvTitle, FrameLayout viewFinishBig) {
    // The superclass must be set up with the root and observed-field count before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.finishContainer = finishContainer;
    this.gradientBar = gradientBar;
    this.iconFinishLeft = iconFinishLeft;
    this.lottieFinish = lottieFinish;
    this.lyContainer = lyContainer;
    this.lyFinishTop = lyFinishTop;
    this.lyFinishTvsCenter = lyFinishTvsCenter;
    this.lyFinishTvsTop = lyFinishTvsTop;
    this.nativeView = nativeView;
    this.sucRecyclerView = sucRecyclerView;
    this.toolBar = toolBar;
    this.tvFinishDescCenter = tvFinishDescCenter;
    this.tvFinishDescTop = tvFinishDescTop;
    this.tvFinishTitleCenter = tvFinishTitleCenter;
    this.tvFinishTitleTop = tvFinishTitleTop;
    this.tvTitle = tvTitle;
    this.viewFinishBig = viewFinishBig;
  }

  @NonNull
  public static FragmentOptimizeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptimizeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptimizeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; either way the returned binding is
    // the one for the layout's root view, cast to this class.
    return (FragmentOptimizeFinishBinding)inflateInternal(inflater, R.layout.fragment_optimize_finish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOptimizeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentOptimizeFinishBinding)inflateInternal(inflater, R.layout.fragment_optimize_finish, null, false, component);
  }

  public static FragmentOptimizeFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptimizeFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from fragment_optimize_finish, since the binding
    // is made for that layout id and then cast to this class.
    return (FragmentOptimizeFinishBinding)ViewDataBinding.bind(component, view, R.layout.fragment_optimize_finish);
  }
}
