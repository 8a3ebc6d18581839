/*
 * Gives typed access to five views of the view_result_item layout: an action text view, an icon,
 * the row's LinearLayout and two text views. The inflate overloads build a new tree from that
 * layout and the bind overloads wrap an existing one. The short forms pass DataBindingUtil's
 * default component on to the deprecated ones, which inflate or bind for the layout id and cast
 * the result to this class. Every field is final and set once by the constructor.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ViewResultItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lyResultItem;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvItemTitle;

  /**
   * Parameters follow the alphabetical order of the field names; the three CustomTextViews share a
   * type, so mixing them up would compile but bind the wrong text.
   */
  protected ViewResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnAction, ImageView ivIcon, LinearLayout lyResultItem, CustomTextView tvDesc,
      CustomTextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.lyResultItem = lyResultItem;
    this.tvDesc = tvDesc;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public static ViewResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewResultItemBinding)inflateInternal(inflater, R.layout.view_result_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewResultItemBinding)inflateInternal(inflater, R.layout.view_result_item, null, false, component);
  }

  public static ViewResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree built from view_result_item, since the binding is made
    // for that layout id and then cast to this class.
    return (ViewResultItemBinding)ViewDataBinding.bind(component, view, R.layout.view_result_item);
  }
}
