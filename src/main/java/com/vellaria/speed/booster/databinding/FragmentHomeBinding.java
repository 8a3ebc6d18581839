/*
 * Gives typed access to three views of the home fragment layout, two FrameLayouts and a
 * NestedScrollView, along with static factories that create them. The inflate overloads build
 * R.layout.fragment_home via ViewDataBinding.inflateInternal, optionally into a parent. bind
 * attaches to a tree that is already inflated. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerCpuInfo;

  @NonNull
  public final FrameLayout lyFavoriteTools;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores each view once into its final field. containerCpuInfo and lyFavoriteTools share a type,
   * so the compiler does not check their argument order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerCpuInfo, FrameLayout lyFavoriteTools, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCpuInfo = containerCpuInfo;
    this.lyFavoriteTools = lyFavoriteTools;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout_ attributes were
    // ignored. Any container it is later added to then gives it that container's default layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
