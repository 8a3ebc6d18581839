/*
 * Binds a sixteen-slot CPU layout that embeds one child binding for a speed item and has no
 * variables of its own. The constructor maps the views, passes them to the superclass and
 * registers the child with setContainedBinding. State queries and updates reach the child as well:
 * hasPendingBindings also asks the child, invalidateAll invalidates it, and setLifecycleOwner
 * passes the owner down. executeBindings clears this binding's single dirty bit and then runs the
 * child's pending bindings.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CpuInfoBinding extends CpuResultInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 16 matches the slot count. The one include sits inside the view at slot 1, and
        // its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The layout name, slot index and layout resource are parallel arrays, with one entry per
        // include.
        sIncludes.setIncludes(1, new String[]{"view_item_cpu_speed"}, new int[]{2}, new int[]{com.lite.cpu.battery.monitor.R.layout.view_item_cpu_speed});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 15 come from this id table; slot 0 is the root, slot 1 is the include's
        // parent and slot 2 is the included binding.
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_left, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.progress_cpu, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_usage, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu, 6);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_cpu_model, 7);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_title, 8);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_model, 9);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_cores, 10);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cores_title, 11);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cores, 12);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_clock_info, 13);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_clock_range_title, 14);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_clock_range, 15);
    }

    @NonNull
    private final android.widget.FrameLayout frameContainer;
    /**
     * Child binding for the included speed item, linked to this binding through
     * setContainedBinding in the constructor.
     */
    @Nullable
    private final com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding mViewItemCpuSpeed;

    public CpuInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CpuInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 1, the include's parent, comes
        // first, then slots 13, 10 and 7, and so on.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.vellaria.speed.booster.view.ArcProgress) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[12]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[8]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        // cpusContainer is the slot 1 view found through its binding tag, which is cleared now
        // that the view is held in a field.
        this.cpusContainer.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.mViewItemCpuSpeed = (com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding) bindings[2];
        // Links the included binding to this one as its container.
        setContainedBinding(mViewItemCpuSpeed);
        setRootTag(root);
        // Sets bit 0x1, invalidates the child and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts too, so this returns true even when only the speed item
        // needs binding.
        if (mViewItemCpuSpeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full rebind refreshes the included layout and not
        // just this one.
        mViewItemCpuSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables: every id is reported as handled and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so it follows the same lifecycle as its parent.
        mViewItemCpuSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view of this layout takes a bound value, so clearing the flag is all the local
            // work.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right away, as part of this same pass.
        ViewDataBinding.executeBindingsOn(mViewItemCpuSpeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
