/*
 * Exposes the views of one item_game_edit layout: two image views and an app name text view. It
 * holds an InstalledAppModel as its bindable variable. The concrete subclass implements
 * setAppModel, and getAppModel reads the stored model back from the protected field. Static bind
 * and inflate factories create instances from the layout id, using DataBindingUtil's default
 * component unless one is given.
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

public abstract class ItemGameEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final CustomTextView tvAppName;

  /**
   * Null until a model is assigned. Because the field is protected, only subclasses and this
   * package can write it.
   */
  @Bindable
  protected InstalledAppModel mAppModel;

  protected ItemGameEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgTag, CustomTextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgTag = imgTag;
    this.tvAppName = tvAppName;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setAppModel(@Nullable InstalledAppModel appModel);

  @Nullable
  public InstalledAppModel getAppModel() {
    return mAppModel;
  }

  /**
   * Wraps a view already inflated from item_game_edit.
   */
  public static ItemGameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameEditBinding bind(@NonNull View view, @Nullable Object component) {
    return ((ItemGameEditBinding) ViewDataBinding.bind(component, view, R.layout.item_game_edit));
  }

  @NonNull
  public static ItemGameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent with attachToRoot false gives the root layout params from that parent
   * without adding it, so the caller adds the view later.
   */
  @NonNull
  public static ItemGameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ((ItemGameEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_edit, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent and no attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static ItemGameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((ItemGameEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_edit, null, false, component));
  }
}
