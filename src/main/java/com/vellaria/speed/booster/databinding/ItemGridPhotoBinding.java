/*
 * Abstract binding for the item_grid_photo layout, exposing the ImageView btnSelected and the
 * RatioImageView imgPhoto and holding one bindable MediaInfoModel variable. Each factory passes
 * that layout id, and the default component when none is given, to the ViewDataBinding helpers. A
 * concrete subclass supplies the views and implements setMediaInfo, and getMediaInfo returns
 * whatever sits in the mediaInfo field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.view.RatioImageView;

public abstract class ItemGridPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSelected;

  @NonNull
  public final RatioImageView imgPhoto;

  @Bindable
  protected MediaInfoModel mediaInfo;

  protected ItemGridPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSelected, RatioImageView imgPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelected = btnSelected;
    // Both view fields are final and set only here, from the views the subclass mapped.
    this.imgPhoto = imgPhoto;
  }

  public static ItemGridPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding that the helper finds for this view and layout id to this type.
    return (ItemGridPhotoBinding)bind(component, view, R.layout.item_grid_photo);
  }

  @NonNull
  public static ItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the root is added to the given parent, and the binding, not the
    // parent, is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGridPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemGridPhotoBinding)inflateInternal(inflater, R.layout.item_grid_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must place the returned root in a hierarchy itself.
    return (ItemGridPhotoBinding)inflateInternal(inflater, R.layout.item_grid_photo, null, false, component);
  }

  /**
   * Abstract so that the generated subclass can store the value and schedule its own rebinding.
   */
  public abstract void setMediaInfo(@Nullable MediaInfoModel mediaInfo);

  @Nullable
  public MediaInfoModel getMediaInfo() {
    return mediaInfo;
  }
}
