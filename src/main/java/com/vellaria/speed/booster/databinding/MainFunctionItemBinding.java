/*
 * Typed binding for the item_main_function layout, holding its icon ImageView and title
 * CustomTextView plus one bindable FuncModel. The static helpers choose the binding component,
 * which is DataBindingUtil's default unless a deprecated overload is given one. They let
 * ViewDataBinding inflate or bind item_main_function and cast the result to this type. Subclasses
 * provide the views and the setFuncModel body.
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
import com.vellaria.speed.booster.model.FuncModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class MainFunctionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Null until setFuncModel stores a model; getFuncModel reads it back.
   */
  @Bindable
  protected FuncModel funcModel;

  /**
   * The views are stored as given and never reassigned, since the fields are final.
   */
  protected MainFunctionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
  }

  public abstract void setFuncModel(@Nullable FuncModel funcModel);

  @Nullable
  public FuncModel getFuncModel() {
    return funcModel;
  }

  @NonNull
  public static MainFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (MainFunctionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_function, null, false, _bindingComponent);
  }

  @NonNull
  public static MainFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root, when given, supplies layout parameters; the view joins it only if attachToRoot is
    // true.
    return (MainFunctionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_function, root, attachToRoot, _bindingComponent);
  }

  public static MainFunctionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFunctionItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view must be the root of an item_main_function layout for the cast to this type to
    // succeed.
    return (MainFunctionItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_main_function);
  }
}
