/*
 * Abstract binding for the fragment_network_status layout, giving typed, non-null access to eleven
 * views: two frames, two relative layouts, a loading indicator, a native ad view, a RecyclerView,
 * three CustomTextViews and a plain View. Every static factory resolves to ViewDataBinding.bind or
 * inflateInternal with that one layout id and uses the default binding component when the caller
 * gives none. The class declares no variables, so after construction it only holds these view
 * references for the code that fills them.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class NetworkStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final RelativeLayout lyTopDetail;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvRxSpeed;

  @NonNull
  public final CustomTextView tvTxSpeed;

  @NonNull
  public final CustomTextView tvWifiName;

  @NonNull
  public final View viewGradient;

  protected NetworkStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, AVLoadingIndicatorView loadingView, RelativeLayout lyAdContainer,
      FrameLayout lyContent, RelativeLayout lyTopDetail, NativeViewMulti nativeView,
      RecyclerView recyclerView, CustomTextView tvRxSpeed, CustomTextView tvTxSpeed,
      CustomTextView tvWifiName, View viewGradient) {
    // The super call must come first; each field below is final and is assigned exactly once, from
    // the argument in the same position.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.loadingView = loadingView;
    this.lyAdContainer = lyAdContainer;
    this.lyContent = lyContent;
    this.lyTopDetail = lyTopDetail;
    this.nativeView = nativeView;
    // The binding only locates the RecyclerView; this class sets no adapter or layout manager on
    // it.
    this.recyclerView = recyclerView;
    this.tvRxSpeed = tvRxSpeed;
    this.tvTxSpeed = tvTxSpeed;
    this.tvWifiName = tvWifiName;
    this.viewGradient = viewGradient;
  }

  public static NetworkStatusBinding bind(@NonNull View view) {
    // Shorthand that uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id fragment_network_status, so the view must be the root inflated from that
    // layout for the cast to hold.
    return (NetworkStatusBinding)bind(component, view, R.layout.fragment_network_status);
  }

  @NonNull
  public static NetworkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root, and the binding, not the parent, is still
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetworkStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Explicit-component form; the non-deprecated overloads pass
    // DataBindingUtil.getDefaultComponent() here.
    return (NetworkStatusBinding)inflateInternal(inflater, R.layout.fragment_network_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no parent layout params are applied and the caller must attach
    // the root itself.
    return (NetworkStatusBinding)inflateInternal(inflater, R.layout.fragment_network_status, null, false, component);
  }
}
