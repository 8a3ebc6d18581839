/*
 * Binds the clean-list screen's layout by filling a 32-slot array: a static table assigns 31 view
 * ids to slots 1 to 31, and slot 0 holds the root RelativeLayout. The private constructor hands
 * those slots to the LargeFilesFragmentBinding superclass as its typed fields. The layout declares
 * no binding variables, so the only state is a dirty flag. Construction calls invalidateAll, which
 * sets the flag and requests a rebind, and executeBindings merely clears it, writing no views.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class CleanListBinding extends LargeFilesFragmentBinding {

    /**
     * The layout has no include tags to resolve, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The constructor below reads those slots
     * by number, so renumbering an entry means changing the matching cast as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.native_view, 3);
    sViewsWithIds.put(R.id.btn_check_all, 4);
    sViewsWithIds.put(R.id.rl_filter, 5);
    sViewsWithIds.put(R.id.rl_filter_button, 6);
    sViewsWithIds.put(R.id.tv_filter_type, 7);
    sViewsWithIds.put(R.id.iv_check_all, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
    sViewsWithIds.put(R.id.fl_empty, 10);
    sViewsWithIds.put(R.id.btn_clean, 11);
    sViewsWithIds.put(R.id.rl_filter_container, 12);
    sViewsWithIds.put(R.id.top_line, 13);
    sViewsWithIds.put(R.id.item_type1, 14);
    sViewsWithIds.put(R.id.tv_type1, 15);
    sViewsWithIds.put(R.id.img_tag1, 16);
    sViewsWithIds.put(R.id.item_type2, 17);
    sViewsWithIds.put(R.id.tv_type2, 18);
    sViewsWithIds.put(R.id.img_tag2, 19);
    sViewsWithIds.put(R.id.item_type3, 20);
    sViewsWithIds.put(R.id.tv_type3, 21);
    sViewsWithIds.put(R.id.img_tag3, 22);
    sViewsWithIds.put(R.id.item_type4, 23);
    sViewsWithIds.put(R.id.tv_type4, 24);
    sViewsWithIds.put(R.id.img_tag4, 25);
    sViewsWithIds.put(R.id.item_type5, 26);
    sViewsWithIds.put(R.id.tv_type5, 27);
    sViewsWithIds.put(R.id.img_tag5, 28);
    sViewsWithIds.put(R.id.item_type6, 29);
    sViewsWithIds.put(R.id.tv_type6, 30);
    sViewsWithIds.put(R.id.img_tag6, 31);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public CleanListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 32 must be one more than the highest slot in sViewsWithIds (31), because
        // slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CleanListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 4
        // (btn_check_all) goes first as a LinearLayout and slot 11 (btn_clean) second as a
        // CustomTextView. A cast that does not match a view's real class fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (com.vellaria.ad.view.NativeViewMulti) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[18]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[21]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[24]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[27]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[30]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root. setRootTag then links this
        // binding to the root view so later lookups on that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The layout has no variables, so any id and value are accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // No observable fields are registered (the local field count passed up is 0), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means a rebind is pending; 1 is the only bit used, since there
            // are no variables to track separately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no binding expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
