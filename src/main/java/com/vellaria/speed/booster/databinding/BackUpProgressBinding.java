/*
 * Binds the backup dialog layout to a BackUpViewModel held in mItem. The constructor maps ten
 * views, builds one click listener with source id 1 and calls invalidateAll; the executeBindings
 * pass that follows, driven by dirty bit 0x2, attaches the listener to btnOk and fills the title
 * with the backup directory read from AppPrefs. The directory is read only on such a full pass, so
 * a change to it shows up only after another invalidateAll.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for the backup dialog. The OK button click is passed on to item.onCloseClicked(), and the
 * title shows the backup directory.
 */
public class BackUpProgressBinding extends DialogBackUpBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.ly_back_up_progress, 4);
        viewIdMap.put(R.id.tv_pkg, 5);
        viewIdMap.put(R.id.tv_progress, 6);
        // This id comes from the ad library's R class, not the app's, so the progress bar is found
        // by that library's resource id.
        viewIdMap.put(com.vellaria.ad.admob.R.id.progress_bar, 7);
        viewIdMap.put(R.id.ly_completed, 8);
        viewIdMap.put(R.id.tv_result, 9);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Distinct from the view with id tv_title in slot 3; this slot-1 view is the one that shows
     * the backup path.
     */
    @NonNull
    private final CustomTextView titleText;
    // variables
    private long dirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener okClickListener;

    public BackUpProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private BackUpProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ProgressBar) bindings[7]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
        );
        this.btnOk.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        okClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x2 so the first binding pass wires the OK button and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x2 alone drives every binding step below.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and leaves mItem unchanged.
        if (1 == variableId) {
            setItem((com.vellaria.speed.booster.ui.appmanager.BackUpDialogFragment.BackUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vellaria.speed.booster.ui.appmanager.BackUpDialogFragment.BackUpViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Nothing in executeBindings reads 0x1, so a rebind after a new item changes no view.
        // Clicks read this.mItem at the moment they happen.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so an invalidateAll that runs during this pass queues
        // another pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Holds the formatted title; it stays null unless bit 0x2 is set, and in that case it is
        // not used.
        java.lang.String androidBindingsTvTitleAndroidStringFormatTvTitleGetResourcesGetStringRUtilStringFormatPathTvTitleGetResourcesGetStringRUtilStringFormatPathAppPrefsGetBackupDirectory = null;
        java.lang.String appPrefsGetBackupDirectory = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // read AppPrefs.getBackupDirectory()
            appPrefsGetBackupDirectory = com.vellaria.speed.booster.AppPrefs.getBackupDirectory();

            // Passes the directory as the argument of R.string.format_path and appends a slash, so
            // whatever the format yields for a directory D, the title becomes that text followed
            // by "/".
            androidBindingsTvTitleAndroidStringFormatTvTitleGetResourcesGetStringRUtilStringFormatPathTvTitleGetResourcesGetStringRUtilStringFormatPathAppPrefsGetBackupDirectory = (titleText.getResources().getString(R.string.format_path, appPrefsGetBackupDirectory) + "/");
        }
        // Same bit as above, so the listener and the text are applied in one pass; when only 0x1
        // is set the title keeps its earlier text.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnOk.setOnClickListener(okClickListener);
            TextViewBindingAdapter.setText(this.titleText, androidBindingsTvTitleAndroidStringFormatTvTitleGetResourcesGetStringRUtilStringFormatPathTvTitleGetResourcesGetStringRUtilStringFormatPathAppPrefsGetBackupDirectory);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // There is one listener, so every source id leads to onCloseClicked; with no item set the
        // click does nothing.
        com.vellaria.speed.booster.ui.appmanager.BackUpDialogFragment.BackUpViewModel item = this.mItem;

        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onCloseClicked();
        }
    }
}
