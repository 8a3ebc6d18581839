/*
 * Binds a dialog layout with two clickable text views to a DialogActionListener. The constructor
 * resolves the views, creates two click callbacks numbered 1 and 2, and requests a rebind.
 * executeBindings attaches those callbacks only after a full invalidation. On a click, onClick2
 * picks the action by number and reads the current listener at that moment, so setDialogInfo can
 * swap listeners without reattaching anything.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.main.UninstallResidualFragment.DialogActionListener;

public class DialogButtonsBinding extends FragmentUninstallAppBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are absent from this id table, yet the constructor still reads them as the
        // text views mboundView1 and mboundView2. The array size 8 is the top slot 7 plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_dialog, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.ly_buttons, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView mboundView1;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public DialogButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.mboundView1 = (com.vellaria.speed.booster.view.CustomTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.vellaria.speed.booster.view.CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        // Number 1 matches the onConfirm case in onClick2; this callback is attached to
        // mboundView1.
        mCallback4 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Overwritten with 0x2 by invalidateAll at the end of the constructor, since the initializer
     * runs first.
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
        // Variable id 1 is the dialog listener; setDialogInfo passes the same id to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setDialogInfo((com.vellaria.speed.booster.ui.main.UninstallResidualFragment.DialogActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogInfo(@Nullable DialogActionListener Callback) {
        // Bit 0x1 marks the listener as changed, but executeBindings acts only on 0x2, so nothing
        // is reattached. None needs to be, because onClick2 reads mDialogInfo when the click
        // happens.
        this.mDialogInfo = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only one that makes executeBindings set the
                // click listeners.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing inside the lock means a change made during this pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // dialogInfo != null
        boolean dialogInfoJavaLangObjectNull = false;
        // Read once into a local so the null check and the call use the same reference. With no
        // listener set, the click does nothing.
        com.vellaria.speed.booster.ui.main.UninstallResidualFragment.DialogActionListener dialogInfo = mDialogInfo;

        // Example: a tap on mboundView1 arrives with sourceId 1 and calls onConfirm, and a tap on
        // mboundView2 gives 2 and calls onCancel. Any other number falls through and is ignored.
        switch(sourceId) {
            case 2: {
                dialogInfoJavaLangObjectNull = (dialogInfo) != (null);
                if (dialogInfoJavaLangObjectNull) {
                    dialogInfo.onCancel();
                }
                break;
            }
            case 1: {
                dialogInfoJavaLangObjectNull = (dialogInfo) != (null);
                if (dialogInfoJavaLangObjectNull) {
                    dialogInfo.onConfirm();
                }
                break;
            }
        }
    }
}
