/*
 * Binds the game boost animation layout: four circle images, an icon with its background, and the
 * app name label, all inside a root FrameLayout. mapBindings fills eight slots, the root at 0 and
 * the seven ids at 1 to 7. The private constructor passes the seven views to the superclass and
 * keeps the root. With no variables or expressions, a rebind only clears mDirtyFlags.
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

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_game_boost_animation (root tagged "layout/fragment_game_boost_animation_0").
 */
public class FragmentGameBoostAnimationBindingImpl extends FragmentGameBoostAnimationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 by id; with the root at 0 they fill the 8 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_circle1, 1);
        sViewsWithIds.put(R.id.img_circle2, 2);
        sViewsWithIds.put(R.id.img_circle3, 3);
        sViewsWithIds.put(R.id.img_circle4, 4);
        sViewsWithIds.put(R.id.img_icon_bg, 5);
        sViewsWithIds.put(R.id.img_icon, 6);
        sViewsWithIds.put(R.id.tv_app_name, 7);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentGameBoostAnimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentGameBoostAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which differs from slot order: img_icon
        // is slot 6 but is passed fifth, before img_icon_bg at slot 5, so swapping these casts
        // would mix up the icon and its background.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (CustomTextView) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag used; it stays set until the scheduled executeBindings clears it.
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
