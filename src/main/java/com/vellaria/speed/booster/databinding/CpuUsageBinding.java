/*
 * Maps the CPU info screen into the superclass fields: the usage panel, animation frame, fan
 * image, title texts, detail button, usage chart and model, core and clock texts. It declares no
 * variables or expressions. The dirty state has one bit, 0x1, set by invalidateAll, and
 * executeBindings only clears it. A pass therefore leaves every view exactly as inflated, and the
 * views are reached through the superclass fields.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public class CpuUsageBinding extends FragmentCpuInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 13 are located by id. Slot 0 is the root RelativeLayout, which is passed on
        // as cpuLayout.
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_usage, 1);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.lottie_icon, 2);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_fan, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_titles, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_usage, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_usage, 6);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.btn_cpu_detail, 7);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_details, 8);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_usage_chart, 9);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.chart_cpu_usage, 10);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cpu_model, 11);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_cores, 12);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_clock_range, 13);
    }

    private long mDirtyFlags = -1L;

    public CpuUsageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, indexed 0 through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CpuUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ChartDotView) bindings[10]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[6]
            , (ImageView) bindings[3]
            );
        // cpuLayout is slot 0, which is the root, so this clears the tag mapBindings used to find
        // it.
        this.cpuLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 only records that a pass is pending, because no expression depends on it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next pass. For example, the flags are 1 after
            // construction, which gives true, and 0 after executeBindings, which gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told of 0 observed fields, so no field change can ever need a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it is what lets hasPendingBindings report
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
