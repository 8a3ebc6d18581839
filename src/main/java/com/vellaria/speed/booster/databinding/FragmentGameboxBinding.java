/*
 * Connects the game-box screen layout to code. It holds final references to a one-tap button, to
 * last-added, last-played and most-played tiles (each with an image and a name), a game list, an
 * optimize value label, a toolbar and ad slots. Callers get an instance through the static inflate
 * and bind methods, which pass the game-box layout id to the data binding runtime. The constructor
 * only stores the views it receives, keeping the binding tied to a single hierarchy.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class FragmentGameboxBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnOneTap;

  @NonNull
  public final ImageView imgLastAdd;

  @NonNull
  public final ImageView imgLastGame;

  @NonNull
  public final ImageView imgMostGame;

  @NonNull
  public final RelativeLayout lyAdContainer;

  /**
   * A FrameLayout here, where the battery-info binding's lyContent is a LinearLayout, so its
   * children stack on top of one another rather than in a row.
   */
  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final RelativeLayout lyLastAdd;

  @NonNull
  public final RelativeLayout lyLastGame;

  @NonNull
  public final RelativeLayout lyMostPlay;

  @NonNull
  public final LinearLayout lyTopDetail;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLastAdd;

  @NonNull
  public final TextView tvLastGameName;

  @NonNull
  public final TextView tvMostGameName;

  @NonNull
  public final AppCompatTextView tvOptimizeValue;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewGradient;

  /**
   * Parameters follow the field order, with several ImageView, RelativeLayout and TextView
   * arguments side by side, so a swap compiles yet binds the wrong view.
   */
  protected FragmentGameboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView btnOneTap, ImageView imgLastAdd, ImageView imgLastGame,
      ImageView imgMostGame, RelativeLayout lyAdContainer, FrameLayout lyContent,
      RelativeLayout lyLastAdd, RelativeLayout lyLastGame, RelativeLayout lyMostPlay,
      LinearLayout lyTopDetail, NativeViewMulti nativeView, RecyclerView recyclerView,
      Toolbar toolBar, TextView tvLastAdd, TextView tvLastGameName, TextView tvMostGameName,
      AppCompatTextView tvOptimizeValue, CustomTextView tvTitle, View viewGradient) {
    // The base class sizes its table of observed local fields from this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnOneTap = btnOneTap;
    this.imgLastAdd = imgLastAdd;
    this.imgLastGame = imgLastGame;
    this.imgMostGame = imgMostGame;
    this.lyAdContainer = lyAdContainer;
    this.lyContent = lyContent;
    this.lyLastAdd = lyLastAdd;
    this.lyLastGame = lyLastGame;
    this.lyMostPlay = lyMostPlay;
    this.lyTopDetail = lyTopDetail;
    this.nativeView = nativeView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvLastAdd = tvLastAdd;
    this.tvLastGameName = tvLastGameName;
    this.tvMostGameName = tvMostGameName;
    this.tvOptimizeValue = tvOptimizeValue;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @NonNull
  public static FragmentGameboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params. With true, the inflater also adds
    // the root view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no parent layout params and is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameboxBinding>inflateInternal(inflater, R.layout.fragment_gamebox, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the one above; they differ only in whether a parent and
    // attach flag are passed.
    return ViewDataBinding.<FragmentGameboxBinding>inflateInternal(inflater, R.layout.fragment_gamebox, root, attachToRoot, component);
  }

  public static FragmentGameboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view hierarchy came from the game-box layout.
    return (FragmentGameboxBinding)bind(component, view, R.layout.fragment_gamebox);
  }
}
