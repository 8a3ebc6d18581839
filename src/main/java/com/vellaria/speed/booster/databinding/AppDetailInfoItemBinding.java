/*
 * Connects the views of one inflated layout to the fields declared by FragmentGpuInfoBinding. The
 * public constructor walks the root view tree once through ViewDataBinding.mapBindings into a
 * nine-slot array, using viewsWithIds to place each view with a listed id. The private constructor
 * casts each slot and hands it to the superclass. No variables or expressions are bound, so the
 * dirty flag only records whether a binding pass is still due.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class AppDetailInfoItemBinding extends FragmentGpuInfoBinding {

    /**
     * No include tags are used, so mapBindings receives null for included layouts.
     */
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is absent because it
        // holds the root layout, whose binding tag the constructor clears.
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.img_icon, 2);
        viewsWithIds.put(R.id.ly_vendor, 3);
        viewsWithIds.put(R.id.tv_vendor_title, 4);
        viewsWithIds.put(R.id.tv_vendor, 5);
        viewsWithIds.put(R.id.ly_model, 6);
        viewsWithIds.put(R.id.tv_model_title, 7);
        viewsWithIds.put(R.id.tv_model, 8);
    }

    /**
     * With all bits set, a new instance reports pending bindings until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public AppDetailInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 9 covers slots 0 to 8; a slot above 8 in viewsWithIds would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private AppDetailInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[3]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[4]
        );
        // Clears the root's binding tag once mapping is done.
        this.lyContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The 64-bit flag is read and written only under this instance's monitor, which
            // invalidateAll and executeBindings also use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the flag is set so that the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only clears the flag, after which hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No observable fields are registered, so a field change never triggers a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variable id.
        return true;
    }

}
