/*
 * Binds a three-slot running-app row with an image and a name text view, and accepts one variable,
 * the running-app model. Setting the model stores it in an inherited field. invalidateAll sets
 * dirty bit 0x2, and executeBindings clears the flags without writing to any view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class RunningAppItemBinding2 extends RunningAppItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 come from these ids; slot 0 is the root, found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RunningAppItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root, the icon image and the app name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RunningAppItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializers, including the all-ones dirty flag, have already run, so this
        // narrows the flags to 0x2 and schedules a bind.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only id accepted, and other ids return false. A value that is not a
        // RunningAppModel fails the cast with ClassCastException.
        if (3 == variableId) {
            setRunningApp((com.vellaria.speed.booster.model.RunningAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit; no view is updated from the model in this pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setRunningApp(@Nullable com.vellaria.speed.booster.model.RunningAppModel RunningApp) {
        // Only stores the model. No dirty bit is set and no rebind is requested here, so
        // hasPendingBindings is not affected.
        this.runningApp  = RunningApp;
    }
}
