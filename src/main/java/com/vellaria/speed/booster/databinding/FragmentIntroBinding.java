/*
 * Exposes the views of the fragment_intro layout: a CustomTextView used as nextButton, a
 * PageIndicatorView, a title frame, a ConstraintLayout and a ViewPager. The class declares no
 * bindable variable, so callers drive the pager and indicator directly through these fields. The
 * short inflate and bind overloads add DataBindingUtil's default component and pass to the
 * overloads that call ViewDataBinding with R.layout.fragment_intro.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;
import com.rd.PageIndicatorView;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView nextButton;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The rootView parameter is stored as rootLayout, separate from _root, which goes to
   * ViewDataBinding and is what its getRoot returns. btnNext becomes nextButton, indicatorView
   * becomes indicator and lyTitle becomes titleLayout.
   */
  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnNext, PageIndicatorView indicatorView, FrameLayout lyTitle,
      ConstraintLayout rootView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.indicator = indicatorView;
    this.titleLayout = lyTitle;
    this.rootLayout = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the tree to root, while a non-null root alone
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root view to a container.
    return (FragmentIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  public static FragmentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_intro tree rather than inflating a new one.
    return (FragmentIntroBinding)ViewDataBinding.bind(component, view, R.layout.fragment_intro);
  }
}
