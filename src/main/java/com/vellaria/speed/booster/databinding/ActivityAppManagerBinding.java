/*
 * Holds typed references to the views of the activity_app_manager layout (nativeView, a tab strip,
 * toolbar, title text and view pager) and creates them by inflating that layout or by wrapping an
 * existing view tree. The short inflate and bind overloads add DataBindingUtil's default component
 * and pass to the deprecated overloads. Those overloads hand R.layout.activity_app_manager to
 * ViewDataBinding and cast the result to this class.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityAppManagerBinding extends ViewDataBinding {
  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores views the caller has already located. Parameter and field names differ, so toolBar
   * becomes toolbar and tvTitle becomes titleText.
   */
  protected ActivityAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeViewMulti nativeView, TabLayout tabLayout, Toolbar toolBar, CustomTextView tvTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeView = nativeView;
    this.tabLayout = tabLayout;
    this.toolbar = toolBar;
    this.titleText = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and attachToRoot false,
    // so the tree is inflated detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params when non-null, and attachToRoot true
    // also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAppManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_manager, null, false, component);
  }

  public static ActivityAppManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_app_manager instead of inflating a new one; the
    // cast expects ViewDataBinding to return this binding type for that layout.
    return (ActivityAppManagerBinding)ViewDataBinding.bind(component, view, R.layout.activity_app_manager);
  }
}
