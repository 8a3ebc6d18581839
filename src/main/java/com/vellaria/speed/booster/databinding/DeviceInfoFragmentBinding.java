/*
 * Binds the fragment_device_info layout: a title, a RecyclerView, a permission button, and a
 * bindable PermissionRequester that the layout reads. The fragment inflates through one of the
 * inflate overloads, each of which ends in ViewDataBinding.inflateInternal with this layout id. It
 * then stores its requester through setViewModel. getViewModel returns the viewModel field, which
 * is null until it is assigned.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.device.DeviceInfoFragment;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class DeviceInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView title;

  @Bindable
  protected DeviceInfoFragment.PermissionRequester viewModel;

  /**
   * btnGetCamPermission is exposed as permissionButton and tvTitle as title. recyclerView keeps
   * its name.
   */
  protected DeviceInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCamPermission, RecyclerView recyclerView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionButton = btnGetCamPermission;
    this.recyclerView = recyclerView;
    this.title = tvTitle;
  }

  /**
   * Abstract here, so storing the requester and refreshing bound expressions belongs to the
   * concrete subclass. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable DeviceInfoFragment.PermissionRequester viewModel);

  @Nullable
  public DeviceInfoFragment.PermissionRequester getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_device_info under root. With attachToRoot true, the binding's root view is
   * added to root as part of inflation.
   */
  @Deprecated
  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceInfoFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceInfoFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_info, null, false, component);
  }

  public static DeviceInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceInfoFragmentBinding)bind(component, view, R.layout.fragment_device_info);
  }
}
