/*
 * Binds the network status screen's eleven id-bearing views to its base binding with no data
 * expressions. These are the wifi name, the send and receive speed texts, a list, an ad area
 * holding a NativeViewMulti and a gradient view, and an AVLoadingIndicatorView. The id table
 * assigns slots, the constructor casts each slot into the base constructor, and the dirty flag
 * only shows whether the first scheduled pass has cleared it.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_network_status (root tagged "layout/fragment_network_status_0").
 */
public class NetworkStatusBindingImpl extends NetworkStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11; the ad views sit at 7 to 10 and the loading indicator at 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_content, 1);
        sViewsWithIds.put(R.id.ly_top_detail, 2);
        sViewsWithIds.put(R.id.tv_wifi_name, 3);
        sViewsWithIds.put(R.id.tv_tx_speed, 4);
        sViewsWithIds.put(R.id.tv_rx_speed, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.ly_ad_container, 7);
        sViewsWithIds.put(R.id.view_gradient, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
        sViewsWithIds.put(R.id.native_view, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NetworkStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NetworkStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot 1 to 11 is passed once, in the base constructor's parameter order. Swapping
        // bindings[5] and bindings[4] would still compile and run, because both are
        // CustomTextView, but each speed field would then point at the other view.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (AVLoadingIndicatorView) bindings[11]
            , (RelativeLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (NativeViewMulti) bindings[10]
            , (RecyclerView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            , (View) bindings[8]
            );
        // The root is a FrameLayout; its layout tag is dropped, then setRootTag links the root
        // back to this binding.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pending pass, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to 0.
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
        // No observed fields are registered (the 0 passed to the base constructor), so nothing
        // arrives here.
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
