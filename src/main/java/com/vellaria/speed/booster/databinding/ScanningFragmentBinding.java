/*
 * Gives callers direct access to the views of fragment_scanning: a frame, two scanning images and
 * a description text. No bindable variable exists, so the caller animates the images and changes
 * the text through these fields. An instance comes from inflate, whose overloads route to
 * ViewDataBinding.inflateInternal with the layout id, or from bind on a view already inflated from
 * that layout.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ScanningFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView scanningImage;

  @NonNull
  public final ImageView scanningFanImage;

  @NonNull
  public final CustomTextView description;

  /**
   * frm, imgScanning, imgScanningFan and tvDesc become frame, scanningImage, scanningFanImage and
   * description. All are final, so they stay tied to this inflated view tree.
   */
  protected ScanningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frm, ImageView imgScanning, ImageView imgScanningFan, CustomTextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frm;
    this.scanningImage = imgScanning;
    this.scanningFanImage = imgScanningFan;
    this.description = tvDesc;
  }

  @NonNull
  public static ScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanningFragmentBinding>inflateInternal(inflater, R.layout.fragment_scanning, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScanningFragmentBinding>inflateInternal(inflater, R.layout.fragment_scanning, null, false, component);
  }

  public static ScanningFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the framework producing a binding for fragment_scanning from this view.
   * component may be null.
   */
  @Deprecated
  public static ScanningFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScanningFragmentBinding)bind(component, view, R.layout.fragment_scanning);
  }
}
