/*
 * Binds a battery-usage row made of an icon, a name, a rounded progress bar and a percent label,
 * all passed to the parent binding. There are no variables or expressions, so executeBindings only
 * clears mDirtyFlags. The row's content must be set on the exposed views by outside code.
 * invalidateAll is called once by the constructor, so a fresh binding reports pending bindings
 * until its first pass.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

public class ProgressItemBinding extends BatteryUsageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four views are found by id in slots 1 to 4, and the root takes slot 0; the progress bar
        // id comes from the ad module's R class, so the layout must use that id.
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(com.vellaria.ad.admob.R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_percent, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public ProgressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: icon (1), progress bar (3), name
        // (2), percent (4).
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RoundCornerProgressBar) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the binding tag that marked the root for mapBindings.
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Returns true for every id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags only; no view is changed here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
