/*
 * Binds the item_running_app row layout, an icon and an app name text, to a running-app model
 * variable. A caller stores the model through setRunningApp, which the generated subclass
 * implements to update the row's views. getRunningApp returns the last value stored. Both the
 * inflate and bind factories funnel into the library with this layout id.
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
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Abstract because the library generates the subclass that implements setRunningApp and performs
 * the binding.
 */
public abstract class RunningAppItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView appNameText;

  /**
   * Marked bindable so the library creates a property id for it. The generated setter writes this
   * field, and until then it is null.
   */
  @Bindable
  protected RunningAppModel runningApp;

  protected RunningAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, CustomTextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = imgIcon;
    this.appNameText = tvAppName;
  }

  /**
   * Implemented by the generated subclass, which stores the model and schedules a rebind. A null
   * model is accepted.
   */
  public abstract void setRunningApp(@Nullable RunningAppModel runningApp);

  @Nullable
  public RunningAppModel getRunningApp() {
    return runningApp;
  }

  @NonNull
  public static RunningAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RunningAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For RecyclerView rows, pass the parent with attachToRoot false so the row gets the parent's
    // layout parameters but is not added yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RunningAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates the row without a parent, so no container layout parameters are applied.
    return (RunningAppItemBinding)inflateInternal(inflater, R.layout.item_running_app, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RunningAppItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (RunningAppItemBinding)inflateInternal(inflater, R.layout.item_running_app, root, attachToRoot, bindingComponent);
  }

  public static RunningAppItemBinding bind(@NonNull View view) {
    // Wraps an existing item_running_app root view, for example one already inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RunningAppItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (RunningAppItemBinding)bind(bindingComponent, view, R.layout.item_running_app);
  }
}
