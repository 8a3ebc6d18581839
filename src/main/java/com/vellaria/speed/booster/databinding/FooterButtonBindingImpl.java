/*
 * Binds a dialog footer whose OK and Cancel views forward clicks to the handler held in
 * mViewModel. Construction maps the layout into a six-slot array, stores the views, makes one
 * click callback per button and calls invalidateAll; the first executeBindings pass then attaches
 * the callbacks. A handler assigned later only sets a bit that executeBindings ignores, yet clicks
 * still reach it because onClick2 reads mViewModel on every press. After construction, every
 * dirty-flag read and write holds the instance lock.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.common.CommonUiActions;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Concrete DialogExitBinding that routes OK and Cancel clicks to the ActionHandler set through
 * setViewModel.
 */
public class FooterButtonBindingImpl extends DialogExitBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are found by view id; slots 0 to 2 are found by tag, which is why the
        // constructor clears the tags on the root and both buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.ly_btn, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FooterButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are ordered by the superclass constructor's parameters, not by slot number.
     */
    private FooterButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (CustomTextView) bindings[3]
            , (View) bindings[4]
            );
        this.btnCancel.setTag(null);
        this.btnOk.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    public final void onClick2(int sourceId , View callbackArg_0) {
        boolean listenerOnDialogOKClickedJavaLangObjectNullBooleanFalse = false;
        boolean listenerOnDialogCancelClickedJavaLangObjectNullBooleanFalse = false;

        switch(sourceId) {
            // OK button
            case 1: {
                // With no handler set, a press on OK does nothing instead of failing.
                listenerOnDialogOKClickedJavaLangObjectNullBooleanFalse = (((mViewModel) != (null))) ? (true) : (false);
                if (listenerOnDialogOKClickedJavaLangObjectNullBooleanFalse) {
                    mViewModel.onConfirmClick();
                }
                break;
            }
            // Cancel button
            case 2: {
                listenerOnDialogCancelClickedJavaLangObjectNullBooleanFalse = (((mViewModel) != (null))) ? (true) : (false);
                if (listenerOnDialogCancelClickedJavaLangObjectNullBooleanFalse) {
                    mViewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit; executeBindings then attaches the listeners.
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
        // Only id 1 is accepted, and its value must be an ActionHandler or null, or the cast
        // throws ClassCastException; any other id returns false so the caller knows nothing was
        // applied.
        if (1 == variableId) {
            setViewModel((CommonUiActions.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonUiActions.ActionHandler Callback) {
        this.mViewModel = Callback;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit triggers no listener work and is just
            // cleared on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a flag set during binding for the next
            // pass. Example: construction then setViewModel gives 0x3, and 0x3 & 0x2 is nonzero,
            // so both listeners are attached; a later setViewModel alone gives 0x1 and attaches
            // nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback2);
            this.btnOk.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1L callback changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
