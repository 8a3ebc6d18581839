/*
 * Binds the photo browser layout: a ViewPager, index and size labels, a clean button and a
 * toolbar, plus a CleanPhotoListener variable named photoGroup. Static inflate and bind produce or
 * wrap the hierarchy. The listener goes through the abstract setPhotoGroup, so a subclass controls
 * how it reaches the views.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment2;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for the fragment_photo_browser layout.
 */
public abstract class PhotoBrowserBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvIndex;

  @NonNull
  public final CustomTextView tvPhotoSize;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as CleanPhotoListener; getPhotoGroup returns it as stored, or null before the first set.
   */
  @Bindable
  protected CleanPhotoDetailFragment2.CleanPhotoListener mPhotoGroup;

  /**
   * Arguments are positional. btnClean, tvIndex and tvPhotoSize share a type, so their order
   * matters at the call site.
   */
  protected PhotoBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnClean, Toolbar toolBar, CustomTextView tvIndex, CustomTextView tvPhotoSize,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.toolBar = toolBar;
    this.tvIndex = tvIndex;
    this.tvPhotoSize = tvPhotoSize;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_browser, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_browser, null, false, bindingComponent);
  }

  public static PhotoBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoBrowserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Requires the root view of fragment_photo_browser.
    return (PhotoBrowserBinding)bind(bindingComponent, view, R.layout.fragment_photo_browser);
  }

  @Nullable
  public CleanPhotoDetailFragment2.CleanPhotoListener getPhotoGroup() {
    return mPhotoGroup;
  }

  /**
   * Abstract; the concrete binding decides how the listener reaches the views.
   */
  public abstract void setPhotoGroup(@Nullable CleanPhotoDetailFragment2.CleanPhotoListener photoGroup);
}
