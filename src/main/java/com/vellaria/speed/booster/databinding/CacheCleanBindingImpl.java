/*
 * Concrete FragmentCleanScanningBinding that holds no variables. Its constructor uses mapBindings
 * to locate the root LinearLayout and fifteen id-tagged children, passes all fifteen to the parent
 * constructor, records itself on the root and requests a rebind. A long dirty flag, read and
 * written under synchronized(this), drives the cycle: invalidateAll makes it non-zero,
 * hasPendingBindings tests it, and executeBindings resets it to zero without writing to any view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class CacheCleanBindingImpl extends FragmentCleanScanningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the ids below, from tool_bar in slot 1 to tv_residual_progress
        // in slot 15. Slot 0 is the root.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.frm, 3);
        sViewsWithIds.put(R.id.lottie_clean_scan, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.tv_size_unit, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.cache_junk_bar, 8);
        sViewsWithIds.put(R.id.tv_cache_junk_progress, 9);
        sViewsWithIds.put(R.id.ad_cache_bar, 10);
        sViewsWithIds.put(R.id.tv_ad_cache_progress, 11);
        sViewsWithIds.put(R.id.useless_apk_bar, 12);
        sViewsWithIds.put(R.id.tv_useless_apk_progress, 13);
        sViewsWithIds.put(R.id.residual_bar, 14);
        sViewsWithIds.put(R.id.tv_residual_progress, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CacheCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the root plus the fifteen ids above. A smaller count would make the
        // higher indexes used below read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CacheCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The first is
        // slot 10 (ad_cache_bar) and the second slot 8 (cache_junk_bar), both cast to
        // DashProgressView. If the id list above is renumbered, the slot numbers here must be
        // updated to match.
        super(bindingComponent, root, 0
            , (com.vellaria.speed.booster.view.DashProgressView) bindings[10]
            , (com.vellaria.speed.booster.view.DashProgressView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.vellaria.speed.booster.view.DashProgressView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.DashProgressView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0 and must be a LinearLayout for this cast to succeed.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind, which executeBindings later resets to
                // zero.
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
        // Reports every variable id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so change callbacks never
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock, which keeps hasPendingBindings false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
