/*
 * Connects the delete-photo dialog layout to code, exposing its list and title views and a
 * bindable delete-action listener. Callers get an instance through the static inflate and bind
 * methods, which hand the dialog layout id to the data binding runtime. The constructor only keeps
 * the view references it receives. The listener reaches the binding through the abstract setter,
 * and the getter returns whatever that setter stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.cleanphoto.DeletePhotoDialog;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class DialogDeletePhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Bindable, so layout expressions can observe it. It is null until setCallback runs, so
   * getCallback returns null before then.
   */
  @Bindable
  protected DeletePhotoDialog.DeleteActionListener callback;

  protected DialogDeletePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides how the listener is stored and when the views are
   * rebound.
   */
  public abstract void setCallback(@Nullable DeletePhotoDialog.DeleteActionListener callback);

  @Nullable
  public DeletePhotoDialog.DeleteActionListener getCallback() {
    return callback;
  }

  @NonNull
  public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view gets no parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeletePhotoBinding>inflateInternal(inflater, R.layout.dialog_delete_photo, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeletePhotoBinding>inflateInternal(inflater, R.layout.dialog_delete_photo, root, attachToRoot, component);
  }

  public static DialogDeletePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeletePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeletePhotoBinding)bind(component, view, R.layout.dialog_delete_photo);
  }
}
