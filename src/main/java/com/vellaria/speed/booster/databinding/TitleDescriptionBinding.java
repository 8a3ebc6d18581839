package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binding for a layout with no variables or expressions; it only exposes the title and description
 * views held by the parent class.
 */
public class TitleDescriptionBinding extends ItemDeviceInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;

    // bit flags of bindings waiting to be executed; -1 marks all of them dirty
    private long dirtyFlags = -1L;

    // view ids and their index in the bindings array
    static {
        // Index 0 is reserved for the root view, so the id entries start at 1 and the bindings
        // array has 3 slots.
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.tv_desc, 2);
    }

    public TitleDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the root and the views with ids into one array in a single pass
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, since the layout has no variables or observables to track
            // separately.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning true for every id means no variable is ever rejected, though none is stored.
        return true;
    }

    // the layout has no binding expressions; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private TitleDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the description before the title, so bindings[2] goes first; swapping
        // the indices would hand each field the other view.
        super(bindingComponent, root, 0, (CustomTextView)bindings[2], (CustomTextView)bindings[1]);
        this.rootLayout = ((RelativeLayout)bindings[0]);
        // Clears the layout tag the binding layer puts on the root view; setRootTag then tags the
        // root with this binding.
        this.rootLayout.setTag((Object)null);

        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
