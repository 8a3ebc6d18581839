/*
 * Connects three clickable views of the photo grid to the SelectionListener in the callback field.
 * Each view gets a ClickCallback carrying a source id that comes back through onClick2, which
 * reads the current callback and calls one listener method, or does nothing when none is set. In
 * dirtyFlags, bit 0x1 marks a callback change and bit 0x2 a full invalidation; executeBindings
 * attaches the listeners only for 0x2, since they read the callback at click time.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.cleanphoto.PhotoGridFragment;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class GridPhotoBindingImpl extends GridPhotoBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Only three views are found by id, in slots 4 to 6; slots 1 to 3 are tagged views, and the
   * constructor clears their tags after mapping.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.ly_check_all, 4);
    viewsWithIds.put(R.id.recycler_view, 5);
    viewsWithIds.put(R.id.indicator, 6);
  }
  // views
  @NonNull
  private final RelativeLayout relativeLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener cleanListener;
  @Nullable
  private final android.view.View.OnClickListener toggleListener;
  @Nullable
  private final android.view.View.OnClickListener checkAllListener;

  private long dirtyFlags = -1L;
  public GridPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private GridPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CustomTextView) bindings[3]
        , (AVLoadingIndicatorView) bindings[6]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        );
    this.btnCheckAll.setTag(null);
    this.btnClean.setTag(null);
    this.lyCleanOther.setTag(null);
    this.relativeLayout = (RelativeLayout) bindings[0];
    this.relativeLayout.setTag(null);
    setRootTag(root);
    // listeners
    cleanListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
    toggleListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 3);
    checkAllListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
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
      // Assigns 2 instead of OR-ing, replacing any pending 0x1 bit; the next pass still attaches
      // the listeners since only 0x2 matters there.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only accepted variable; any other id returns false, and a non-null value of
    // another type throws ClassCastException at the cast.
    if (1 == variableId) {
      setCallback((PhotoGridFragment.SelectionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCallback(@Nullable PhotoGridFragment.SelectionListener Callback) {
    this.callback = Callback;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // sourceId 1: check all button, 2: clean-other row, 3: clean button
  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // So btnCheckAll calls onToggleSelection, lyCleanOther calls onSelectAll and btnClean calls
    // onDelete; each case copies the field to a local so the null check and the call see the same
    // object.
    switch(sourceId) {
      case 1: {
        PhotoGridFragment.SelectionListener callback = this.callback;
        if ((callback) != null) {
          (callback).onToggleSelection();
        }
        return;
      }
      case 2: {
        PhotoGridFragment.SelectionListener callback = this.callback;
        if ((callback) != null) {
          (callback).onSelectAll();
        }
        return;
      }
      case 3: {
        PhotoGridFragment.SelectionListener callback = this.callback;
        if ((callback) != null) {
          (callback).onDelete();
        }
        return;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Example: after construction the flags are 2, setCallback makes them 3, and 3 & 2 is nonzero
    // so the listeners are set; a later setCallback alone leaves 1, and nothing is reassigned.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnCheckAll.setOnClickListener(checkAllListener);
      this.btnClean.setOnClickListener(toggleListener);
      this.lyCleanOther.setOnClickListener(cleanListener);
    }
  }

}
