/*
 * Gives typed, final access to the views of the fragment_favorite_tools layout. These include
 * buttons, battery and storage panels, four ColorProgressView gauges with text labels, and a
 * RecyclerView. A concrete subclass passes the located views to the protected constructor, which
 * stores them. Callers get an instance from the static inflate overloads, which inflate the
 * layout, or from bind, which wraps an existing view tree. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ColorProgressView;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FavoriteToolsFragmentBinding extends ViewDataBinding {
  /**
   * Fields are public and final: they are set once in the constructor and read directly by code
   * that drives the screen.
   */
  @NonNull
  public final LinearLayout btnAppmanager;

  @NonNull
  public final CustomTextView btnBatDetail;

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final RelativeLayout lyBatTv;

  @NonNull
  public final RelativeLayout lyBattery;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final RelativeLayout lyStorage;

  @NonNull
  public final RelativeLayout lyStorageTv;

  /**
   * The four ColorProgressView fields are stored without any value set on them; whatever they
   * display is set by callers through these references.
   */
  @NonNull
  public final ColorProgressView progressBat;

  @NonNull
  public final ColorProgressView progressBatTemp;

  @NonNull
  public final ColorProgressView progressRam;

  @NonNull
  public final ColorProgressView progressStorage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvBatLevel;

  @NonNull
  public final CustomTextView tvBatTemp;

  @NonNull
  public final CustomTextView tvBatUsage;

  @NonNull
  public final CustomTextView tvRam;

  @NonNull
  public final CustomTextView tvRamUsage;

  @NonNull
  public final CustomTextView tvStorage;

  @NonNull
  public final CustomTextView tvStorageUsage;

  /**
   * The twenty views arrive sorted by field name, and the subclass must pass them in exactly this
   * order. Neighbouring parameters share types (seven CustomTextViews in a row at the end), so a
   * swapped argument would still compile and silently bind the wrong view.
   */
  protected FavoriteToolsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnAppmanager, CustomTextView btnBatDetail,
      CustomTextView btnClean, RelativeLayout lyBatTv, RelativeLayout lyBattery,
      LinearLayout lyBottom, RelativeLayout lyStorage, RelativeLayout lyStorageTv,
      ColorProgressView progressBat, ColorProgressView progressBatTemp,
      ColorProgressView progressRam, ColorProgressView progressStorage, RecyclerView recyclerView,
      CustomTextView tvBatLevel, CustomTextView tvBatTemp, CustomTextView tvBatUsage,
      CustomTextView tvRam, CustomTextView tvRamUsage, CustomTextView tvStorage,
      CustomTextView tvStorageUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppmanager = btnAppmanager;
    this.btnBatDetail = btnBatDetail;
    this.btnClean = btnClean;
    this.lyBatTv = lyBatTv;
    this.lyBattery = lyBattery;
    this.lyBottom = lyBottom;
    this.lyStorage = lyStorage;
    this.lyStorageTv = lyStorageTv;
    this.progressBat = progressBat;
    this.progressBatTemp = progressBatTemp;
    this.progressRam = progressRam;
    this.progressStorage = progressStorage;
    this.recyclerView = recyclerView;
    this.tvBatLevel = tvBatLevel;
    this.tvBatTemp = tvBatTemp;
    this.tvBatUsage = tvBatUsage;
    this.tvRam = tvRam;
    this.tvRamUsage = tvRamUsage;
    this.tvStorage = tvStorage;
    this.tvStorageUsage = tvStorageUsage;
  }

  @NonNull
  public static FavoriteToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, so the view is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument variant, and both pass
    // fragment_favorite_tools so the resulting binding matches this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorite_tools, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FavoriteToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorite_tools, null, false, component);
  }

  public static FavoriteToolsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteToolsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for the fragment_favorite_tools
    // layout id it was given.
    return (FavoriteToolsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_favorite_tools);
  }
}
