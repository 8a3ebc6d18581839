/*
 * Wraps the single ImageView, photo, of the item_photo_image layout; there is no bindable
 * variable, so callers load the image into that view directly. The inflate and bind overloads
 * resolve to ViewDataBinding with R.layout.item_photo_image, adding DataBindingUtil's default
 * component when none is given.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class ItemPhotoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photo;

  /**
   * Stores the one view, with imgPhoto becoming photo.
   */
  protected ItemPhotoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = imgPhoto;
  }

  @NonNull
  public static ItemPhotoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null parent, the row receives the parent's layout params
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPhotoImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root view gets no parent layout params.
    return (ItemPhotoImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_image, null, false, component);
  }

  public static ItemPhotoImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_photo_image; the cast expects this binding type for
    // that layout.
    return (ItemPhotoImageBinding)ViewDataBinding.bind(component, view, R.layout.item_photo_image);
  }
}
