/*
 * Binds the app usage details screen's 42 id-bearing views to the base binding, with no variables
 * or expressions. These include a PieChart, two BarCharts, date pick buttons for each section,
 * four dot-and-text legend rows, many value texts and a native ad area. The id table gives each
 * view a slot, the private constructor casts every slot once into the base constructor, and the
 * dirty flag only records whether the scheduled pass has run.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_usage_details_statistics (root tagged "layout/fragment_usage_details_statistics_0").
 */
public class UsageDetailsStatisticsBindingImpl extends UsageDetailsStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Forty-two ids in slots 1 to 42; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_content, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_installation_date_value, 4);
        sViewsWithIds.put(R.id.ly_view_today, 5);
        sViewsWithIds.put(R.id.tv_usage_date, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.btn_date_pick, 8);
        sViewsWithIds.put(R.id.tv_app_usage_title, 9);
        sViewsWithIds.put(R.id.tv_app_usage_value, 10);
        sViewsWithIds.put(R.id.tv_views_title, 11);
        sViewsWithIds.put(R.id.tv_views_value, 12);
        sViewsWithIds.put(R.id.tv_total, 13);
        sViewsWithIds.put(R.id.tv_time_change, 14);
        sViewsWithIds.put(R.id.ly_chart_bg, 15);
        sViewsWithIds.put(R.id.ly_chart, 16);
        sViewsWithIds.put(R.id.chart_pie, 17);
        // The legend alternates dots at 18, 20, 22, 24 with texts at 19, 21, 23, 25. The
        // constructor passes the four texts together and the four dots together, so their order
        // there decides which field gets which view.
        sViewsWithIds.put(R.id.view_dot1, 18);
        sViewsWithIds.put(R.id.tv_top1, 19);
        sViewsWithIds.put(R.id.view_dot2, 20);
        sViewsWithIds.put(R.id.tv_top2, 21);
        sViewsWithIds.put(R.id.view_dot3, 22);
        sViewsWithIds.put(R.id.tv_top3, 23);
        sViewsWithIds.put(R.id.view_dot4, 24);
        sViewsWithIds.put(R.id.tv_top4, 25);
        sViewsWithIds.put(R.id.tv_usage_detail, 26);
        sViewsWithIds.put(R.id.btn_usage_detail_date_pick, 27);
        sViewsWithIds.put(R.id.chart_app_usage_details, 28);
        sViewsWithIds.put(R.id.tv_usage_average_value, 29);
        sViewsWithIds.put(R.id.tv_usage_maximum_value, 30);
        sViewsWithIds.put(R.id.tv_continuous_use_value, 31);
        sViewsWithIds.put(R.id.tv_unlock_screen, 32);
        sViewsWithIds.put(R.id.tv_unlock_screen_date, 33);
        sViewsWithIds.put(R.id.btn_unlock_screen_date_pick, 34);
        sViewsWithIds.put(R.id.ly_unlock_screen_chart_bg, 35);
        sViewsWithIds.put(R.id.ly_unlock_screen_chart, 36);
        sViewsWithIds.put(R.id.chart_app_unlock, 37);
        sViewsWithIds.put(R.id.tv_details, 38);
        sViewsWithIds.put(R.id.ly_ad_container, 39);
        sViewsWithIds.put(R.id.view_gradient, 40);
        sViewsWithIds.put(R.id.ad_container, 41);
        sViewsWithIds.put(R.id.native_view, 42);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public UsageDetailsStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty-three slots: the highest id slot (42) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private UsageDetailsStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 42 appears exactly once, in parameter order. Same-typed views can
        // be swapped without any error: chart_app_unlock (37) and chart_app_usage_details (28) are
        // both BarChart, and exchanging them would hand each field the other chart.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[41]
            , (ImageView) bindings[8]
            , (ImageView) bindings[34]
            , (ImageView) bindings[27]
            , (BarChart) bindings[37]
            , (BarChart) bindings[28]
            , (PieChart) bindings[17]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[39]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[36]
            , (FrameLayout) bindings[35]
            , (LinearLayout) bindings[5]
            , (NativeViewMulti) bindings[42]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[31]
            , (CustomTextView) bindings[38]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[21]
            , (CustomTextView) bindings[23]
            , (CustomTextView) bindings[25]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[32]
            , (CustomTextView) bindings[33]
            , (CustomTextView) bindings[29]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[30]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[12]
            , (View) bindings[18]
            , (View) bindings[20]
            , (View) bindings[22]
            , (View) bindings[24]
            , (View) bindings[40]
            );
        // The root is a FrameLayout; its layout tag is dropped before setRootTag links it to this
        // binding.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending pass, since there are no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields this is never given a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions: only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
