/*
 * Provides the views of fragment_intro_item_img2: a splash image, a title, and an ad area made of
 * a RelativeLayout, a FrameLayout container and a NativeViewMulti. With no bindable variable,
 * callers set the image and title and place ad content into these views themselves. The inflate
 * and bind overloads differ only in whether a parent, an attach flag or an explicit binding
 * component is given. The shorter forms fill in the default component.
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

public abstract class IntroItemImgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final NativeViewMulti nativeAdView;

  @NonNull
  public final CustomTextView title;

  /**
   * lyAdContainer becomes adLayout while adContainer keeps its name. The two ad fields therefore
   * point at different views: adLayout is the RelativeLayout and adContainer is the FrameLayout.
   */
  protected IntroItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView ivSplash, RelativeLayout lyAdContainer,
      NativeViewMulti nativeView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.splashImage = ivSplash;
    this.adLayout = lyAdContainer;
    this.nativeAdView = nativeView;
    this.title = tvTitle;
  }

  @NonNull
  public static IntroItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroItemImgBinding>inflateInternal(inflater, R.layout.fragment_intro_item_img2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntroItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroItemImgBinding>inflateInternal(inflater, R.layout.fragment_intro_item_img2, null, false, component);
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent, which yields null unless a default component was set
   * with DataBindingUtil.setDefaultComponent.
   */
  public static IntroItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (IntroItemImgBinding)bind(component, view, R.layout.fragment_intro_item_img2);
  }
}
