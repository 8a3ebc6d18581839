/*
 * Backs the dialog_system_cache_warn layout, which has a message text and a confirm button, and
 * carries a bindable CommonDialogHandler that the layout's expressions use. Callers inflate the
 * binding and then pass a handler to setViewModel, whose body is in the concrete subclass. Until a
 * handler is assigned, the viewModel field and getViewModel return null, so bound expressions have
 * no handler to call.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.CommonDialogActions;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class SystemCacheWarnDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView confirmButton;

  @NonNull
  public final CustomTextView message;

  @Bindable
  protected CommonDialogActions.CommonDialogHandler viewModel;

  /**
   * btnOk and tvMsg are stored as confirmButton and message after the super call has recorded the
   * root view.
   */
  protected SystemCacheWarnDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnOk, CustomTextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = btnOk;
    this.message = tvMsg;
  }

  public abstract void setViewModel(@Nullable CommonDialogActions.CommonDialogHandler viewModel);

  @Nullable
  public CommonDialogActions.CommonDialogHandler getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SystemCacheWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemCacheWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_system_cache_warn with an explicit component. The two-argument overload covers
   * the case with no parent and no attach.
   */
  @Deprecated
  @NonNull
  public static SystemCacheWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SystemCacheWarnDialogBinding>inflateInternal(inflater, R.layout.dialog_system_cache_warn, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SystemCacheWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SystemCacheWarnDialogBinding>inflateInternal(inflater, R.layout.dialog_system_cache_warn, null, false, component);
  }

  public static SystemCacheWarnDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemCacheWarnDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SystemCacheWarnDialogBinding)bind(component, view, R.layout.dialog_system_cache_warn);
  }
}
