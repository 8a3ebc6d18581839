/*
 * Maps twenty views of a layout onto FragmentUsageTrendsBinding. They include a LineChart, a
 * BarChart, a RecyclerView and a LottieAnimationView under a CoordinatorLayout root. The public
 * constructor fills a 20-slot array through ViewDataBinding.mapBindings, with viewsWithIds placing
 * each listed id in slots 1 to 19 and the root in slot 0. The private constructor casts each slot
 * into the superclass parameter order. Nothing is bound, so the dirty flag only reports whether a
 * pass is still pending.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class ScreenTimeFragmentBinding extends FragmentUsageTrendsBinding {

    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers are independent of the superclass argument order. For example,
        // chart_app_unlock gets slot 16, is cast to BarChart and is passed as the third view
        // argument.
        viewsWithIds.put(R.id.app_bar_layout, 1);
        viewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        viewsWithIds.put(R.id.tv_screentime, 3);
        viewsWithIds.put(R.id.btn_date_pick, 4);
        viewsWithIds.put(R.id.ly_chart_bg, 5);
        viewsWithIds.put(R.id.tv_date, 6);
        viewsWithIds.put(R.id.ly_details, 7);
        viewsWithIds.put(R.id.tv_details, 8);
        viewsWithIds.put(R.id.ly_chart, 9);
        viewsWithIds.put(R.id.line_chart_app_usage, 10);
        viewsWithIds.put(R.id.tv_total, 11);
        viewsWithIds.put(R.id.tv_unlock_screen, 12);
        viewsWithIds.put(R.id.ly_unlock_screen_chart_bg, 13);
        viewsWithIds.put(R.id.tv_unlock_screen_date, 14);
        viewsWithIds.put(R.id.ly_unlock_screen_chart, 15);
        // If the layout's view with this id is not a BarChart, the cast in the private constructor
        // throws ClassCastException.
        viewsWithIds.put(R.id.chart_app_unlock, 16);
        viewsWithIds.put(R.id.ly_title, 17);
        viewsWithIds.put(R.id.recycler_view, 18);
        viewsWithIds.put(R.id.lottie_loading, 19);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    public ScreenTimeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots cover 0 to 19, matching the highest listed slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }

    private ScreenTimeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the CoordinatorLayout root, goes in fifth position, and the LineChart from
        // slot 10 goes sixth.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[4]
                , (BarChart) bindings[16]
                , (CollapsingToolbarLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (LineChart) bindings[10]
                , (LottieAnimationView) bindings[19]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[13]
                , (RecyclerView) bindings[18]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[14]
        );
        // Clears the binding tag left on the root after mapping.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is shared with invalidateAll and executeBindings, so the long flag is never
            // read while half-written.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the flag is set so that the pass sees pending work.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because there is nothing to bind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No observable fields are registered, so this never asks for a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value.
        return true;
    }

}
