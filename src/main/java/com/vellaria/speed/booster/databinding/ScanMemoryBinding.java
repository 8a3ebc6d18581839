/*
 * Gives typed access to the memory scan fragment layout. It has a toolbar, header and content
 * layouts, a RAM chart with percentage axis labels, a RAM progress bar, an app list, action
 * buttons and ad holders. The static factories inflate or bind fragment_scan_memory through the
 * data binding library. The generated subclass passes all twenty-eight views to the protected
 * constructor, which stores each one in a final field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

/**
 * Abstract, with the concrete class generated by the data binding library, so callers use inflate
 * or bind.
 */
public abstract class ScanMemoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Declared as a CardView while gotItButton is a CustomTextView, so the two buttons need
   * different handling in caller code.
   */
  @NonNull
  public final CardView doneButton;

  @NonNull
  public final CustomTextView gotItButton;

  /**
   * Typed as the custom chart view so its own methods can be called directly.
   */
  @NonNull
  public final ChartDotView ramChart;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final ConstraintLayout chartAxisLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout notificationToggleLayout;

  @NonNull
  public final LinearLayout runningAppNumLayout;

  @NonNull
  public final NativeViewMulti nativeAdView;

  @NonNull
  public final RoundCornerProgressBar ramProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView appsNumText;

  @NonNull
  public final CustomTextView percentText;

  /**
   * The five axis labels percent0Text through percent100Text are separate fields, one per tick
   * label.
   */
  @NonNull
  public final CustomTextView percent0Text;

  @NonNull
  public final CustomTextView percent100Text;

  @NonNull
  public final CustomTextView percent25Text;

  @NonNull
  public final CustomTextView percent50Text;

  @NonNull
  public final CustomTextView percent75Text;

  @NonNull
  public final AppCompatTextView raText;

  @NonNull
  public final CustomTextView ramText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * dividerView and gradientView are plain View references, used only for visibility or layout
   * changes.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View gradientView;

  /**
   * Matching is purely positional. Fourteen of the parameters are CustomTextView and the percent
   * labels come in the order 0, 100, 25, 50, 75, so any reordering compiles but binds labels to
   * the wrong fields.
   */
  protected ScanMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, CardView btnDone, CustomTextView btnGotIt,
      ChartDotView chartRamUsage, ImageView imgTag, RelativeLayout lyAdContainer,
      RelativeLayout lyChart, ConstraintLayout lyChartAxis, LinearLayout lyContent,
      ConstraintLayout lyHeader, LinearLayout lyNotificationToggle, LinearLayout lyRunningAppNum,
      NativeViewMulti nativeView, RoundCornerProgressBar progressRam, RecyclerView recyclerView,
      Toolbar toolBar, CustomTextView tvAppsNum, CustomTextView tvPercent, CustomTextView tvPercent0,
      CustomTextView tvPercent100, CustomTextView tvPercent25, CustomTextView tvPercent50,
      CustomTextView tvPercent75, AppCompatTextView tvRa, CustomTextView tvRam,
      CustomTextView tvTitle, View viewDivider, View viewGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.doneButton = btnDone;
    this.gotItButton = btnGotIt;
    this.ramChart = chartRamUsage;
    this.tagImage = imgTag;
    this.adLayout = lyAdContainer;
    this.chartLayout = lyChart;
    this.chartAxisLayout = lyChartAxis;
    this.contentLayout = lyContent;
    this.headerLayout = lyHeader;
    this.notificationToggleLayout = lyNotificationToggle;
    this.runningAppNumLayout = lyRunningAppNum;
    this.nativeAdView = nativeView;
    this.ramProgress = progressRam;
    this.recyclerView = recyclerView;
    // The toolBar parameter is stored as toolbar, an androidx Toolbar rather than the platform
    // widget.
    this.toolbar = toolBar;
    this.appsNumText = tvAppsNum;
    this.percentText = tvPercent;
    this.percent0Text = tvPercent0;
    this.percent100Text = tvPercent100;
    this.percent25Text = tvPercent25;
    this.percent50Text = tvPercent50;
    this.percent75Text = tvPercent75;
    this.raText = tvRa;
    this.ramText = tvRam;
    this.titleText = tvTitle;
    this.dividerView = viewDivider;
    this.gradientView = viewGradient;
  }

  @NonNull
  public static ScanMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component registered with DataBindingUtil.setDefaultComponent, or null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the fragment must add or
    // return the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent and no attach.
    return (ScanMemoryBinding)inflateInternal(inflater, R.layout.fragment_scan_memory, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ScanMemoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ScanMemoryBinding)inflateInternal(inflater, R.layout.fragment_scan_memory, root, attachToRoot, bindingComponent);
  }

  public static ScanMemoryBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_scan_memory hierarchy that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanMemoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the library maps fragment_scan_memory to this binding type.
    return (ScanMemoryBinding)bind(bindingComponent, view, R.layout.fragment_scan_memory);
  }
}
