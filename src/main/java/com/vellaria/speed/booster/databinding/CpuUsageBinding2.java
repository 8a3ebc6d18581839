/*
 * Concrete binding for a CPU chart layout with two numbered sets, 0 and 1. Each set has a speed,
 * usage, cpu index and max CustomTextView and a ChartDotView. The constructor maps the views by id
 * into an 11-slot array, passes them in a fixed order to ViewChartCpuSpeedBinding, clears the
 * root's tag and registers itself on the root. The layout has no variables or observed fields, so
 * dirtyFlags is the only state: the constructor's invalidateAll schedules a pass, and
 * executeBindings resets the flags to zero.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public class CpuUsageBinding2 extends ViewChartCpuSpeedBinding {
    /**
     * No included layouts, so mapBindings finds every view by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    // bit flags of bindings waiting to be executed; -1 marks all of them dirty
    private long dirtyFlags = -1L;

    // view ids and their index in the bindings array
    static {
        // Slot 0 is kept for the root, so indexes start at 1. Ten ids plus the root give the 11
        // slots passed to mapBindings.
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_speed0, 1);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_usage0, 2);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_index0, 3);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_max0, 4);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.progress_cpu0, 5);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_speed1, 6);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_usage1, 7);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_index1, 8);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.tv_max1, 9);
        VIEWS_WITH_IDS.put(com.lite.cpu.battery.monitor.R.id.progress_cpu1, 10);
    }

    public CpuUsageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the root and the views with ids into one array in a single pass
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true, because dirtyFlags is -1 until the first executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit is used, so 1 marks everything dirty.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports every variable as handled.
        return true;
    }

    // the layout has no binding expressions; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private CpuUsageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the VIEWS_WITH_IDS indexes. For example, slot 5 holds the view with id
        // progress_cpu0 and is cast to ChartDotView, and slot 1 holds tv_speed0 as a
        // CustomTextView. A wrong index can throw ClassCastException or hand the superclass the
        // wrong view.
        super(bindingComponent, root, 0, (ChartDotView)bindings[5], (ChartDotView)bindings[10], (CustomTextView)bindings[3], (CustomTextView)bindings[8], (CustomTextView)bindings[4], (CustomTextView)bindings[9], (CustomTextView)bindings[1], (CustomTextView)bindings[6], (CustomTextView)bindings[2], (CustomTextView)bindings[7]);
        this.rootLayout = ((LinearLayout)bindings[0]);
        // Clears the root's view tag once mapping is done.
        this.rootLayout.setTag((Object)null);

        // Stores this binding on root so that DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count given to the superclass is 0, so no field change ever asks for a rebind.
        return false;
    }
}
