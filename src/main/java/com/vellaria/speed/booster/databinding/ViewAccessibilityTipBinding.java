/*
 * Gives typed access to the views in view_accessibility_tip: an OK text view, an image, a
 * CardView, a switch and two text views. The references are fixed in the constructor, and no
 * bindable variables are declared. Instances come from the static inflate methods or from bind,
 * all routed through ViewDataBinding with the view_accessibility_tip id.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewAccessibilityTipBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final CardView lyCenter;

  /**
   * Typed as the platform android.widget.Switch, not SwitchCompat, whatever the field name
   * suggests. Code using it must work with the Switch API.
   */
  @NonNull
  public final Switch switchCompat;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvDesc;

  /**
   * Each argument is the already resolved view for its field. _localFieldCount goes to the base
   * class unchanged.
   */
  protected ViewAccessibilityTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnOk, ImageView imgFinger, CardView lyCenter,
      Switch switchCompat, CustomTextView tvAppName, CustomTextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.imgFinger = imgFinger;
    this.lyCenter = lyCenter;
    this.switchCompat = switchCompat;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ViewAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This is the only form here that lets the caller supply both a parent and a binding
    // component.
    return (ViewAccessibilityTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_accessibility_tip, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewAccessibilityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewAccessibilityTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_accessibility_tip, null, false, bindingComponent);
  }

  public static ViewAccessibilityTipBinding bind(@NonNull View view) {
    // Wraps an existing tree whose root was inflated from view_accessibility_tip.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccessibilityTipBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewAccessibilityTipBinding)bind(bindingComponent, view, R.layout.view_accessibility_tip);
  }
}
