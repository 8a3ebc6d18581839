/*
 * Binds the scan-and-clean screen header so that tapping the clean button runs a Callback's run
 * method. The toolbar, title, header, size texts and list view are only passed to the superclass.
 * One ClickCallback is built in the constructor, and executeBindings attaches it to the button
 * only when the full-rebind bit 0x2 is set. The click handler reads the viewModel field at click
 * time, so setViewModel only stores the callback and sets bit 0x1, which executeBindings ignores.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.clean.CleanScanFragment.Callback;
import com.vellaria.speed.booster.view.CustomTextView;

public class CleanHeaderBinding extends FragmentScanCleanBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 8 are found by id. Slot 1, the clean button, is found by its binding tag, and
        // slot 0 is the root.
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tool_bar, 2);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_title, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_header, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_sum_size, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_size_unit, 6);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_size_desc, 7);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.recycler_view, 8);
    }

    @Nullable
    private final View.OnClickListener mClickListener1;
    @NonNull
    private final RelativeLayout mHeaderLayout;

    private long mDirtyFlags = -1L;

    public CleanHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indexed 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CleanHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[8]
            , (Toolbar) bindings[2]
            , (CustomTextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (CustomTextView) bindings[3]
            );
        // Clears the binding tags on the clean button and the root. These are the only views with
        // tags, because they take part in bindings.
        this.cleanButton.setTag(null);
        this.mHeaderLayout = (RelativeLayout) bindings[0];
        this.mHeaderLayout.setTag(null);
        setRootTag(root);
        // The single listener uses source id 1. onClick2 does not check the id, because no other
        // listener exists.
        this.mClickListener1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the one that attaches the clean button's listener in executeBindings.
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
        // Only variable id 1 is accepted. Other ids return false.
        if (1 == variableId) {
            setViewModel((Callback) variable);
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
    public void setViewModel(@Nullable Callback Callback) {
        this.viewModel = Callback;
        synchronized(this) {
            // After this call alone the flags are 1, and 1 & 2 = 0, so the next pass leaves the
            // existing listener in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after any invalidateAll. A plain viewModel change skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cleanButton.setOnClickListener(mClickListener1);
        }
    }

    @Override
    public final void onClick2(int sourceId, View view) {
        // A tap before a callback is set, or after it is cleared to null, is ignored.
        Callback viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel.run()
        if (viewModelJavaLangObjectNull) {


            viewModel.run();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
