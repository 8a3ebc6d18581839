/*
 * Binds one list-item layout. The constructor maps a card root, an icon, a name text and a tag
 * image into slots, passes the three child views to the superclass, and marks the binding dirty so
 * a rebind is requested. A dirty-flag long, guarded by the instance lock, records pending work.
 * executeBindings clears it without touching any view, and setAppModel only stores the model in
 * the inherited field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.InstalledAppModel;

public class AppItemBinding extends ItemGameEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a slot in the bindings array. Slot 0 is not listed because the
        // constructor reads it as the root card, so the size 4 passed to mapBindings is the top
        // slot 3 plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.img_tag, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;

    public AppItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 1
        // (icon), then slot 3 (tag image), then slot 2 (name text).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts as all ones, but Java runs this initializer after the super call and before the
     * constructor body, so invalidateAll in the constructor overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
        // Only variable id 3 is accepted, and it goes to setAppModel. Any other id returns false
        // so the caller knows it was not handled. Passing another type under id 3 throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setAppModel((com.vellaria.speed.booster.model.InstalledAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is the whole bind pass, so after it hasPendingBindings returns
        // false and no view is updated from the model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setAppModel(@Nullable InstalledAppModel Item) {
        // Only the field changes here; no dirty bit is set and no rebind is requested.
        this.mAppModel = Item;
    }
}
