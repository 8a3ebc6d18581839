/*
 * Concrete binding for a CPU detail screen that has no variables or expressions of its own; it
 * maps 39 indexed views and drives two included layouts. The static tables put the
 * view_item_cpu_speed include at slot 3 inside the view at slot 1, the view_chart_cpu_speed
 * include at slot 4 inside slot 2, and the views found only by id at slots 5 to 38. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both child bindings,
 * so the children are invalidated, checked, observed and rebound together with this binding.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lite.cpu.battery.monitor.R;

public class CpuInfoBindingImpl2 extends CpuDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 39 is the number of binding slots and must equal the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Declares that the view at slot 1 holds an include whose binding goes into slot 3,
        // matching the cast of bindings[3] below; the next call does the same for slot 2 and slot
        // 4.
        sIncludes.setIncludes(1, new String[] {"view_item_cpu_speed"},
            new int[] {3},
            new int[] {R.layout.view_item_cpu_speed});
        sIncludes.setIncludes(2, new String[] {"view_chart_cpu_speed"},
            new int[] {4},
            new int[] {R.layout.view_chart_cpu_speed});
        // Slots 5 to 38 are views found only by id; slots 0 to 4 are the root, the two include
        // containers and the two child bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.btn_done, 7);
        sViewsWithIds.put(R.id.ly_content, 8);
        sViewsWithIds.put(R.id.ly_cpu_info, 9);
        sViewsWithIds.put(R.id.ly_usage, 10);
        sViewsWithIds.put(R.id.lottie_icon, 11);
        sViewsWithIds.put(R.id.view_fan, 12);
        sViewsWithIds.put(R.id.ly_titles, 13);
        sViewsWithIds.put(R.id.tv_cpu_usage, 14);
        sViewsWithIds.put(R.id.tv_usage, 15);
        sViewsWithIds.put(R.id.btn_info, 16);
        sViewsWithIds.put(R.id.ly_usage_chart, 17);
        sViewsWithIds.put(R.id.chart_cpu_usage, 18);
        sViewsWithIds.put(R.id.ly_cpu_model, 19);
        sViewsWithIds.put(R.id.iv1, 20);
        sViewsWithIds.put(R.id.tv_cpu_title, 21);
        sViewsWithIds.put(R.id.tv_cpu_model, 22);
        sViewsWithIds.put(R.id.ly_cores, 23);
        sViewsWithIds.put(R.id.iv2, 24);
        sViewsWithIds.put(R.id.tv_cores_title, 25);
        sViewsWithIds.put(R.id.tv_cores, 26);
        sViewsWithIds.put(R.id.ly_clock_info, 27);
        sViewsWithIds.put(R.id.iv3, 28);
        sViewsWithIds.put(R.id.tv_clock_range_title, 29);
        sViewsWithIds.put(R.id.tv_clock_range, 30);
        sViewsWithIds.put(R.id.iv_tip, 31);
        sViewsWithIds.put(R.id.btn_tips, 32);
        sViewsWithIds.put(R.id.tv_tips, 33);
        sViewsWithIds.put(R.id.btn_got_it, 34);
        sViewsWithIds.put(R.id.ly_ad_container, 35);
        sViewsWithIds.put(R.id.view_gradient, 36);
        sViewsWithIds.put(R.id.ad_container, 37);
        sViewsWithIds.put(R.id.native_view, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding viewItemCpuSpeed;
    @Nullable
    private final com.vellaria.speed.booster.databinding.ViewChartCpuSpeedBinding viewChartCpuSpeed;

    public CpuInfoBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private CpuInfoBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, not in index order: bindings[37]
        // comes first, and bindings[2] and bindings[1] are seventh and eighth. Swapping two casts
        // of the same type would still compile but would fill the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[32]
            , (com.vellaria.speed.booster.view.ChartDotView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (com.vellaria.ad.view.NativeViewMulti) bindings[38]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[30]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[29]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[26]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[25]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[22]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[21]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[33]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[36]
            );
        // The two include containers and the root have their tags reset to null once mapping is
        // done.
        this.chartsContainer.setTag(null);
        this.cpusContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 3 and 4 hold the child bindings that mapBindings built from sIncludes, not plain
        // views.
        this.viewItemCpuSpeed = (com.vellaria.speed.booster.databinding.ViewItemCpuSpeedBinding) bindings[3];
        // Links the child to this binding so a rebind the child requests goes through this
        // binding's pass.
        setContainedBinding(this.viewItemCpuSpeed);
        this.viewChartCpuSpeed = (com.vellaria.speed.booster.databinding.ViewChartCpuSpeedBinding) bindings[4];
        setContainedBinding(this.viewChartCpuSpeed);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This flag only keeps hasPendingBindings true until the next pass;
                // executeBindings clears it and binds nothing of its own.
                mDirtyFlags = 0x1L;
        }
        // Both children are invalidated as well; otherwise executeBindingsOn would find them clean
        // and leave their views as they were.
        viewItemCpuSpeed.invalidateAll();
        viewChartCpuSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child has any, even when this binding's own flag is
        // clear, e.g. after a child's variable has been set.
        if (viewItemCpuSpeed.hasPendingBindings()) {
            return true;
        }
        if (viewChartCpuSpeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so lifecycle-aware observers in the included layouts
        // follow this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        viewItemCpuSpeed.setLifecycleOwner(lifecycleOwner);
        viewChartCpuSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of its own to bind, so the flag is just cleared before the children run.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, the item include first and then the
        // chart.
        executeBindingsOn(viewItemCpuSpeed);
        executeBindingsOn(viewChartCpuSpeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
