/*
 * Concrete binding for a dialog with a checkbox and two text buttons that sends their events to a
 * MainItemListener variable. The constructor maps 11 indexed views, hands most of them to the
 * superclass, keeps the root and both buttons privately, and builds three callback objects tagged
 * with source ids 1 to 3. invalidateAll and setItem set bits in mDirtyFlags and request a rebind.
 * executeBindings attaches the listeners only when the full-rebind bit 0x2 is set. The callbacks
 * read mItem when an event fires, so a new item takes effect without reattaching anything.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class ConfirmDialogBindingImpl extends InstallApkCleanBinding implements com.vellaria.speed.booster.generated.callback.CheckedChangeCallback.CheckedChangeListener, com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that are only looked up by id get slots 4 to 10; slots 0 to 3 go to the root,
        // checkbox and the two buttons, as the casts below show.
        sViewsWithIds.put(R.id.ly_dialog, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ly_desc, 7);
        sViewsWithIds.put(R.id.img_apk_icon, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.ly_buttons, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView firstButton;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView secondButton;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeCallback;
    @Nullable
    private final android.view.View.OnClickListener firstButtonClickCallback;
    @Nullable
    private final android.view.View.OnClickListener secondButtonClickCallback;

    public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index from 0 to 10 used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (com.vellaria.speed.booster.view.CustomTextView) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (com.vellaria.speed.booster.view.CustomTextView) bindings[3];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeCallback = new com.vellaria.speed.booster.generated.callback.CheckedChangeCallback(this, 1);
        firstButtonClickCallback = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        secondButtonClickCallback = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 3);
        // Sets the full-rebind bit so the first executeBindings pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2; the item bit never changes what executeBindings does, because the
                // listeners read mItem at event time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a new binding reports pending work until its
            // first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the item; any other id leaves the state unchanged and returns false,
        // which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setItem((com.vellaria.speed.booster.ui.main.MainFragmentHandlers.MainItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vellaria.speed.booster.ui.main.MainFragmentHandlers.MainItemListener Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only bit 0x1 is added, e.g. flags 0x0 become 0x1, so the 0x2 test in executeBindings
        // fails and the pass reattaches nothing.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; a flag set by another thread after this
            // point schedules a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The null second argument means there is no inverse listener, so checkbox changes are
            // not written back to any variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedChangeCallback, null);
            this.firstButton.setOnClickListener(firstButtonClickCallback);
            this.secondButton.setOnClickListener(secondButtonClickCallback);
        }
    }

    @Override
    public final void onChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.vellaria.speed.booster.ui.main.MainFragmentHandlers.MainItemListener item = mItem;
        // If no item is set, the event is dropped; sourceId is not checked because only the
        // checkbox uses this callback.
        if (item != null) {
            item.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vellaria.speed.booster.ui.main.MainFragmentHandlers.MainItemListener item = mItem;
        // Matches the source ids given to the click callbacks: 2 calls onClean, 3 calls onCancel,
        // and any other id does nothing. A null item drops the click.
        switch (sourceId) {
            case 2:
                if (item != null) {
                    item.onClean();
                }
                break;
            case 3:
                if (item != null) {
                    item.onCancel();
                }
                break;
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
