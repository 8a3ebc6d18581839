/*
 * Binds the fragment_apk_files layout to four view references and one bindable variable, a handler
 * of type AppManagerFragment.AppManagerHandler. The views are fixed at construction, while the
 * handler is supplied afterwards through setHandler and read back through getHandler. Instances
 * come from the static inflate methods for a new view tree, or from bind for an existing one. Each
 * of these passes the fragment_apk_files id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.appmanager.AppManagerFragment;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ApkFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCheckAll;

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvSize;

  @Bindable
  protected AppManagerFragment.AppManagerHandler handler;

  protected ApkFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCheckAll, CustomTextView btnClean, RecyclerView recyclerView,
      CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckAll = btnCheckAll;
    this.btnClean = btnClean;
    this.recyclerView = recyclerView;
    this.tvSize = tvSize;
  }

  /**
   * Abstract, so the concrete subclass defines how a new handler reaches the bound views.
   */
  public abstract void setHandler(@Nullable AppManagerFragment.AppManagerHandler handler);

  @Nullable
  public AppManagerFragment.AppManagerHandler getHandler() {
    // Returns the field directly, so the result is null until a handler has been set.
    return handler;
  }

  @NonNull
  public static ApkFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApkFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApkFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, and root and attachToRoot pass straight through to the inflater.
    return (ApkFilesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apk_files, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ApkFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ApkFilesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_apk_files, null, false, bindingComponent);
  }

  public static ApkFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApkFilesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ApkFilesBinding)bind(bindingComponent, view, R.layout.fragment_apk_files);
  }
}
