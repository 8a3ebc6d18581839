/*
 * Binds one list row made of an icon, a tag image and three text views from the item_installed_apk
 * layout, and carries a bindable InstalledAppModel in mItem. Instances come from inflate, which
 * builds a new row, or bind, which wraps an existing one; the short overloads supply
 * DataBindingUtil's default component to the deprecated ones. Writing the model is left to a
 * subclass through the abstract setItem, while getItem only reads the field.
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
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ItemInstalledApkBinding extends ViewDataBinding {
  @Bindable
  protected InstalledAppModel mItem;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final CustomTextView tvAppDate;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvSize;

  /**
   * Parameters follow the alphabetical order of the field names; the two ImageViews and the three
   * CustomTextViews each share a type, so their order must be kept by hand.
   */
  protected ItemInstalledApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgTag, CustomTextView tvAppDate, CustomTextView tvAppName,
      CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgTag = imgTag;
    this.tvAppDate = tvAppDate;
    this.tvAppName = tvAppName;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ItemInstalledApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInstalledApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInstalledApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root; either way the binding for its root view
    // is returned, cast to this class.
    return (ItemInstalledApkBinding)inflateInternal(inflater, R.layout.item_installed_apk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemInstalledApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemInstalledApkBinding)inflateInternal(inflater, R.layout.item_installed_apk, null, false, component);
  }

  public static ItemInstalledApkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInstalledApkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from item_installed_apk, since the binding is made
    // for that layout id and then cast to this class.
    return (ItemInstalledApkBinding)ViewDataBinding.bind(component, view, R.layout.item_installed_apk);
  }

  @Nullable
  public InstalledAppModel getItem() {
    // Returns null until something assigns mItem.
    return mItem;
  }

  public abstract void setItem(@Nullable InstalledAppModel item);
}
