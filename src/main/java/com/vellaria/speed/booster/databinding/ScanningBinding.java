/*
 * Binds the scanning screen layout: a frame, two images and a description text, all located once
 * and passed to the parent binding. The binding declares no variables, so setVariable accepts any
 * id and stores nothing. executeBindings does no view work and only resets mDirtyFlags. Any
 * changes to these views, such as text or images, must come from outside code.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class ScanningBinding extends ScanningFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are filled by id lookup, and slot 0 holds the tagged root LinearLayout.
        sViewsWithIds.put(R.id.frm, 1);
        sViewsWithIds.put(R.id.img_scanning, 2);
        sViewsWithIds.put(R.id.img_scanning_fan, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public ScanningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ScanningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parent parameter order agree: frame, first image, second image, then
        // description.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (CustomTextView) bindings[4]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the binding tag left on the root for mapBindings.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pending pass; hasPendingBindings returns true until executeBindings sets the
            // flags back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since there is nothing to bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
