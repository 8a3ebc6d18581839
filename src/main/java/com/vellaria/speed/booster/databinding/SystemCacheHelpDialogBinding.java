/*
 * Binds the system cache help dialog layout to a dialog handler variable. The layout has two
 * action texts and four information texts for message, name, package and size. Callers store the
 * handler through setDialogHandler, which the generated subclass implements and uses for binding.
 * Every factory resolves to the library's inflateInternal or bind with dialog_system_cache_help.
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

/**
 * The concrete subclass comes from the data binding library, which implements setDialogHandler and
 * fills the six view fields.
 */
public abstract class SystemCacheHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final CustomTextView okButton;

  @NonNull
  public final CustomTextView messageText;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView packageText;

  @NonNull
  public final CustomTextView sizeText;

  /**
   * Bindable so the library assigns it a property id. It stays null until setDialogHandler stores
   * a handler.
   */
  @Bindable
  protected CommonDialogActions.CommonDialogHandler dialogHandler;

  /**
   * Six CustomTextView parameters are matched by position, so swapping any two still compiles but
   * points a field at the wrong view.
   */
  protected SystemCacheHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnCancel, CustomTextView btnOk, CustomTextView tvMsg, CustomTextView tvName,
      CustomTextView tvPackage, CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.messageText = tvMsg;
    this.nameText = tvName;
    this.packageText = tvPackage;
    this.sizeText = tvSize;
  }

  /**
   * Implemented by the generated subclass, which stores the handler and schedules a rebind.
   * Passing null is allowed.
   */
  public abstract void setDialogHandler(
      @Nullable CommonDialogActions.CommonDialogHandler dialogHandler);

  @Nullable
  public CommonDialogActions.CommonDialogHandler getDialogHandler() {
    return dialogHandler;
  }

  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves the binding component from DataBindingUtil.getDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Dialogs often pass a null root with attachToRoot false, which yields a detached view for the
    // dialog to host.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemCacheHelpDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the dialog root gets no layout parameters from a container.
    return (SystemCacheHelpDialogBinding)inflateInternal(inflater, R.layout.dialog_system_cache_help, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SystemCacheHelpDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SystemCacheHelpDialogBinding)inflateInternal(inflater, R.layout.dialog_system_cache_help, root, attachToRoot, bindingComponent);
  }

  public static SystemCacheHelpDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_system_cache_help root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemCacheHelpDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the library returns this binding type for the dialog_system_cache_help
    // layout id.
    return (SystemCacheHelpDialogBinding)bind(bindingComponent, view, R.layout.dialog_system_cache_help);
  }
}
