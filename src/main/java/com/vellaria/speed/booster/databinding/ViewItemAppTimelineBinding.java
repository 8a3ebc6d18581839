/*
 * Exposes the views of the view_item_app_timeline layout: a circle view, a line view, a logo image
 * and three text views. It also holds a UsageAppModel as its bindable variable. A concrete
 * subclass implements setUsageAppModel, and getUsageAppModel reads the protected field back.
 * Instances come from the static factories, which hand the layout id to ViewDataBinding's bind or
 * inflateInternal. Overloads without a component use DataBindingUtil's default.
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
import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewItemAppTimelineBinding extends ViewDataBinding {
  /**
   * circle and line are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvStart;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Null until a model is assigned through the subclass's setter.
   */
  @Bindable
  protected UsageAppModel mUsageAppModel;

  /**
   * Stores the views that the concrete subclass has already located and cast, in this parameter
   * order.
   */
  protected ViewItemAppTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View circle, ImageView ivLogo, View line, CustomTextView tvName, CustomTextView tvStart,
      CustomTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.ivLogo = ivLogo;
    this.line = line;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setUsageAppModel(@Nullable UsageAppModel usageAppModel);

  @Nullable
  public UsageAppModel getUsageAppModel() {
    return mUsageAppModel;
  }

  /**
   * Wraps a view already inflated from view_item_app_timeline, using the default component.
   */
  public static ViewItemAppTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAppTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    return ((ViewItemAppTimelineBinding) ViewDataBinding.bind(component, view, R.layout.view_item_app_timeline));
  }

  @NonNull
  public static ViewItemAppTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies the layout params; attachToRoot decides whether the root is also
   * added to it.
   */
  @NonNull
  public static ViewItemAppTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemAppTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewItemAppTimelineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_app_timeline, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent and no attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static ViewItemAppTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewItemAppTimelineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_app_timeline, null, false, component));
  }
}
