/*
 * Exposes the views of the fragment_uninstall_app layout: an icon, a button row, a dialog
 * container and two text views. It also carries one bindable variable, a DialogActionListener.
 * Setting the variable is left to the concrete subclass through setDialogInfo, while getDialogInfo
 * reads the protected mDialogInfo field directly. The factories follow the usual pattern: bind
 * wraps an inflated view tree and inflate creates one. Both pass the layout id so ViewDataBinding
 * selects the subclass.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.main.UninstallResidualFragment.DialogActionListener;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentUninstallAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final LinearLayout lyDialog;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @Bindable
  protected DialogActionListener mDialogInfo;

  protected FragmentUninstallAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout lyButtons, LinearLayout lyDialog, CustomTextView tvDesc,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.lyButtons = lyButtons;
    this.lyDialog = lyDialog;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass for this layout; the parameter may be null.
   */
  public abstract void setDialogInfo(@Nullable DialogActionListener dialogInfo);

  /**
   * Returns null if no listener has been assigned yet.
   */
  @Nullable
  public DialogActionListener getDialogInfo() {
    return mDialogInfo;
  }

  /**
   * Wraps a view already inflated from fragment_uninstall_app, using the default component.
   */
  public static FragmentUninstallAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUninstallAppBinding bind(@NonNull View view, @Nullable Object component) {
    return ((FragmentUninstallAppBinding) ViewDataBinding.bind(component, view, R.layout.fragment_uninstall_app));
  }

  @NonNull
  public static FragmentUninstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent resolves the root's layout params against it; attachToRoot decides whether
   * the root is also added to that parent.
   */
  @NonNull
  public static FragmentUninstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUninstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FragmentUninstallAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uninstall_app, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent and no attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static FragmentUninstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FragmentUninstallAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uninstall_app, null, false, component));
  }
}
