/*
 * Concrete binding for a layout with a LinearLayout root, a toolbar, a title, a native ad view, a
 * TabLayout and a ViewPager, which it hands to ActivityCleanPhotoBinding. The constructor maps the
 * views into a 6-slot array, passes them on in the superclass's order, clears the root's tag and
 * registers itself on the root. The layout has no variables or observed fields, so dirtyFlags is
 * the only state: invalidateAll sets it and schedules a pass, and executeBindings resets it to
 * zero.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.view.CustomTextView;

public class ViewPagerTabBinding extends ActivityCleanPhotoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    // bit flags of bindings waiting to be executed; -1 marks all of them dirty
    private long dirtyFlags = -1L;

    // view ids and their index in the bindings array
    static {
        // Slot 0 is kept for the root, so five ids need the 6 slots passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.tool_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.native_view, 3);
        VIEWS_WITH_IDS.put(R.id.tab_layout, 4);
        VIEWS_WITH_IDS.put(R.id.view_pager, 5);
    }

    public ViewPagerTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the root and the views with ids into one array in a single pass
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because dirtyFlags starts at
            // -1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit is enough here, since nothing else is bound.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports every variable as handled.
        return true;
    }

    // the layout has no binding expressions; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private ViewPagerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. Slot 3, native_view, is passed
        // first, and slot 5, view_pager, is passed last, each cast to its type. A wrong index can
        // throw ClassCastException.
        super(bindingComponent, root, 0, (NativeViewMulti)bindings[3], (TabLayout)bindings[4], (Toolbar)bindings[1], (CustomTextView)bindings[2], (ViewPager)bindings[5]);
        this.rootLayout = ((LinearLayout)bindings[0]);
        this.rootLayout.setTag((Object)null);

        // Stores this binding on root so that DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the count given to super is 0.
        return false;
    }
}
