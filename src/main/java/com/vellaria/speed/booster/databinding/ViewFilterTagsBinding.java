/*
 * Wires a filter layout to the fields of its parent binding: a top line, a row container and six
 * selectable filter rows. The public constructor has mapBindings fill a 21-slot array, and the
 * private constructor casts the slots and hands them to the parent grouped by view type. No
 * variables or observable fields are bound, so rebinds only clear the dirty flags.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;

public class ViewFilterTagsBinding extends BottomFilterDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the top line and slot 2 the row container; after that, each row n from 1 to 6
        // takes three consecutive slots: the row at 3n, its label at 3n+1 and its tag image at
        // 3n+2. For row 4 that gives item_type4 at 12, tv_type4 at 13 and img_tag4 at 14.
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.rl_filter_container, 2);
        sViewsWithIds.put(R.id.item_type1, 3);
        sViewsWithIds.put(R.id.tv_type1, 4);
        sViewsWithIds.put(R.id.img_tag1, 5);
        sViewsWithIds.put(R.id.item_type2, 6);
        sViewsWithIds.put(R.id.tv_type2, 7);
        sViewsWithIds.put(R.id.img_tag2, 8);
        sViewsWithIds.put(R.id.item_type3, 9);
        sViewsWithIds.put(R.id.tv_type3, 10);
        sViewsWithIds.put(R.id.img_tag3, 11);
        sViewsWithIds.put(R.id.item_type4, 12);
        sViewsWithIds.put(R.id.tv_type4, 13);
        sViewsWithIds.put(R.id.img_tag4, 14);
        sViewsWithIds.put(R.id.item_type5, 15);
        sViewsWithIds.put(R.id.tv_type5, 16);
        sViewsWithIds.put(R.id.img_tag5, 17);
        sViewsWithIds.put(R.id.item_type6, 18);
        sViewsWithIds.put(R.id.tv_type6, 19);
        sViewsWithIds.put(R.id.img_tag6, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewFilterTagsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 is the highest slot, 20 for img_tag6, plus one for the root at slot 0;
        // adding a row means extending the map and this count together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewFilterTagsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments come in groups: six tag images, six rows, then the container, the top
        // line and six labels. Any reordering must keep each cast matching the view type in its
        // slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[16]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[19]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and requests a rebind, so the first pass
        // has pending work to clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and bits are cleared only in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is reported as not
        // affecting this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock; since nothing is bound afterwards, the pass only
            // marks the binding as up to date.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
