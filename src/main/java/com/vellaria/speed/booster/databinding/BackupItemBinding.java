/*
 * Binds one backup list row by filling the description text from an AppBackup item through a
 * formatted string resource. The icon, name, size and tag views are only passed to the superclass
 * and get no expressions. The constructor maps the layout into an indexed view array, gives most
 * views to the superclass and marks a full rebind. setItem stores the item and sets a dirty bit,
 * and executeBindings later reads and clears the bits under the lock and rewrites the text. Bit
 * 0x1 tracks the item and bit 0x2 forces every expression to be recomputed.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.AppBackup;
import com.vellaria.speed.booster.view.CustomTextView;

public class BackupItemBinding extends ItemBackUpApkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root and
        // slot 1 is the description view, which is found by its binding tag rather than by id, so
        // neither needs an entry here.
        sViewsWithIds.put(R.id.img_icon, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.tv_size, 4);
        sViewsWithIds.put(R.id.img_tag, 5);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * The all-ones start value never reaches executeBindings, because the constructor's
     * invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    public BackupItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length, covering slots 0 through 5 (the root, the description view and
        // the four ids above).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BackupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[4]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the description view, since
        // only those two carry binding tags.
        this.mRootLayout.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the description is filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending item bit is dropped. That is harmless because
            // bit 0x2 alone makes executeBindings redo the text.
            mDirtyFlags = 2L;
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
        // Only variable id 3 is stored. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (3 == variableId) {
            setItem((AppBackup) variable);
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
    public void setItem(@Nullable AppBackup Item) {
        this.item = Item;
        synchronized(this) {
            // Marks only the item bit. executeBindings tests the mask 0x3, so this bit alone is
            // enough to refresh the text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside one lock, so a setItem call racing with this
            // pass either lands before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppBackup appBackup = item;
        java.lang.String javaLangStringFormatWithDescTextResourcesGetStringIdFormatBackUpAppBackupName = null;

        // Either bit triggers the update. After construction the flags are 2, and 2 & 3 = 2. After
        // a later setItem on an already bound row they are 1, and 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null, and null is passed as the format argument.
                if (appBackup != null) {
                    // read appBackup.appName
                    javaLangStringFormatWithDescTextResourcesGetStringIdFormatBackUpAppBackupName = appBackup.appName;
                }


                android.content.res.Resources descTextResources = descText.getResources();
                // descText.getResources().getString(R.string.format_back_up, appBackup.appName)
                javaLangStringFormatWithDescTextResourcesGetStringIdFormatBackUpAppBackupName = descTextResources.getString(com.lite.cpu.battery.monitor.R.string.format_back_up, javaLangStringFormatWithDescTextResourcesGetStringIdFormatBackUpAppBackupName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Shares the 0x3 test with the block above, so the text is only written in passes
            // where it was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, javaLangStringFormatWithDescTextResourcesGetStringIdFormatBackUpAppBackupName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
