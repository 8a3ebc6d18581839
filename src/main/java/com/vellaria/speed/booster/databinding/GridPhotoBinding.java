/*
 * Declares the typed view fields and the @Bindable SelectionListener for
 * R.layout.fragment_grid_photo, plus static factories that inflate that layout or attach to an
 * already inflated view. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Subclasses supply setCallback, which
 * must store the listener and schedule a rebind.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.cleanphoto.PhotoGridFragment;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class GridPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCheckAll;

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final AVLoadingIndicatorView indicator;

  @NonNull
  public final RelativeLayout lyCheckAll;

  @NonNull
  public final LinearLayout lyCleanOther;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned in the subclass's setCallback and read by getCallback and by the click handlers at
   * the moment of each click.
   */
  @Bindable
  protected PhotoGridFragment.SelectionListener callback;

  protected GridPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCheckAll, CustomTextView btnClean, AVLoadingIndicatorView indicator,
      RelativeLayout lyCheckAll, LinearLayout lyCleanOther, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckAll = btnCheckAll;
    this.btnClean = btnClean;
    this.indicator = indicator;
    this.lyCheckAll = lyCheckAll;
    this.lyCleanOther = lyCleanOther;
    this.recyclerView = recyclerView;
  }

  public abstract void setCallback(@Nullable PhotoGridFragment.SelectionListener callback);

  @Nullable
  public PhotoGridFragment.SelectionListener getCallback() {
    return callback;
  }

  @NonNull
  public static GridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the binding is returned
    // in both cases.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_grid_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_grid_photo, null, false, component);
  }

  public static GridPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to create for view, so view should
    // come from fragment_grid_photo for the cast to hold.
    return (GridPhotoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_grid_photo);
  }
}
