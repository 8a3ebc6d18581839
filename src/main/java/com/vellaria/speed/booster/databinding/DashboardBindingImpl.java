/*
 * Concrete FragmentPhoneMonitorBinding for a dashboard layout rooted in a RelativeLayout.
 * mapBindings gathers thirty-three id-tagged views into a 34-slot array, and the constructor casts
 * each to its widget type and passes it to the parent constructor. The binding has no variables or
 * observed fields. Its only state is the long mDirtyFlags, read and written under
 * synchronized(this): invalidateAll sets it, hasPendingBindings tests it and executeBindings
 * clears it. executeBindings writes nothing to the views.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class DashboardBindingImpl extends FragmentPhoneMonitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids are numbered 1 to 33 in the order listed, from ly_top to btn_network. Slot 0 stays
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_top, 1);
        sViewsWithIds.put(R.id.ly_clean, 2);
        sViewsWithIds.put(R.id.tv_junks, 3);
        sViewsWithIds.put(R.id.tv_junk_found, 4);
        sViewsWithIds.put(R.id.progress_storage, 5);
        sViewsWithIds.put(R.id.tv_storage_usage, 6);
        sViewsWithIds.put(R.id.tv_storage_percent, 7);
        sViewsWithIds.put(R.id.btn_clean, 8);
        sViewsWithIds.put(R.id.ly_battery, 9);
        sViewsWithIds.put(R.id.tv_bat_temp, 10);
        sViewsWithIds.put(R.id.tv_battery, 11);
        sViewsWithIds.put(R.id.progress_bat, 12);
        sViewsWithIds.put(R.id.tv_bat_remain_title, 13);
        sViewsWithIds.put(R.id.tv_bat_remain, 14);
        sViewsWithIds.put(R.id.tv_bat_usage, 15);
        sViewsWithIds.put(R.id.btn_bat_detail, 16);
        sViewsWithIds.put(R.id.ly_app_usage, 17);
        sViewsWithIds.put(R.id.iv_usage, 18);
        sViewsWithIds.put(R.id.tv_usage_total_time, 19);
        sViewsWithIds.put(R.id.tv_screen_time, 20);
        sViewsWithIds.put(R.id.ly_usage_details, 21);
        sViewsWithIds.put(R.id.ly_chart, 22);
        sViewsWithIds.put(R.id.chart_app_usage, 23);
        sViewsWithIds.put(R.id.ly_no_usage, 24);
        sViewsWithIds.put(R.id.btn_usage_permission, 25);
        sViewsWithIds.put(R.id.ly_bottom, 26);
        sViewsWithIds.put(R.id.btn_running_app, 27);
        sViewsWithIds.put(R.id.btn_big_files, 28);
        sViewsWithIds.put(R.id.btn_appmanager, 29);
        sViewsWithIds.put(R.id.tv_app_num, 30);
        sViewsWithIds.put(R.id.btn_photo_cleaner, 31);
        sViewsWithIds.put(R.id.btn_game, 32);
        sViewsWithIds.put(R.id.btn_network, 33);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the 33 mapped ids plus the root slot. Adding an id to the map requires raising
        // this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first is
        // slot 29 (R.id.btn_appmanager), the second slot 16 (R.id.btn_bat_detail), and the tenth
        // slot 23 (R.id.chart_app_usage), cast to BarChart. A view whose actual class differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[25]
            , (com.github.mikephil.charting.charts.BarChart) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (com.vellaria.speed.booster.view.ColorProgressView) bindings[12]
            , (com.vellaria.speed.booster.view.ColorProgressView) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[30]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[20]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[19]
            );
        // Slot 0 is the root and must be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag next stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value marks the bindings stale, and requestRebind below schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This starts true, because the field is initialised with all bits set, and stays true
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both writes to mDirtyFlags share the lock on this, so hasPendingBindings on another
            // thread sees either the set value or the cleared one. No view is updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
