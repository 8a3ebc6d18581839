/*
 * Holds the battery info fragment's views: the check link, an icon, the list and the title. It
 * also declares the check-click listener as a @Bindable value for a subclass to apply. The static
 * inflate and bind overloads all end in ViewDataBinding with R.layout.fragment_battery_info. The
 * shorter ones fill in DataBindingUtil's default component, and inflate(inflater) also passes no
 * parent and no attach.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.device.BatteryInfoFragment;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for fragment_battery_info: the device info list and the "check draining apps" link,
 * whose click goes to the BatteryInfoFragment.Listener set through setOnCheckClickListener.
 */
public abstract class FragmentBatteryInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCheckDraingApp;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the BatteryInfoFragment.Listener despite the view-model name; getOnCheckClickListener
   * reads it, and it is null until set.
   */
  @Bindable
  protected BatteryInfoFragment.Listener mViewModel;

  protected FragmentBatteryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCheckDraingApp, ImageView imgIcon, RecyclerView recyclerView,
      CustomTextView tvTitle) {
    // _localFieldCount is the number of observed fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckDraingApp = btnCheckDraingApp;
    this.imgIcon = imgIcon;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnCheckClickListener(@Nullable BatteryInfoFragment.Listener listener);

  @Nullable
  public BatteryInfoFragment.Listener getOnCheckClickListener() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; either way root can supply
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBatteryInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_battery_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBatteryInfoBinding bind(@NonNull View view) {
    // view must be the root of a fragment_battery_info tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBatteryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBatteryInfoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_battery_info);
  }
}
