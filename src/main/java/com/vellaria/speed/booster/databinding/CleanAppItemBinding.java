/*
 * Binds a seven-slot layout that has a root frame and six text views, and turns two of those views
 * into click targets that forward to a dialog handler. The public constructor maps the views into
 * slots. The private constructor passes them to the superclass, clears their binding tags and
 * creates two click callbacks with ids 1 and 2. Dirty bit 0x2 means the listeners must be
 * attached, and bit 0x1 records that a new handler was set. executeBindings attaches listeners
 * only under bit 0x2, and onClick2 sends id 2 to cancel and id 1 to confirm.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CleanAppItemBinding extends SystemCacheHelpDialogBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 6 are found by view id. Slots 0 to 2 are not in this table, so mapBindings
        // finds them through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_name, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_size, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_package, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_msg, 6);
    }

    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @Nullable
    private final android.view.View.OnClickListener mSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFirstClickListener;

    public CleanAppItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0, two tagged views at 1 and 2, and the four
        // id-mapped text views at 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CleanAppItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example, the
        // first view passed is slot 2.
        super(bindingComponent, root, 0
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
            );
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.cancelButton.setTag(null);
        this.okButton.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Callback id 2 is the one onClick2 sends to onCancelClicked; id 1 below goes to
        // onConfirmClicked.
        mSecondClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        mFirstClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        // Field initializers have already run, so this replaces the all-ones initial flags with
        // 0x2 and schedules the first bind, which attaches both click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and executeBindings use to
        // change them.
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
                // Only bit 0x2 is set here, which drops any pending 0x1; executeBindings does
                // nothing for 0x1 because the handler is read when a click arrives.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted, and any other id returns false. A value of the
        // wrong type for id 1 fails the cast with ClassCastException.
        if (1 == variableId) {
            setDialogHandler((com.vellaria.speed.booster.ui.common.CommonDialogActions.CommonDialogHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogHandler(@Nullable com.vellaria.speed.booster.ui.common.CommonDialogActions.CommonDialogHandler DialogHandler) {
        // A click handled after this line already sees the new handler, because onClick2 reads
        // this field at click time.
        this.dialogHandler = DialogHandler;
        synchronized(this) {
            // Sets bit 0x1. executeBindings ignores that bit, so this rebind attaches no listeners
            // unless 0x2 is also pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id that setVariable accepts for the handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the bind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2 and both listeners are set; after
        // setDialogHandler alone they are 0x1 and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(mSecondClickListener);
            this.okButton.setOnClickListener(mFirstClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 match no case and do nothing.
        switch (sourceId) {
            case 2:
            {
                // The handler is copied into a local so the null check and the call use the same
                // reference; with a null handler the click does nothing.
                com.vellaria.speed.booster.ui.common.CommonDialogActions.CommonDialogHandler dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.onCancelClicked();
                }
                break;
            }
            case 1:
            {
                com.vellaria.speed.booster.ui.common.CommonDialogActions.CommonDialogHandler dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.onConfirmClicked();
                }
                break;
            }
        }
    }
}
