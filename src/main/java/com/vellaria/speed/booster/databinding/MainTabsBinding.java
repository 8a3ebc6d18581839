/*
 * Maps a tabbed screen into superclass fields without any variables or expressions: a toolbar, a
 * title, a native view, a tab strip and a view pager under a LinearLayout root. The id table is
 * filled in the static block at the end of the class. As in the other expression-free bindings,
 * one dirty bit 0x1 is set by invalidateAll and cleared by executeBindings.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public class MainTabsBinding extends ActivityAppManagerBinding {

    /**
     * Both tables are declared final without a value, so the static block at the bottom must
     * assign each exactly once. Class initialization completes before any constructor can pass
     * them to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public MainTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 and the five id-mapped views in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NativeViewMulti) bindings[3]
            , (TabLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (CustomTextView) bindings[2]
            , (ViewPager) bindings[5]
            );
        // Slot 0 is the root, kept here because the superclass takes no field for it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag bit, used just to make hasPendingBindings report a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // No view depends on any variable, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    static {
        // No included layouts. mapBindings receives null for them.
        sIncludes = null;

        // Each id maps to the slot index used in the constructor's casts, for example tab_layout
        // to slot 4, which is passed as the TabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tool_bar, 1);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_title, 2);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.native_view, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tab_layout, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_pager, 5);
    }
}
