/*
 * Connects an APK-info layout to an ApkInfoViewModel, supplied through setViewModel or setVariable
 * id 1, and routes clicks on four views to that model's methods. The constructor maps ten views,
 * keeps four clickable ones and creates one ClickCallback per view with source ids 1 to 4.
 * executeBindings attaches those callbacks when flag 0x2 is pending. Each click lands in onClick2,
 * which reads mViewModel at that moment and calls the matching handler, so replacing the view
 * model needs no rebind. mDirtyFlags is read and written only under the instance lock.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;

public class ItemAppInstallBinding extends BackupApkInfoDialogBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_apk_path, 8);
        sViewsWithIds.put(R.id.tv_install, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout lyItems;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView tvAction1;
    @NonNull
    private final com.vellaria.speed.booster.view.CustomTextView tvAction2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public ItemAppInstallBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 10 holds the root at slot 0, the four views that carry binding tags at
        // slots 1 to 4, and the id-mapped views at slots 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAppInstallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[8]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            );
        // lyReplace is slot 1 and was assigned by the parent constructor; its tag and those of the
        // other tagged views are cleared once mapping is done.
        this.lyReplace.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lyItems = (android.widget.LinearLayout) bindings[2];
        this.lyItems.setTag(null);
        this.tvAction1 = (com.vellaria.speed.booster.view.CustomTextView) bindings[3];
        this.tvAction1.setTag(null);
        this.tvAction2 = (com.vellaria.speed.booster.view.CustomTextView) bindings[4];
        this.tvAction2.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 3);
        clickListener4 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 4);
        clickListener1 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        clickListener2 = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        // Runs after the listeners exist, because the rebind it requests attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is set here; the callback flag 0x1 is not, because listeners read
                // mViewModel at click time.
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
        // Only id 1 is recognised; any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg) {
        // A sourceId outside 1 to 4 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel l = mViewModel;
                boolean lJavaLangObjectNull = false;



                // Copying the field into a local keeps the null check and the call on the same
                // object even if setViewModel runs meanwhile; with no view model set, the click is
                // ignored instead of throwing.
                lJavaLangObjectNull = (l) != (null);
                if (lJavaLangObjectNull) {



                    // Reached from a click on lyReplace through callback 1.
                    l.onInstallClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel l = mViewModel;
                boolean lJavaLangObjectNull = false;



                lJavaLangObjectNull = (l) != (null);
                if (lJavaLangObjectNull) {



                    // Reached from a click on lyItems through callback 2.
                    l.onOpenDetails();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel l = mViewModel;
                boolean lJavaLangObjectNull = false;



                lJavaLangObjectNull = (l) != (null);
                if (lJavaLangObjectNull) {



                    // Reached from a click on tvAction1 through callback 3.
                    l.onDeleteClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel l = mViewModel;
                boolean lJavaLangObjectNull = false;



                lJavaLangObjectNull = (l) != (null);
                if (lJavaLangObjectNull) {



                    // Reached from a click on tvAction2 through callback 4.
                    l.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable com.vellaria.speed.booster.ui.appmanager.BackupApkInfoDialog.ApkInfoViewModel Callback) {
        this.mViewModel = Callback;
        synchronized(this) {
            // Only the callback flag 0x1 is raised, and executeBindings never tests it, so
            // listeners are not attached again; notifyPropertyChanged(1) tells observers of this
            // binding that variable 1 changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock; a flag raised after this point
            // waits for the next pass.
            mDirtyFlags = 0;
        }
        // Construction leaves 0x2, so the first pass attaches all four listeners. A later
        // setViewModel leaves only 0x1, which fails this test and skips the block, yet clicks
        // still reach the new model through onClick2.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lyReplace.setOnClickListener(clickListener1);
            this.lyItems.setOnClickListener(clickListener2);
            this.tvAction1.setOnClickListener(clickListener3);
            this.tvAction2.setOnClickListener(clickListener4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
}
