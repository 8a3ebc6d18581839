/*
 * Exposes fourteen typed view fields of the dialog_permission_require layout and carries a
 * bindable MainActionCallback as viewModel. Most fields come in two parallel sets, suffixed 1 and
 * 2: a select image, a step image, a row layout, a label and a description. A setting button, top
 * layout, title and line view complete the set. Callers obtain an instance through inflate or
 * bind, then call setViewModel. Every short overload fills in DataBindingUtil's default component
 * and ends in ViewDataBinding with R.layout.dialog_permission_require.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog.MainActionCallback;

public abstract class DialogPermissionRequireBinding extends ViewDataBinding {
  @Bindable
  protected MainActionCallback viewModel;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final ImageView permitSelect1;

  @NonNull
  public final ImageView permitSelect2;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final RelativeLayout permit1Layout;

  @NonNull
  public final RelativeLayout permit2Layout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView permit1Text;

  @NonNull
  public final TextView permit2Text;

  @NonNull
  public final TextView permitDesc1;

  @NonNull
  public final TextView permitDesc2;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  /**
   * Arguments are matched by position, and several share a type: four ImageViews, two
   * RelativeLayouts and five TextViews. Swapping two of them would compile yet wire the wrong
   * view. For example, ivPermitSel1 goes to permitSelect1, ivStep1 goes to step1, tvPermitDes1
   * goes to permitDesc1 and viewLine goes to line.
   */
  protected DialogPermissionRequireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetting, ImageView ivPermitSel1, ImageView ivPermitSel2,
      ImageView ivStep1, ImageView ivStep2, RelativeLayout rlPermit1, RelativeLayout rlPermit2,
      ConstraintLayout topLayout, TextView tvPermit1, TextView tvPermit2, TextView tvPermitDes1,
      TextView tvPermitDes2, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingButton = btnSetting;
    this.permitSelect1 = ivPermitSel1;
    this.permitSelect2 = ivPermitSel2;
    this.step1 = ivStep1;
    this.step2 = ivStep2;
    this.permit1Layout = rlPermit1;
    this.permit2Layout = rlPermit2;
    this.topLayout = topLayout;
    this.permit1Text = tvPermit1;
    this.permit2Text = tvPermit2;
    this.permitDesc1 = tvPermitDes1;
    this.permitDesc2 = tvPermitDes2;
    this.title = tvTitle;
    this.line = viewLine;
  }

  @Nullable
  public MainActionCallback getViewModel() {
    // Returns the stored callback, or null while none has been assigned.
    return viewModel;
  }

  /**
   * Abstract; a subclass supplies how the callback reaches the views.
   */
  public abstract void setViewModel(@Nullable MainActionCallback viewModel);

  @NonNull
  public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params when non-null, and attachToRoot true
    // also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPermissionRequireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_require, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPermissionRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return (DialogPermissionRequireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_require, null, false, component);
  }

  public static DialogPermissionRequireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionRequireBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated dialog_permission_require tree instead of inflating again; the
    // cast assumes the binding for that layout is this type.
    return (DialogPermissionRequireBinding)ViewDataBinding.bind(component, view, R.layout.dialog_permission_require);
  }
}
