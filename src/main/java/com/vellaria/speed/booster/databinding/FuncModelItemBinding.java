/*
 * Concrete binding for a function item row that shows a FuncModel's title. The constructor locates
 * the root RelativeLayout, title and icon, then calls invalidateAll so the first pass writes the
 * title. setFuncModel stores the model, raises dirty bit 0x1 and schedules a rebind.
 * executeBindings clears the bits under the object lock and writes titleId into tvTitle when
 * either bit is set. funcModel and tvTitle are inherited from MainFunctionItemBinding.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class FuncModelItemBinding extends MainFunctionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, and it goes in slot 2. Slot 1, the title, is located by
        // the binding tag read while walking the layout, and slot 0 is the root.
        sViewsWithIds.put(R.id.img_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FuncModelItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from root, matching the indices the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FuncModelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// Invalidate functions
    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#hasPendingBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#invalidateAll()
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, which executeBindings tests together with 0x1. The title is then
            // rewritten from the current model, or from 0 when no model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 2 is the FuncModel; any other id returns false.
        if (2 == variableId) {
            setFuncModel((com.vellaria.speed.booster.model.FuncModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setFuncModel(@Nullable com.vellaria.speed.booster.model.FuncModel FuncModel) {
        this.funcModel = FuncModel;
        synchronized(this) {
            // Bit 0x1 is raised under the same lock that executeBindings uses to read and clear
            // the flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed in one locked step. If the copy holds 0x1, then 0x1 &
            // 0x3 is nonzero, so the title is read and written below.
            mDirtyFlags = 0;
        }
        com.vellaria.speed.booster.model.FuncModel fromViewModelFuncModel = null;
        int funcModelTitleRes = 0;

        fromViewModelFuncModel = funcModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (fromViewModelFuncModel != null) {
                // read funcModel.titleId
                funcModelTitleRes = fromViewModelFuncModel.titleId;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setText(funcModelTitleRes);
        }
    }
    /* flag mapping
        flag 0 (0x1L): funcModel
        flag 1 (0x2L): null
    flag mapping end*/
}
