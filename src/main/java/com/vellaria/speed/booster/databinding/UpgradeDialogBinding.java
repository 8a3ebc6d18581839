/*
 * Locates the views of a dialog layout: a CardView content area, close, quit and upgrade controls,
 * and version, title and description texts. It passes them to the base class without binding data
 * or attaching click listeners. mDirtyFlags only records whether the empty binding pass is still
 * due.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class UpgradeDialogBinding extends DialogAppUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // All ten views are found by id in slots 1 to 10, and slot 0 is the root, for 11 slots in
        // total.
        viewIds = new SparseIntArray();
        // These slot numbers are what the constructor indexes. btn_close at slot 4 is cast to
        // ImageView, ly_content at slot 1 to CardView, and view_top_bg and ly_empty_top at slots 2
        // and 3 to plain View.
        viewIds.put(R.id.ly_content, 1);
        viewIds.put(R.id.view_top_bg, 2);
        viewIds.put(R.id.ly_empty_top, 3);
        viewIds.put(R.id.btn_close, 4);
        viewIds.put(R.id.tv_new_version, 5);
        viewIds.put(R.id.tv_title, 6);
        viewIds.put(R.id.tv_desc, 7);
        viewIds.put(R.id.ly_btn, 8);
        viewIds.put(R.id.btn_quit, 9);
        viewIds.put(R.id.btn_upgrade, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public UpgradeDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, viewIds));
    }
    private UpgradeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag served only to locate it during mapBindings, so it is cleared
        // afterwards.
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
            // 0x1 is the one bit this class uses, and it stays set until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, so hasPendingBindings turns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
