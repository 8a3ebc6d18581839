/*
 * Binds a layout whose root is a FrameLayout and passes its seven id-mapped children, one
 * ImageView and six CustomTextViews, to the superclass constructor. No variables or observable
 * fields are bound, so the dirty flag only marks that a first pass is pending; invalidateAll sets
 * it in the constructor and executeBindings clears it without touching any view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class PhotoItemBindingImpl extends DialogFileDeleteInfoBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.img_icon, 1);
    viewsWithIds.put(R.id.tv_title, 2);
    viewsWithIds.put(R.id.tv_selected, 3);
    viewsWithIds.put(R.id.tv_size, 4);
    viewsWithIds.put(R.id.tv_desc, 5);
    viewsWithIds.put(R.id.btn_cancel, 6);
    viewsWithIds.put(R.id.btn_delete, 7);
  }
  // views
  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Begins at -1 so every bit is set until the constructor's invalidateAll replaces it with 1.
   */
  private long dirtyFlags = -1L;
  public PhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root in slot 0 and the seven ids above in slots 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so slots 6 and 7 come
    // first.
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[7]
        , (ImageView) bindings[1]
        , (CustomTextView) bindings[5]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[2]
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
    // Stores nothing and returns true for every variable id.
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
