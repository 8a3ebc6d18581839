/*
 * Binds a message dialog with a text view and an OK button, both passed to the parent binding. A
 * CommonDialogHandler can be set as variable 1, but setViewModel only stores it in the parent's
 * viewModel field. It sets no dirty bit and requests no rebind. executeBindings binds nothing and
 * only clears mDirtyFlags, so any use of the handler must happen outside this binding.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.CommonDialogActions;
import com.vellaria.speed.booster.view.CustomTextView;

public class MessageDialogBinding extends SystemCacheWarnDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both child views are found by id: the message in slot 1 and the button in slot 2, with
        // the tagged root in slot 0.
        sViewsWithIds.put(R.id.tv_msg, 1);
        sViewsWithIds.put(R.id.btn_ok, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;

    public MessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets the button from slot 2 before the message from slot 1, matching the
        // order of its parameters.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[1]
        );
        this.mRoot = (FrameLayout) bindings[0];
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
            // Bit 0x2 stays pending until executeBindings clears it; no code here tests which bit
            // is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The value is cast to CommonDialogHandler, so a value of another type throws
            // ClassCastException; ids other than 1 return false.
            setViewModel((CommonDialogActions.CommonDialogHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonDialogActions.CommonDialogHandler Callback) {
        // Only stores the reference, with no flag or rebind, because no view here reads the
        // handler.
        this.viewModel = Callback;
    }

    @Override
    protected void executeBindings() {
        // Clears all flags without touching any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
