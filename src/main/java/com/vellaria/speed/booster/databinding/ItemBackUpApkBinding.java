/*
 * Binds one row of the item_back_up_apk layout: an icon image, a tag image, and app name,
 * description and size texts. It also holds a bindable AppBackup as item. A caller inflates a row,
 * then calls setItem for each AppBackup shown. The three-argument inflate with attachToRoot false
 * suits list rows, because RecyclerView attaches item views itself.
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
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ItemBackUpApkBinding extends ViewDataBinding {
  @Bindable
  protected AppBackup item;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final CustomTextView appNameText;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final CustomTextView sizeText;

  /**
   * Both ImageViews and all three CustomTextViews are positional, so order matters. imgIcon goes
   * to icon, imgTag to tag, tvAppName to appNameText, tvDesc to descText and tvSize to sizeText.
   */
  protected ItemBackUpApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgTag, CustomTextView tvAppName, CustomTextView tvDesc,
      CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = imgIcon;
    this.tag = imgTag;
    this.appNameText = tvAppName;
    this.descText = tvDesc;
    this.sizeText = tvSize;
  }

  @Nullable
  public AppBackup getItem() {
    // Returns the current row model, or null before one is assigned.
    return item;
  }

  /**
   * Abstract; a subclass applies the AppBackup to the row's views. Rebinding a reused row means
   * calling this again with the new item.
   */
  public abstract void setItem(@Nullable AppBackup item);

  @NonNull
  public static ItemBackUpApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBackUpApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the parent and false, so the row gets the parent's layout params without
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBackUpApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBackUpApkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_back_up_apk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBackUpApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBackUpApkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_back_up_apk, null, false, component);
  }

  public static ItemBackUpApkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBackUpApkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing row view, for example one already inflated elsewhere, instead of inflating
    // again.
    return (ItemBackUpApkBinding)ViewDataBinding.bind(component, view, R.layout.item_back_up_apk);
  }
}
