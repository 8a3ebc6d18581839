/*
 * Wraps the fragment_intro_item_img3 layout. It exposes an image, a title text view, two container
 * views (adContainer and lyAdContainer) and a NativeViewMulti from the ad view package. The five
 * view references are fixed at construction, and no bindable variables are declared. Callers
 * inflate a fresh tree with one of the static inflate methods or wrap an existing one with bind.
 * Every route passes the fragment_intro_item_img3 id to ViewDataBinding.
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

public abstract class IntroItemImg3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout lyAdContainer;

  /**
   * Typed as NativeViewMulti rather than View, so its own methods are reachable without a cast.
   */
  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final CustomTextView tvTitle;

  protected IntroItemImg3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView ivSplash, RelativeLayout lyAdContainer,
      NativeViewMulti nativeView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.ivSplash = ivSplash;
    this.lyAdContainer = lyAdContainer;
    this.nativeView = nativeView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IntroItemImg3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroItemImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroItemImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A parent with attachToRoot false gives the root the parent's layout params without adding it
    // to that parent.
    return (IntroItemImg3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro_item_img3, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static IntroItemImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (IntroItemImg3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro_item_img3, null, false, bindingComponent);
  }

  public static IntroItemImg3Binding bind(@NonNull View view) {
    // Wraps an already inflated tree whose root came from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroItemImg3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (IntroItemImg3Binding)bind(bindingComponent, view, R.layout.fragment_intro_item_img3);
  }
}
