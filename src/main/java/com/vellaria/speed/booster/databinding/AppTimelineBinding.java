/*
 * Gives typed access to the app timeline screen layout: a frame container, a back image and a
 * title text. Inflation and binding both go through the library with the activity_app_timeline
 * layout id, and the generated subclass supplies the views that the constructor stores.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * The concrete type comes from the data binding library, so callers reach it through the static
 * factories rather than a constructor.
 */
public abstract class AppTimelineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Parameters are positional, so ivBack lands in backImage and tvTitle in titleText.
   */
  protected AppTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBack, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.backImage = ivBack;
    this.titleText = tvTitle;
  }

  @NonNull
  public static AppTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent means the inflated root gets no layout parameters from a container.
    return (AppTimelineBinding)inflateInternal(inflater, R.layout.activity_app_timeline, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AppTimelineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (AppTimelineBinding)inflateInternal(inflater, R.layout.activity_app_timeline, root, attachToRoot, bindingComponent);
  }

  public static AppTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTimelineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view hierarchy instead of inflating a new one, so the view must come from
    // activity_app_timeline for the cast to hold.
    return (AppTimelineBinding)bind(bindingComponent, view, R.layout.activity_app_timeline);
  }
}
