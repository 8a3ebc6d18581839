/*
 * Declares the typed binding for the fragment_app_manager layout: eight view fields covering
 * buttons, a search field, a spinner, a loading indicator and a RecyclerView, plus a bindable
 * ClickHandler item. Callers get an instance from an inflate overload, which inflates the layout,
 * or from bind, which attaches to an existing view. Each route ends in a ViewDataBinding call
 * keyed by R.layout.fragment_app_manager. Setting the item is left to the concrete subclass, which
 * decides how the handler reaches the views.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentAppManagerBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView btnBackUp;

  @NonNull
  public final CustomTextView btnUninstall;

  @NonNull
  public final EditText editView;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final FrameLayout lySpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Null until a subclass sets it, so getItem can return null, as its annotation states.
   */
  @Bindable
  protected ClickHandler mItem;

  /**
   * The local field count is passed through to ViewDataBinding, which sizes its observer slots
   * from it; the eight views are then stored once and never replaced.
   */
  protected FragmentAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnBackUp, CustomTextView btnUninstall, EditText editView,
      AVLoadingIndicatorView loadingView, LinearLayout lySearch, FrameLayout lySpinner,
      RecyclerView recyclerView, AppCompatSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackUp = btnBackUp;
    this.btnUninstall = btnUninstall;
    this.editView = editView;
    this.loadingView = loadingView;
    this.lySearch = lySearch;
    this.lySpinner = lySpinner;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Nullable
  public ClickHandler getItem() {
    return mItem;
  }

  /**
   * Implemented by the layout's concrete subclass; calling it there is how a click handler becomes
   * available to the layout's expressions.
   */
  public abstract void setItem(@Nullable ClickHandler item);

  @NonNull
  public static FragmentAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form chains to the overload taking a component, so both reach the same
    // inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_app_manager under parent and returns its binding; when attachToParent is
    // false, the caller adds the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager, null, false, component);
  }

  public static FragmentAppManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is fragment_app_manager; the cast fails at run time if the
    // library returns another binding class.
    return (FragmentAppManagerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_app_manager);
  }
}
