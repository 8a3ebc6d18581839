/*
 * Wraps the item_ad_collage layout in a typed data-binding object. The static inflate and bind
 * helpers create a binding for that layout or attach one to an existing view, and the binding
 * exposes four child views as final fields plus one bindable FuncModel. The short inflate and bind
 * overloads forward to the deprecated ones with DataBindingUtil's default component. Those in turn
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_ad_collage and
 * cast the result to this type. A concrete subclass supplies the views through the constructor and
 * implements setFuncModel.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.AnimatedImageView;
import com.vellaria.ad.view.NativeView;
import com.vellaria.speed.booster.model.FuncModel;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class AdCollageItemBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedImageView imgIcon;

  @NonNull
  public final LinearLayout lyRecommend;

  @NonNull
  public final NativeView nativeView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the last model passed to setFuncModel. It is null until one is set, and getFuncModel
   * returns it as is.
   */
  @Bindable
  protected FuncModel funcModel;

  /**
   * The views arrive already located and are stored once. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected AdCollageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedImageView imgIcon, LinearLayout lyRecommend, NativeView nativeView,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.lyRecommend = lyRecommend;
    this.nativeView = nativeView;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding implements this, and its setVariable routes the matching variable id
   * here.
   */
  public abstract void setFuncModel(@Nullable FuncModel funcModel);

  @Nullable
  public FuncModel getFuncModel() {
    return funcModel;
  }

  @NonNull
  public static AdCollageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdCollageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view joins no hierarchy, so the
    // caller must add getRoot() to a container.
    return (AdCollageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_collage, null, false, _bindingComponent);
  }

  @NonNull
  public static AdCollageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdCollageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When root is given it supplies layout parameters, and the view is added to it only if
    // attachToRoot is true.
    return (AdCollageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_collage, root, attachToRoot, _bindingComponent);
  }

  public static AdCollageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdCollageItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds a view that is already inflated. The view must come from item_ad_collage for the cast
    // to this type to hold.
    return (AdCollageItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_ad_collage);
  }
}
