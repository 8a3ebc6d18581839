/*
 * Exposes the views of fragment_setting as typed fields and carries one bindable variable, a
 * SettingHandler.Callback. The views are assigned once in the constructor. The callback is set
 * afterwards with setHandler and read with getHandler, which returns null until then. Instances
 * come from the static inflate methods or from bind, all of which pass the fragment_setting id to
 * ViewDataBinding.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.setting.SettingHandler;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRate;

  /**
   * Typed as SwitchCompat, unlike the LinearLayout rows around it, so its checked state can be
   * read and set directly.
   */
  @NonNull
  public final SwitchCompat btnSwitchNotification;

  @NonNull
  public final LinearLayout btnTerms;

  @NonNull
  public final LinearLayout lySettingNotification;

  @NonNull
  public final LinearLayout lyTempUnit;

  @NonNull
  public final CustomTextView segmentC;

  @NonNull
  public final CustomTextView segmentF;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Bindable property that starts null. This class never assigns it itself.
   */
  @Bindable
  protected SettingHandler.Callback handler;

  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLanguage, LinearLayout btnPrivacy, LinearLayout btnRate,
      SwitchCompat btnSwitchNotification, LinearLayout btnTerms,
      LinearLayout lySettingNotification, LinearLayout lyTempUnit, CustomTextView segmentC,
      CustomTextView segmentF, CustomTextView tvVersion) {
    // Base-class setup runs first, as Java requires, and then each view is stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLanguage = btnLanguage;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.btnSwitchNotification = btnSwitchNotification;
    this.btnTerms = btnTerms;
    this.lySettingNotification = lySettingNotification;
    this.lyTempUnit = lyTempUnit;
    this.segmentC = segmentC;
    this.segmentF = segmentF;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract, so the concrete subclass defines how the callback reaches the bound views.
   */
  public abstract void setHandler(@Nullable SettingHandler.Callback handler);

  @Nullable
  public SettingHandler.Callback getHandler() {
    // Returns the stored callback reference, or null if none has been set.
    return handler;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed to fragment_setting, and the other arguments go straight through.
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, bindingComponent);
  }

  public static SettingBinding bind(@NonNull View view) {
    // Wraps a tree inflated elsewhere. The view is expected to be the root of fragment_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
  }
}
