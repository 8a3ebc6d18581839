/*
 * Wraps the activity_data_container layout, a root FrameLayout holding one FrameLayout with id
 * container, in a binding that exposes that inner view and has nothing to evaluate. The public
 * constructor lets mapBindings collect both views into a two-slot array. The private constructor
 * hands slot 1 to the superclass and keeps slot 0 as the root. invalidateAll then schedules a
 * rebind whose executeBindings only clears mDirtyFlags.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.activity_data_container (root tagged "layout/activity_data_container_0").
 */
public class ActivityDataContainerBindingImpl extends ActivityDataContainerBinding {

    /**
     * The layout has no include tags, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array; slot 0 is reserved for the tagged root, which is why
        // mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bit 0x1 means a rebind is pending; this start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityDataContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityDataContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used here, and any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
