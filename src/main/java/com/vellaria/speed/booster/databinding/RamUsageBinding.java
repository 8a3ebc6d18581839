/*
 * Binds a twenty-nine-slot RAM usage screen. The screen has a toolbar, a header, a chart with axis
 * labels, a progress bar, a running-app list, a notification toggle and an ad area. The views are
 * found and passed to the superclass, which exposes them as fields; this class sets no values on
 * them and has no variables. Its own state is one dirty bit, 0x1, which invalidateAll sets and
 * executeBindings clears, and hasPendingBindings reports whether it is set.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RamUsageBinding extends ScanMemoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every slot except 0 comes from this table: 28 ids map to slots 1 to 28, and slot 0 is
        // the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tool_bar, 1);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_title, 2);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.btn_done, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_content, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_header, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent, 6);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_ra, 7);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_chart, 8);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_chart_axis, 9);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent_100, 10);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent_75, 11);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent_50, 12);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent_25, 13);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_percent_0, 14);
        // Example: the view with id chart_ram_usage lands in slot 15, which the constructor passes
        // on as the ChartDotView.
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.chart_ram_usage, 15);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.progress_ram, 16);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_ram, 17);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_running_app_num, 18);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_apps_num, 19);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_divider, 20);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_notification_toggle, 21);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.img_tag, 22);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.recycler_view, 23);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.btn_got_it, 24);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ly_ad_container, 25);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_gradient, 26);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.ad_container, 27);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.native_view, 28);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RamUsageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 29 slots: the root plus the 28 ids above. Adding an id to the table would
        // require raising this count to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private RamUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the first is slot 27,
        // the ad container, then slot 3, the done button card.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[24]
            , (com.vellaria.speed.booster.view.ChartDotView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.vellaria.ad.view.NativeViewMulti) bindings[28]
            , (com.vellaria.speed.booster.view.RoundCornerProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[19]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[12]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[17]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[26]
            );
        // Only the root is found through a binding tag here, so it is the only view whose tag is
        // cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this changes the flags from all ones to 0x1 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads and writes of the flags share this object's lock with invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing else in this class marks the binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; any id is reported as handled and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes to observed fields never trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, the bind pass only clears the flag, and hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
