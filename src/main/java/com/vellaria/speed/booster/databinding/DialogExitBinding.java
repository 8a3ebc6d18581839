/*
 * Declares the view fields and the inflate and bind entry points for the exit dialog layout, and
 * leaves setViewModel to a subclass. All inflate overloads end in inflateInternal with
 * R.layout.dialog_exit. The bind overloads attach a binding to an already inflated view tree of
 * that layout. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.CommonUiActions;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for dialog_exit: a message and an OK / Cancel pair whose clicks go to the
 * CommonUiActions.ActionHandler set through setViewModel.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final CustomTextView tvMsg;

  @NonNull
  public final View viewLine;

  /**
   * Null until a handler is set; getViewModel returns it as it is.
   */
  @Bindable
  protected CommonUiActions.ActionHandler mViewModel;

  /**
   * Each view argument is stored unchanged; the concrete binding passes the views it found in the
   * inflated layout.
   */
  protected DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnCancel, CustomTextView btnOk, LinearLayout lyBtn, CustomTextView tvMsg,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.lyBtn = lyBtn;
    this.tvMsg = tvMsg;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable CommonUiActions.ActionHandler viewModel);

  @Nullable
  public CommonUiActions.ActionHandler getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogExitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_exit tree that is already inflated.
    return (DialogExitBinding)ViewDataBinding.bind(component, view, R.layout.dialog_exit);
  }
}
