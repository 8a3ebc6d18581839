/*
 * Binds an item card made of a preview image and an add button, both passed to the parent binding.
 * It has no variables: setVariable accepts any id, and executeBindings only clears mDirtyFlags.
 * The constructor calls invalidateAll, so a first pass is requested as soon as the binding exists.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.RatioImageView;

public class PreviewItemBinding extends WidgetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two child views are found by id in slots 1 and 2; slot 0 is the tagged root
        // CardView.
        sViewsWithIds.put(R.id.img_preview, 1);
        sViewsWithIds.put(R.id.btn_add, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mRoot;

    public PreviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private PreviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the button from slot 2 first and then the RatioImageView from slot
        // 1; the casts must match the layout's view types.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[2]
                , (RatioImageView) bindings[1]
        );
        this.mRoot = (CardView) bindings[0];
        // Clears the binding tag used during mapBindings.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty so hasPendingBindings stays true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
