/*
 * Binds one photo grid cell, made of a RatioImageView and a selection button, with a
 * MediaInfoModel variable that drives the button's selected state. setVariable routes BR.item to
 * setMediaInfo, which stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags under the lock, then updates
 * the button whenever either bit was set.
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

import com.lite.cpu.battery.monitor.BR;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.view.RatioImageView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.item_grid_photo (root tagged "layout/item_grid_photo_0").
 */
public class ItemGridPhotoBindingImpl extends ItemGridPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.btn_selected, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemGridPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, img_photo at 1 and btn_selected at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGridPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RatioImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full refresh and is kept apart from 0x1, which setMediaInfo
            // sets; executeBindings tests both bits through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted. Any other id changes nothing and returns false, which tells
        // the caller the variable does not belong to this layout.
        if (BR.item == variableId) {
            // A non-null value of another type fails this cast with ClassCastException.
            setMediaInfo((MediaInfoModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMediaInfo(@Nullable MediaInfoModel mediaInfo) {
        // The field is written outside the lock; only the update to the flags is synchronized.
        this.mediaInfo = mediaInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear that item changed before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting the flags in one locked step means a setMediaInfo arriving
            // during the pass sets a fresh bit and schedules another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaInfoModel mediaInfo = this.mediaInfo;
        // The check mark follows the photo's selection.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the button unselected: after setMediaInfo(null) the flags are
            // 0x1, the mask matches, and setSelected(false) runs.
            this.btnSelected.setSelected(mediaInfo != null && mediaInfo.isSelected());
        }
    }
}
