/*
 * Binds a result screen with no data variables. mapBindings walks the inflated tree and fills an
 * 18-slot array, with the root at slot 0 and the seventeen id-matched views at slots 1 to 17. The
 * private constructor then casts those slots into the OptimizeResultBinding fields. Construction
 * ends with invalidateAll, which sets the dirty flag and requests a rebind; executeBindings only
 * clears that flag, so no view content is set here.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CpuCoolerResultBinding extends OptimizeResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tool_bar, 1);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tool_bar_title, 2);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.topInfo, 3);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_result_title, 4);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_result_desc, 5);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ad_container, 6);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ad_page, 7);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.cpu_cooler_tips, 8);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.cpu_info_container, 9);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_title, 10);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc1, 11);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc2, 12);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc3, 13);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc4, 14);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc5, 15);
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_tip_desc6, 16);
        // Each id maps to the array slot its view lands in. For example, btn_ok maps to 17, so its
        // view is read as bindings[17] and passed as the third super argument. Adding an id means
        // a new slot, a larger count in the mapBindings call and a matching cast.
        viewsWithIds.put(com.lite.cpu.battery.monitor.R.id.btn_ok, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout root;

    public CpuCoolerResultBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private CpuCoolerResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not the slot order. Most are
        // CustomTextView, so swapping two of them still compiles but wires the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[12]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[16]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field, so the View passed in
        // is the one that gets this binding recorded on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
