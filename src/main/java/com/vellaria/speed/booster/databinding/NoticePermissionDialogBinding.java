/*
 * Exposes the close and next buttons, the rounded alarm image and the grant texts of the
 * notice-permission dialog layout. It has no bindable variable, so dialog code sets text and click
 * handling on these fields directly. inflate builds R.layout.dialog_notice_permission and bind
 * wraps an existing root, with overloads defaulting to DataBindingUtil's component.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.RoundCornerImageView;

/**
 * Binding for the dialog_notice_permission layout.
 */
public abstract class NoticePermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnClose;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final RoundCornerImageView ivNoticeAlarm;

  @NonNull
  public final LinearLayout lyGrantContainer;

  @NonNull
  public final CustomTextView tvGrantDesc;

  @NonNull
  public final CustomTextView tvGrantTitle;

  /**
   * Arguments follow declaration order. btnClose, btnNext, tvGrantDesc and tvGrantTitle are all
   * CustomTextView, so a misordered call still compiles but wires the wrong view.
   */
  protected NoticePermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnClose, CustomTextView btnNext, RoundCornerImageView ivNoticeAlarm,
      LinearLayout lyGrantContainer, CustomTextView tvGrantDesc, CustomTextView tvGrantTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.ivNoticeAlarm = ivNoticeAlarm;
    this.lyGrantContainer = lyGrantContainer;
    this.tvGrantDesc = tvGrantDesc;
    this.tvGrantTitle = tvGrantTitle;
  }

  @NonNull
  public static NoticePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the inflated root is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notice_permission, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoticePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, layout_ attributes on the layout's root element are not turned into
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notice_permission, null, false, bindingComponent);
  }

  public static NoticePermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticePermissionDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Valid only for a view that is the root of dialog_notice_permission.
    return (NoticePermissionDialogBinding)bind(bindingComponent, view, R.layout.dialog_notice_permission);
  }
}
