/*
 * Binds the battery detail screen's view tree, which includes an item_info_overview layout, with
 * no binding variables or expressions of its own. The constructor asks mapBindings to walk the
 * root view and fill a 38-slot array, placing each view at the index given by the static tables.
 * It then passes those slots to the superclass as typed views. The dirty flags here only decide
 * whether a rebind is pending. The real work of executeBindings is running the included binding,
 * so invalidation and lifecycle changes are passed on to that child.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

public class BatteryDetailBinding extends FragmentBatteryInfo2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 38 slots hold index 0 for the root, 1 for the view containing the include, 2 for the
        // included binding, and 3 through 37 for the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The included layout sits inside the view at index 1, and its binding is stored at index
        // 2 under the include name item_info_overview.
        sIncludes.setIncludes(1, new String[] {"item_info_overview"}, new int[] {2}, new int[] {R.layout.item_info_overview});
        // Views reached only by id are mapped here to fixed slots. These indices must match the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.btn_done, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.ly_content, 7);
        sViewsWithIds.put(R.id.lottie_battery, 8);
        sViewsWithIds.put(R.id.tv_percent, 9);
        sViewsWithIds.put(R.id.tv_cur_temp, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_temp, 13);
        sViewsWithIds.put(R.id.ly_temp_axis, 14);
        sViewsWithIds.put(R.id.tv_temp_100, 15);
        sViewsWithIds.put(R.id.tv_temp_75, 16);
        sViewsWithIds.put(R.id.tv_temp_50, 17);
        sViewsWithIds.put(R.id.tv_temp_25, 18);
        sViewsWithIds.put(R.id.tv_temp_0, 19);
        sViewsWithIds.put(R.id.chart_temp, 20);
        sViewsWithIds.put(R.id.tv_level, 21);
        sViewsWithIds.put(R.id.ly_level_axis, 22);
        sViewsWithIds.put(R.id.tv_level_100, 23);
        sViewsWithIds.put(R.id.tv_level_75, 24);
        sViewsWithIds.put(R.id.tv_level_50, 25);
        sViewsWithIds.put(R.id.tv_level_25, 26);
        sViewsWithIds.put(R.id.tv_level_0, 27);
        sViewsWithIds.put(R.id.chart_level, 28);
        sViewsWithIds.put(R.id.ly_running_app_num, 29);
        sViewsWithIds.put(R.id.tv_apps_num, 30);
        sViewsWithIds.put(R.id.view_divider, 31);
        sViewsWithIds.put(R.id.app_recycler_view, 32);
        sViewsWithIds.put(R.id.btn_got_it, 33);
        sViewsWithIds.put(R.id.ly_ad_container, 34);
        sViewsWithIds.put(R.id.view_gradient, 35);
        sViewsWithIds.put(R.id.ad_container, 36);
        sViewsWithIds.put(R.id.native_view, 37);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final ItemInfoOverviewBinding itemInfoOverview;

    /**
     * All bits set means a bind is pending from the moment the object exists, until invalidateAll
     * narrows the flags to 1.
     */
    private long dirtyFlags = -1L;

    public BatteryDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        // This is checked outside this binding's lock. Pending work in the include counts as
        // pending for this binding too.
        if(itemInfoOverview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Invalidating the child before requestRebind means the scheduled pass also re-runs the
        // include.
        itemInfoOverview.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the only local work
            // before the included binding runs.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(itemInfoOverview);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object other, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemInfoOverview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, since this binding holds no variables.
        return true;
    }

    private BatteryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[36], (RecyclerView)bindings[32], (CardView)bindings[5], (CustomTextView)bindings[33], (ChartDotView)bindings[28], (ChartDotView)bindings[20], (LottieAnimationView)bindings[8], (RelativeLayout)bindings[34], (LinearLayout)bindings[1], (LinearLayout)bindings[7], (ConstraintLayout)bindings[22], (LinearLayout)bindings[29], (ConstraintLayout)bindings[14], (NativeViewMulti)bindings[37], (NestedScrollView)bindings[6], (Toolbar)bindings[3], (CustomTextView)bindings[30], (CustomTextView)bindings[10], (CustomTextView)bindings[21], (CustomTextView)bindings[27], (CustomTextView)bindings[23], (CustomTextView)bindings[26], (CustomTextView)bindings[25], (CustomTextView)bindings[24], (CustomTextView)bindings[9], (CustomTextView)bindings[12], (CustomTextView)bindings[13], (CustomTextView)bindings[19], (CustomTextView)bindings[15], (CustomTextView)bindings[18], (CustomTextView)bindings[17], (CustomTextView)bindings[16], (CustomTextView)bindings[11], (CustomTextView)bindings[4], (View)bindings[31], (View)bindings[35]);
        // The tag on the include's container is cleared once mapBindings has read it, so it does
        // not stay on the view.
        this.lyBatteryInfoItems.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.itemInfoOverview = (ItemInfoOverviewBinding)bindings[2];
        // Registers the include as a contained binding, so the library treats it as a child of
        // this one.
        setContainedBinding(itemInfoOverview);
        // Ties this binding to the root view, so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind. Without it, the included binding would not run until something
        // else asked for a rebind.
        invalidateAll();
    }
}
