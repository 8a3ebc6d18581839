/*
 * Gives typed access to the image, description and title views of the dialog_accessibility_tip
 * layout, and holds a bindable CommonActionCallback as viewModel. Callers inflate or bind the
 * layout through the static factories and then call setViewModel. The short factory overloads
 * supply DataBindingUtil's default component before they reach ViewDataBinding.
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
import com.vellaria.speed.booster.ui.common.AccessibilityTipDialog.CommonActionCallback;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class DialogAccessibilityTipBinding extends ViewDataBinding {
  @Bindable
  protected CommonActionCallback viewModel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  /**
   * Maps the parameters to fields: imgImg becomes image, tvDesc becomes description and tvTitle
   * becomes title.
   */
  protected DialogAccessibilityTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgImg, CustomTextView tvDesc, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = imgImg;
    this.description = tvDesc;
    this.title = tvTitle;
  }

  @Nullable
  public CommonActionCallback getViewModel() {
    // Only returns the field, which is null until something assigns it.
    return viewModel;
  }

  /**
   * Abstract, so a concrete subclass decides how the callback is stored and applied to the layout.
   */
  public abstract void setViewModel(@Nullable CommonActionCallback viewModel);

  @NonNull
  public static DialogAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated tree its layout params; attachToRoot decides whether the
    // tree is also added to root.
    return (DialogAccessibilityTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_accessibility_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must place the
    // returned root view, for example as the dialog's content.
    return (DialogAccessibilityTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_accessibility_tip, null, false, component);
  }

  public static DialogAccessibilityTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccessibilityTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAccessibilityTipBinding)ViewDataBinding.bind(component, view, R.layout.dialog_accessibility_tip);
  }
}
