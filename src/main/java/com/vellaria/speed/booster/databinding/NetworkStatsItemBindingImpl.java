/*
 * Binds the network-stats list item to the views held by ItemNetworkAppBinding. The public
 * constructor has mapBindings() collect the root's views into an array. The private one hands
 * slots 1 to 5 to the superclass, keeps slot 0 as the root layout and then calls invalidateAll().
 * One dirty flag links the other methods: invalidateAll() sets it and requests a rebind,
 * hasPendingBindings() reports it while it is nonzero, and executeBindings() resets it to 0.
 * setVariable() routes id 3 to setModel(), which only stores the model.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.NetworkStatsAppModel;

public class NetworkStatsItemBindingImpl extends ItemNetworkAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_rx_speed, 3);
        sViewsWithIds.put(R.id.tv_tx_speed, 4);
        sViewsWithIds.put(R.id.button_stop, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NetworkStatsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is slot 0 plus the five registered ids; any smaller count would leave no slot 5
        // for button_stop.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NetworkStatsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (button_stop)
        // comes first, then slots 1 to 4.
        super(bindingComponent, root, 0
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so once construction ends the flags hold 2
        // rather than the initial -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // As in the other item binding, bit value 2 marks work pending until executeBindings() sets the
            // flags to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 stores nothing and returns false, so the caller can tell the
        // variable was not taken here. A null variable still passes the cast and sets mModel to
        // null.
        if (3 == variableId) {
            setModel((NetworkStatsAppModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NetworkStatsAppModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, since the superclass received 0 as its local field count,
        // so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
