/*
 * Abstract binding for the item_network_app row, exposing its stop button, icon, app name,
 * receive-speed and transmit-speed views plus a bindable NetworkStatsAppModel. setModel is left to
 * the concrete binding, and getModel returns whatever is stored in mModel, which is null until
 * set. The static inflate and bind overloads all go through the item_network_app layout id and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.vellaria.speed.booster.model.NetworkStatsAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ItemNetworkAppBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView buttonStop;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvRxSpeed;

  @NonNull
  public final CustomTextView tvTxSpeed;

  @Bindable
  protected NetworkStatsAppModel mModel;

  protected ItemNetworkAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView buttonStop, ImageView imgIcon, CustomTextView tvAppName,
      CustomTextView tvRxSpeed, CustomTextView tvTxSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStop = buttonStop;
    this.imgIcon = imgIcon;
    this.tvAppName = tvAppName;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTxSpeed = tvTxSpeed;
  }

  public abstract void setModel(@Nullable NetworkStatsAppModel model);

  @Nullable
  public NetworkStatsAppModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root at once; with false, root only supplies layout params
    // and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNetworkAppBinding>inflateInternal(inflater, R.layout.item_network_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNetworkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNetworkAppBinding>inflateInternal(inflater, R.layout.item_network_app, null, false, component);
  }

  public static ItemNetworkAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetworkAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which implementation bind returns; the cast assumes view came from
    // item_network_app.
    return (ItemNetworkAppBinding)bind(component, view, R.layout.item_network_app);
  }
}
