/*
 * Connects the fifteen id-bearing views of the usage statistics screen, including a BarChart, a
 * LineChart, a list, a guide bubble and a Lottie loading view, to the typed fields of its base
 * binding, with no data bound to any of them. The static id table gives each view a slot in the
 * array that mapBindings fills. The private constructor casts those slots into the base
 * constructor. The dirty-flag methods only track whether a rebind pass is still pending, and the
 * first scheduled executeBindings pass just clears the flag.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_usage_statistics (root tagged "layout/fragment_usage_statistics_0").
 */
public class FragmentUsageStatisticsBindingImpl extends FragmentUsageStatisticsBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_screentime, 1);
        sViewsWithIds.put(R.id.tv_total, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.btn_date_pick, 4);
        sViewsWithIds.put(R.id.ly_chart_bg, 5);
        sViewsWithIds.put(R.id.ly_chart, 6);
        sViewsWithIds.put(R.id.chart_app_usage, 7);
        sViewsWithIds.put(R.id.line_chart_app_usage, 8);
        sViewsWithIds.put(R.id.ly_details, 9);
        sViewsWithIds.put(R.id.tv_details, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.ly_guide_bubble, 12);
        sViewsWithIds.put(R.id.bubble_guide_finger, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.lottie_loading, 15);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single bit 0x1 before the binding is used.
     */
    private long mDirtyFlags = -1L;

    public FragmentUsageStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 must stay one more than the highest slot in sViewsWithIds (15); an id given slot
        // 16 would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentUsageStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each slot from 1 to 15 is passed exactly
        // once, in the base constructor's parameter order and not in slot order, and each cast
        // must match the view type in the layout or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[13]
            , (BarChart) bindings[7]
            , (LineChart) bindings[8]
            , (LottieAnimationView) bindings[15]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[12]
            , (RecyclerView) bindings[11]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that mapBindings used to recognise the root; setRootTag then links
        // the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any later invalidateAll, until executeBindings
            // resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, nothing can arrive here, so no change ever triggers a rebind.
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
