/*
 * Holds typed references to the views of the activity_cpu_tips layout and creates instances either
 * by inflating that layout or by binding a view tree already inflated from it. Every factory ends
 * in ViewDataBinding's bind or inflateInternal with R.layout.activity_cpu_tips, which picks the
 * concrete subclass and passes the located views to the protected constructor. The shorter
 * overloads fill in DataBindingUtil's default component, so callers normally supply only a view or
 * an inflater. The class declares no bindable variables; it only exposes views.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityCpuTipsBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so the layout must provide a view for every one
   * of these ids; the constructor sets each field once and nothing reassigns it.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final FrameLayout cpuCoolerTips;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final LinearLayout lyScrollContent;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTipDesc1;

  @NonNull
  public final CustomTextView tvTipDesc2;

  @NonNull
  public final CustomTextView tvTipDesc3;

  @NonNull
  public final CustomTextView tvTipDesc4;

  @NonNull
  public final CustomTextView tvTipDesc5;

  @NonNull
  public final CustomTextView tvTipDesc6;

  @NonNull
  public final CustomTextView tvTipTitle;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewGradient;

  /**
   * The concrete binding calls this after it has located and cast each view. The first three
   * arguments go to ViewDataBinding, and the rest are stored unchanged in the matching fields.
   */
  protected ActivityCpuTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, CustomTextView btnOk, FrameLayout cpuCoolerTips,
      RelativeLayout lyAdContainer, LinearLayout lyScrollContent, NativeViewMulti nativeView,
      Toolbar toolBar, CustomTextView tvTipDesc1, CustomTextView tvTipDesc2,
      CustomTextView tvTipDesc3, CustomTextView tvTipDesc4, CustomTextView tvTipDesc5,
      CustomTextView tvTipDesc6, CustomTextView tvTipTitle, CustomTextView tvTitle,
      View viewGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnOk = btnOk;
    this.cpuCoolerTips = cpuCoolerTips;
    this.lyAdContainer = lyAdContainer;
    this.lyScrollContent = lyScrollContent;
    this.nativeView = nativeView;
    this.toolBar = toolBar;
    this.tvTipDesc1 = tvTipDesc1;
    this.tvTipDesc2 = tvTipDesc2;
    this.tvTipDesc3 = tvTipDesc3;
    this.tvTipDesc4 = tvTipDesc4;
    this.tvTipDesc5 = tvTipDesc5;
    this.tvTipDesc6 = tvTipDesc6;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  /**
   * Wraps a view that was already inflated from activity_cpu_tips, using the default component so
   * the caller needs only the view.
   */
  public static ActivityCpuTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form, but takes an explicit component. The result is cast to this
   * type, so the view must come from this layout.
   */
  @Deprecated
  public static ActivityCpuTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return ((ActivityCpuTipsBinding) ViewDataBinding.bind(component, view, R.layout.activity_cpu_tips));
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCpuTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, the inflated root gets its layout params from that parent. attachToRoot
   * true also adds it to the parent.
   */
  @NonNull
  public static ActivityCpuTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCpuTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityCpuTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpu_tips, root, attachToRoot, component));
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityCpuTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActivityCpuTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpu_tips, null, false, component));
  }
}
