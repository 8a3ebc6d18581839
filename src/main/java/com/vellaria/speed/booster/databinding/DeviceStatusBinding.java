/*
 * Finds the twenty id-tagged views of its layout plus the root, and passes them to
 * FavoriteToolsFragmentBinding. It keeps a single dirty flag because the layout binds no variables
 * or observables. The constructor maps the view tree once, clears the root's tag, registers itself
 * on the root view and requests a first rebind. executeBindings only clears the flag, so
 * hasPendingBindings reports true from construction or invalidateAll until that pass runs.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.ColorProgressView;
import com.vellaria.speed.booster.view.CustomTextView;

public class DeviceStatusBinding
        extends FavoriteToolsFragmentBinding
{

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids use 1 through 20 and the array needs 21 entries.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_storage, 1);
        sViewsWithIds.put(R.id.ly_storage_tv, 2);
        sViewsWithIds.put(R.id.btn_clean, 3);
        sViewsWithIds.put(R.id.tv_storage_usage, 4);
        sViewsWithIds.put(R.id.progress_storage, 5);
        sViewsWithIds.put(R.id.tv_storage, 6);
        sViewsWithIds.put(R.id.tv_ram_usage, 7);
        sViewsWithIds.put(R.id.progress_ram, 8);
        sViewsWithIds.put(R.id.tv_ram, 9);
        sViewsWithIds.put(R.id.ly_battery, 10);
        sViewsWithIds.put(R.id.ly_bat_tv, 11);
        sViewsWithIds.put(R.id.tv_bat_level, 12);
        sViewsWithIds.put(R.id.btn_bat_detail, 13);
        sViewsWithIds.put(R.id.progress_bat, 14);
        sViewsWithIds.put(R.id.tv_bat_usage, 15);
        sViewsWithIds.put(R.id.progress_bat_temp, 16);
        sViewsWithIds.put(R.id.tv_bat_temp, 17);
        sViewsWithIds.put(R.id.ly_bottom, 18);
        sViewsWithIds.put(R.id.btn_appmanager, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
    }

    public DeviceStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Example: R.id.btn_appmanager is slot 19, so bindings[19] becomes the LinearLayout passed
        // as the first view argument of the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DeviceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot order differs from parameter order. Each cast must match the view type the layout
        // declares for that id, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout)bindings[19], (CustomTextView)bindings[13], (CustomTextView)bindings[3], (RelativeLayout)bindings[11], (RelativeLayout)bindings[10], (LinearLayout)bindings[18], (RelativeLayout)bindings[1], (RelativeLayout)bindings[2], (ColorProgressView)bindings[14], (ColorProgressView)bindings[16], (ColorProgressView)bindings[8], (ColorProgressView)bindings[5], (RecyclerView)bindings[20], (CustomTextView)bindings[12], (CustomTextView)bindings[17], (CustomTextView)bindings[15], (CustomTextView)bindings[9], (CustomTextView)bindings[7], (CustomTextView)bindings[6], (CustomTextView)bindings[4]);
        // Starts with every bit set; invalidateAll below narrows it to the single flag 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((RelativeLayout)bindings[0]);
        // Clears the layout marker tag that inflation left on the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The local field count is 0, so no observable is registered and no change can trigger a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    /**
     * Accepts any variable id without storing anything, since the layout has nothing to bind.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    /**
     * Sets the flag under the lock so hasPendingBindings sees it, then requestRebind schedules the
     * pass that runs executeBindings.
     */
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no expressions to evaluate, so the pass only resets the flag, after which
     * hasPendingBindings returns false.
     */
    protected void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
