/*
 * Binds a layout whose root is a FrameLayout and hands its eleven id-mapped child views, cast to
 * their widget types, to the superclass constructor. No variables or observable fields are bound,
 * so the dirty flag only records that a first pass is pending: the constructor calls
 * invalidateAll, the framework later runs executeBindings, and that pass just clears the flag.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;
import com.weatherpromotolib.TextureVideoView;

public class AdBindingImpl extends FragmentBigAdBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.native_view, 1);
    viewsWithIds.put(R.id.ly_ad_container, 2);
    viewsWithIds.put(com.vellaria.ad.admob.R.id.ad_tag, 3);
    viewsWithIds.put(R.id.img_ad_icon, 4);
    viewsWithIds.put(R.id.tv_ad_title, 5);
    viewsWithIds.put(R.id.tv_ad_desc, 6);
    viewsWithIds.put(R.id.btn_ad_res, 7);
    viewsWithIds.put(R.id.img_ad_top, 8);
    viewsWithIds.put(R.id.video_ad_top, 9);
    viewsWithIds.put(R.id.btn_ad_container, 10);
    viewsWithIds.put(R.id.img_translate, 11);
  }
  // views
  @NonNull
  private final FrameLayout frameLayout;

  private long dirtyFlags = -1L;
  public AdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, the root plus the eleven ids above; mapBindings searches the tree under root
    // and fills each slot with the matching view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }
  private AdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, so onFieldChange has no field to handle; arguments follow
    // the superclass parameter order rather than slot order, which puts slot 3 first.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (CustomTextView) bindings[10]
        , (RelativeLayout) bindings[7]
        , (ImageView) bindings[4]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[2]
        , (NativeViewMulti) bindings[1]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[5]
        , (TextureVideoView) bindings[9]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

}
