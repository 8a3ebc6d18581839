/*
 * Declares the typed binding for the fragment_similar_photo layout, exposing a clean button, a
 * loading indicator, a "clean other" container and a RecyclerView, plus a bindable Callback item.
 * The inflate overloads create the view tree and the bind overloads attach to an existing one, all
 * keyed to R.layout.fragment_similar_photo. The concrete subclass implements setItem and supplies
 * the views to the protected constructor in its parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoDetailFragment.Callback;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentSimilarPhotoBinding extends ViewDataBinding {

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final AVLoadingIndicatorView indicator;

  @NonNull
  public final LinearLayout lyCleanOther;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last Callback passed to the subclass's setItem, or null before any call.
   */
  @Bindable
  protected Callback mItem;

  /**
   * The four views are assigned once; a binding never switches to another view tree.
   */
  protected FragmentSimilarPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnClean, AVLoadingIndicatorView indicator,
      LinearLayout lyCleanOther, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.indicator = indicator;
    this.lyCleanOther = lyCleanOther;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public Callback getItem() {
    return mItem;
  }

  /**
   * Abstract so the concrete subclass can store the callback and mark which bindings must rerun.
   */
  public abstract void setItem(@Nullable Callback item);

  @NonNull
  public static FragmentSimilarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimilarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_similar_photo and, when attachToParent is true, adds the root to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_similar_photo, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root carries no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_similar_photo, null, false, component);
  }

  public static FragmentSimilarPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimilarPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views from fragment_similar_photo, because of the cast.
    return (FragmentSimilarPhotoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_similar_photo);
  }
}
