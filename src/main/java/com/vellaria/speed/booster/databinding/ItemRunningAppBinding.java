/*
 * Maps a running-app row layout, with a RelativeLayout root and two images and a name text, onto
 * ItemCpuRunningAppBinding's view fields. The public constructor fills a 4-slot array by view id,
 * and the private one hands slots 1 to 3 to the superclass. The root is kept as mboundView0.
 * Variable id 3 is routed to setRunningApp, which stores the model in the inherited runningApp
 * field. mDirtyFlags is set by invalidateAll and cleared by executeBindings, and executeBindings
 * never writes to a view.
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
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

public class ItemRunningAppBinding extends ItemCpuRunningAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the three child views take slots 1 to 3, giving the array size of
        // 4 below.
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.img_tag, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemRunningAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRunningAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes imgIcon from slot 1, then the image from slot 3, then the name text
        // from slot 2, so the argument order differs from slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (CustomTextView) bindings[2]
            );
        // Kept only to clear the root's tag, since the superclass declares no root field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
            // Only id 3 is accepted; for example, setVariable(3, model) stores the model and
            // returns true, and any other id returns false and stores nothing.
            if (3 == variableId) {
                // The cast throws ClassCastException when id 3 carries a value that is not a
                // RunningAppModel.
                setRunningApp((RunningAppModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRunningApp(@Nullable RunningAppModel Item) {
        // Only assigns the inherited field, leaving mDirtyFlags and the rebind schedule as they
        // were.
        this.runningApp = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock used by invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
