/*
 * Maps the views of a layout onto the fields of FragmentOptimizeFinishBinding, and keeps the root
 * FrameLayout in a field of its own. The public constructor collects an 18-slot array with
 * ViewDataBinding.mapBindings. In that array, viewsWithIds assigns slots 1 to 17 by view id and
 * slot 0 holds the root. The private constructor casts each slot in the order the superclass
 * constructor expects. There are no variables, so the binding cycle only sets and clears the dirty
 * flag.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public class FinishPageBinding2 extends FragmentOptimizeFinishBinding {

    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers are independent of the superclass argument order. For example,
        // lottie_finish lands in slot 11 and is cast to LottieAnimationView as the fourth view
        // argument, while view_finish_big in slot 10 is passed last.
        viewsWithIds.put(R.id.tool_bar, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.ly_container, 3);
        viewsWithIds.put(R.id.finish_container, 4);
        viewsWithIds.put(R.id.ly_finish_top, 5);
        viewsWithIds.put(R.id.icon_finish_left, 6);
        viewsWithIds.put(R.id.ly_finish_tvs_top, 7);
        viewsWithIds.put(R.id.tv_finish_title_top, 8);
        viewsWithIds.put(R.id.tv_finish_desc_top, 9);
        viewsWithIds.put(R.id.view_finish_big, 10);
        viewsWithIds.put(R.id.lottie_finish, 11);
        viewsWithIds.put(R.id.ly_finish_tvs_center, 12);
        viewsWithIds.put(R.id.tv_finish_title_center, 13);
        viewsWithIds.put(R.id.tv_finish_desc_center, 14);
        viewsWithIds.put(R.id.gradient_bar, 15);
        viewsWithIds.put(R.id.native_view, 16);
        viewsWithIds.put(R.id.suc_recycler_view, 17);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout mainContainer;

    public FinishPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 18 covers slots 0 to 17, and 17 is the highest slot in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private FinishPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (View) bindings[15]
                , (ImageView) bindings[6]
                , (LottieAnimationView) bindings[11]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[7]
                , (NativeViewMulti) bindings[16]
                , (RecyclerView) bindings[17]
                , (Toolbar) bindings[1]
                , (CustomTextView) bindings[14]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[13]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[2]
                , (FrameLayout) bindings[10]
        );
        // Slot 0 is not in viewsWithIds because it is the root; its binding tag is cleared after
        // mapping.
        this.mainContainer = (FrameLayout) bindings[0];
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The same monitor used by invalidateAll and executeBindings guards this long flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested after the flag is set so that the pass sees the pending work.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flag to 0.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // There are no observed fields, so no change leads to a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every id without storing the value.
        return true;
    }

}
