/*
 * Gives typed access to the first intro page layout, which holds a splash image, a title and two
 * ad holders, one of them a native ad view. The static factories inflate or bind
 * fragment_intro_item_img1 through the data binding library, and the generated subclass fills the
 * five final fields through the protected constructor.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract, with its concrete implementation generated by the data binding library.
 */
public abstract class IntroItemImg1Binding extends ViewDataBinding {
  /**
   * The outer frame for ads. adLayout is a separate RelativeLayout and nativeAdView is a third
   * view, so all three are independent references.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final NativeViewMulti nativeAdView;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Arguments are positional: lyAdContainer becomes adLayout and nativeView becomes nativeAdView,
   * with no renaming done by the library.
   */
  protected IntroItemImg1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView ivSplash, RelativeLayout lyAdContainer,
      NativeViewMulti nativeView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.splashImage = ivSplash;
    this.adLayout = lyAdContainer;
    this.nativeAdView = nativeView;
    this.titleText = tvTitle;
  }

  @NonNull
  public static IntroItemImg1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the default component set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroItemImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is given, the page root is added to root before being
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroItemImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent leaves the page root without layout parameters from any container.
    return (IntroItemImg1Binding)inflateInternal(inflater, R.layout.fragment_intro_item_img1, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static IntroItemImg1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (IntroItemImg1Binding)inflateInternal(inflater, R.layout.fragment_intro_item_img1, root, attachToRoot, bindingComponent);
  }

  public static IntroItemImg1Binding bind(@NonNull View view) {
    // The view should be the root of fragment_intro_item_img1 for the library to return this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroItemImg1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IntroItemImg1Binding)bind(bindingComponent, view, R.layout.fragment_intro_item_img1);
  }
}
