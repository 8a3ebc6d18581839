/*
 * Abstract binding for the view_item_app_usage layout, exposing an ImageView, a ProgressBar and
 * five CustomTextViews as final, non-null fields. It declares no bindable variables, so callers
 * fill the views directly after getting the binding from bind or an inflate overload. Each of
 * these passes this layout id and, unless one is given, DataBindingUtil's default component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewItemAppUsageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvEnd;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPercent;

  @NonNull
  public final CustomTextView tvStart;

  @NonNull
  public final CustomTextView tvTime;

  protected ViewItemAppUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ProgressBar progressBar, CustomTextView tvEnd, CustomTextView tvName,
      CustomTextView tvPercent, CustomTextView tvStart, CustomTextView tvTime) {
    // Must run before the assignments; each field is then set once from the view the subclass
    // mapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    // A ProgressBar's max defaults to 100 unless the layout sets another, so a percentage can be
    // passed to setProgress unchanged only in that case.
    this.progressBar = progressBar;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  public static ViewItemAppUsageBinding bind(@NonNull View view) {
    // Shorthand that supplies DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAppUsageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root inflated from view_item_app_usage.
    return (ViewItemAppUsageBinding)bind(component, view, R.layout.view_item_app_usage);
  }

  @NonNull
  public static ViewItemAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to the parent immediately, which suits a direct container
    // but not a list row that is added later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemAppUsageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Explicit-component form that the non-deprecated inflate overloads reach.
    return (ViewItemAppUsageBinding)inflateInternal(inflater, R.layout.view_item_app_usage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewItemAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, parent layout params are not applied and the caller must
    // attach the root itself.
    return (ViewItemAppUsageBinding)inflateInternal(inflater, R.layout.view_item_app_usage, null, false, component);
  }
}
