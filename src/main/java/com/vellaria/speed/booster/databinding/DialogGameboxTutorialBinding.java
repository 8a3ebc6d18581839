/*
 * Declares the typed view handles for the gamebox tutorial dialog layout and the static entry
 * points that create them. The inflate overloads either inflate R.layout.dialog_gamebox_tutorial
 * through ViewDataBinding.inflateInternal or forward with DataBindingUtil's default component. The
 * bind overloads wrap a view already inflated from that layout. In each case the data binding
 * library supplies the concrete subclass, whose constructor fills the final fields once.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class DialogGameboxTutorialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final AppCompatCheckBox btnShortcut;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final LinearLayout lyStep1;

  @NonNull
  public final LinearLayout lyStep2;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Each parameter is stored in the field of the same name, so a subclass must pass views in this
   * exact order. The three LinearLayout parameters can be swapped without a compile error.
   */
  protected DialogGameboxTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnNext, AppCompatCheckBox btnShortcut, TextView btnStart, LinearLayout lyStep1,
      LinearLayout lyStep2, ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnShortcut = btnShortcut;
    this.btnStart = btnStart;
    this.lyStep1 = lyStep1;
    this.lyStep2 = lyStep2;
    this.viewAnimator = viewAnimator;
  }

  @NonNull
  public static DialogGameboxTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameboxTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gamebox_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGameboxTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameboxTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left unattached and its layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gamebox_tutorial, null, false, component);
  }

  public static DialogGameboxTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameboxTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameboxTutorialBinding)bind(component, view, R.layout.dialog_gamebox_tutorial);
  }
}
