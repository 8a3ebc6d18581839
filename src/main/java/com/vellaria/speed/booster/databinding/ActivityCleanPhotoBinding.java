/*
 * Abstract binding that exposes the five views of the activity_clean_photo layout as final fields
 * and offers static factories that either wrap a view already inflated from that layout or inflate
 * it. Each public factory ends up in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_clean_photo, passing DataBindingUtil's default binding component when the
 * caller gives none. The fields are filled once through the protected constructor, which a
 * subclass calls.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityCleanPhotoBinding extends ViewDataBinding {

  /**
   * _localFieldCount goes straight to ViewDataBinding; the five views are stored as given, and
   * because the fields are final they can't be replaced after construction.
   */
  protected ActivityCleanPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeViewMulti nativeView, TabLayout tabLayout, Toolbar toolBar, CustomTextView tvTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeView = nativeView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Wraps a view already inflated from activity_clean_photo, using the default component set
   * through DataBindingUtil.
   */
  public static ActivityCleanPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCleanPhotoBinding)bind(component, view, R.layout.activity_clean_photo);
  }

  /**
   * Inflates with no parent and without attaching, going through the component overload down to
   * inflateInternal.
   */
  @NonNull
  public static ActivityCleanPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCleanPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCleanPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityCleanPhotoBinding)inflateInternal(inflater, R.layout.activity_clean_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCleanPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view, and LayoutInflater applies
    // no parent layout params to it.
    return inflate(inflater, null, false, component);
  }
}
