/*
 * Binds the optimize-finish layout. It has a toolbar with a title, a container holding the finish
 * area and an ad container. The finish area has a top row with an icon and texts, a large frame
 * with a Lottie animation, centered texts and a gradient bar. mapBindings fills 17 slots, the root
 * at 0 and the sixteen ids at 1 to 16. The private constructor hands the sixteen id views to the
 * superclass and keeps the root. With no variables or expressions, a rebind only clears the dirty
 * flags.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_optimize_finish_big_native (root tagged "layout/fragment_optimize_finish_big_native_0").
 */
public class FragmentOptimizeFinishBigNativeBindingImpl extends FragmentOptimizeFinishBigNativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 16; a new view needs the next free slot and a larger
        // count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ly_container, 3);
        sViewsWithIds.put(R.id.finish_container, 4);
        sViewsWithIds.put(R.id.ly_finish_top, 5);
        sViewsWithIds.put(R.id.icon_finish_left, 6);
        sViewsWithIds.put(R.id.ly_finish_tvs_top, 7);
        sViewsWithIds.put(R.id.tv_finish_title_top, 8);
        sViewsWithIds.put(R.id.tv_finish_desc_top, 9);
        sViewsWithIds.put(R.id.view_finish_big, 10);
        sViewsWithIds.put(R.id.lottie_finish, 11);
        sViewsWithIds.put(R.id.ly_finish_tvs_center, 12);
        sViewsWithIds.put(R.id.tv_finish_title_center, 13);
        sViewsWithIds.put(R.id.tv_finish_desc_center, 14);
        sViewsWithIds.put(R.id.gradient_bar, 15);
        sViewsWithIds.put(R.id.ad_container, 16);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentOptimizeFinishBigNativeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root slot plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentOptimizeFinishBigNativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the superclass parameters, not by slot: ad_container at slot 16
        // comes first, and view_finish_big at slot 10 comes last as a FrameLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[4]
            , (View) bindings[15]
            , (ImageView) bindings[6]
            , (LottieAnimationView) bindings[11]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (Toolbar) bindings[1]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[2]
            , (FrameLayout) bindings[10]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag used; it stays set until the scheduled executeBindings clears it, so
            // hasPendingBindings is true in between.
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
