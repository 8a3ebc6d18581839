/*
 * Gives typed access to the add-game dialog layout, which has two text-view buttons and a list.
 * Each factory ends in the library's inflateInternal or bind with the dialog_add_game layout id,
 * and the library-generated subclass fills the fields.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract because the data binding library supplies the concrete subclass, so instances come only
 * from inflate or bind.
 */
public abstract class AddGameDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final CustomTextView okButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each view argument is stored once into a final field, so every reference is set before the
   * binding reaches a caller.
   */
  protected AddGameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnCancel, CustomTextView btnOk, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static AddGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none was
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // container-specific layout parameters.
    return (AddGameDialogBinding)inflateInternal(inflater, R.layout.dialog_add_game, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AddGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AddGameDialogBinding)inflateInternal(inflater, R.layout.dialog_add_game, root, attachToRoot, bindingComponent);
  }

  public static AddGameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddGameDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of a dialog_add_game layout, because the cast assumes the
    // library returns this binding type for that id.
    return (AddGameDialogBinding)bind(bindingComponent, view, R.layout.dialog_add_game);
  }
}
