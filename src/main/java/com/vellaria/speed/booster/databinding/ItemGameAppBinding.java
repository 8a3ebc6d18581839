/*
 * Gives typed access to the icon and name views of the game app item layout, and provides static
 * bind and inflate factories for it. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to deprecated overloads. Those overloads pass
 * the item_game_app layout id to ViewDataBinding and cast the result to this type.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public abstract class ItemGameAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  protected ItemGameAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvName) {
    // The base class is set up first with the component, root and observed-field count; both view
    // fields are final and assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  public static ItemGameAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_game_app hierarchy rooted at the given view; the cast assumes the
    // binding found for that layout extends this class.
    return (ItemGameAppBinding)ViewDataBinding.bind(component, view, R.layout.item_game_app);
  }

  @NonNull
  public static ItemGameAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the root view the parent's layout
    // parameters without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGameAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no parent-derived layout parameters and stays detached.
    return (ItemGameAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_app, null, false, component);
  }
}
