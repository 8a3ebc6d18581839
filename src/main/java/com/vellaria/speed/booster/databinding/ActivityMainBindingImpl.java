/*
 * Binds the main activity's layout, a LinearLayout root with these parts: a toolbar holding a
 * title and a widget button, a content FrameLayout, a splash container, an ad container with a
 * banner, and a bottom bar of four tabs (home, usage, sys, setting), each made of a button layout,
 * an icon and a label. mapBindings fills a 21-slot array, slot 0 for the root and slots 1 to 20
 * for the ids in sViewsWithIds. The private constructor hands those views to the superclass and
 * keeps the root. The layout has no variables or expressions, so a rebind only clears the dirty
 * flags.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.activity_main (root tagged "layout/activity_main_0").
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot numbers must stay unique and
        // below the 21 passed to mapBindings, or the slots read in the constructor would fall
        // outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_widget, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.splash_container, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.banner_view, 7);
        sViewsWithIds.put(R.id.tab_bottom, 8);
        sViewsWithIds.put(R.id.btn_home, 9);
        sViewsWithIds.put(R.id.iv_home, 10);
        sViewsWithIds.put(R.id.tv_home, 11);
        sViewsWithIds.put(R.id.btn_usage, 12);
        sViewsWithIds.put(R.id.iv_usage, 13);
        sViewsWithIds.put(R.id.tv_usage, 14);
        sViewsWithIds.put(R.id.btn_sys, 15);
        sViewsWithIds.put(R.id.iv_sys, 16);
        sViewsWithIds.put(R.id.tv_sys, 17);
        sViewsWithIds.put(R.id.btn_setting, 18);
        sViewsWithIds.put(R.id.iv_set, 19);
        sViewsWithIds.put(R.id.tv_set, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast picks its slot by id: ad_container is slot 6 and comes first, and banner_view is
        // slot 7 and is cast to AdBannerView.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (AdBannerView) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[19]
            , (ImageView) bindings[16]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (Toolbar) bindings[1]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[20]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
            // report true until executeBindings runs.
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
