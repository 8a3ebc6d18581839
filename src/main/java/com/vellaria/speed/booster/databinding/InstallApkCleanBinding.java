/*
 * Holds references to the checkbox, icons, button row and text of the install-APK clean layout,
 * plus a MainItemListener item. The inflate overloads build it from
 * R.layout.fragment_install_apk_clean, and bind wraps an existing root. The item reaches the
 * layout only through the abstract setItem, so a subclass decides when and how it is bound.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.main.MainFragmentHandlers;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for the fragment_install_apk_clean layout.
 */
public abstract class InstallApkCleanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView imgApkIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final LinearLayout lyDesc;

  @NonNull
  public final LinearLayout lyDialog;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @Bindable
  protected MainFragmentHandlers.MainItemListener mItem;

  /**
   * Positional view arguments are stored once. imgApkIcon and imgIcon share a type, so swapping
   * them at a call site would still compile.
   */
  protected InstallApkCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, ImageView imgApkIcon, ImageView imgIcon, LinearLayout lyButtons,
      LinearLayout lyDesc, LinearLayout lyDialog, CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imgApkIcon = imgApkIcon;
    this.imgIcon = imgIcon;
    this.lyButtons = lyButtons;
    this.lyDesc = lyDesc;
    this.lyDialog = lyDialog;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InstallApkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstallApkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_install_apk_clean, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InstallApkCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstallApkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_install_apk_clean, null, false, bindingComponent);
  }

  public static InstallApkCleanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallApkCleanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_install_apk_clean, or the cast does not hold.
    return (InstallApkCleanBinding)bind(bindingComponent, view, R.layout.fragment_install_apk_clean);
  }

  @Nullable
  public MainFragmentHandlers.MainItemListener getItem() {
    return mItem;
  }

  /**
   * Abstract, so binding the listener into the views is left to a concrete subclass.
   */
  public abstract void setItem(@Nullable MainFragmentHandlers.MainItemListener item);
}
