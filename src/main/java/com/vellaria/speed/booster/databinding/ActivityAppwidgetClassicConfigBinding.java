/*
 * Gives an activity typed access to the views of the activity_appwidget_classic_config layout, so
 * it does not look each one up by id. Callers get an instance from one of the static inflate
 * methods, which build a new view tree, or from bind, which wraps a tree that already exists.
 * Every route ends in the ViewDataBinding base class with the same layout id. The constructor
 * stores one final reference per view, so the fields stay fixed for the life of the binding. No
 * bindable variables are declared here, only view references.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract, so the inflate and bind methods below return an instance of a concrete subclass, never
 * this type directly.
 */
public abstract class ActivityAppwidgetClassicConfigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgPreview;

  @NonNull
  public final View bgSpinnerType;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final RelativeLayout lySelectType;

  @NonNull
  public final AppCompatSeekBar seekBarAlpha;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvAlphaPercent;

  @NonNull
  public final CustomTextView tvAlphaTitle;

  @NonNull
  public final CustomTextView tvTypeTitle;

  /**
   * Takes the root view and each child view already resolved from the layout. _localFieldCount
   * goes to the base class, which sizes its table of observed local fields from it.
   */
  protected ActivityAppwidgetClassicConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgPreview, View bgSpinnerType, ImageView btnDone,
      ConstraintLayout constraintLayout, Guideline guideLine, ImageView imgBg,
      ImageView imgPreview, RelativeLayout lySelectType, AppCompatSeekBar seekBarAlpha,
      Spinner spinnerType, Toolbar toolbar, CustomTextView tvAlphaPercent,
      CustomTextView tvAlphaTitle, CustomTextView tvTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPreview = bgPreview;
    this.bgSpinnerType = bgSpinnerType;
    this.btnDone = btnDone;
    this.constraintLayout = constraintLayout;
    this.guideLine = guideLine;
    this.imgBg = imgBg;
    this.imgPreview = imgPreview;
    this.lySelectType = lySelectType;
    this.seekBarAlpha = seekBarAlpha;
    this.spinnerType = spinnerType;
    this.toolbar = toolbar;
    this.tvAlphaPercent = tvAlphaPercent;
    this.tvAlphaTitle = tvAlphaTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  @NonNull
  public static ActivityAppwidgetClassicConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest route: it uses the app-wide default component, which is null unless one was
    // registered through DataBindingUtil.setDefaultComponent, and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppwidgetClassicConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false lets the parent's layout params apply to the root view
    // without adding it. With true, the root is also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppwidgetClassicConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityAppwidgetClassicConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appwidget_classic_config, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityAppwidgetClassicConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityAppwidgetClassicConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_appwidget_classic_config, null, false, bindingComponent);
  }

  public static ActivityAppwidgetClassicConfigBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated. The view passed is expected to be the root of
    // this same layout, since the binding is built for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppwidgetClassicConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityAppwidgetClassicConfigBinding)bind(bindingComponent, view, R.layout.activity_appwidget_classic_config);
  }
}
