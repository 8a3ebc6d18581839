/*
 * Binds a LinearLayout screen whose container in slot 1 holds an included item_info_overview
 * layout. The screen therefore owns a child ItemInfoOverviewBinding in slot 2, alongside a title
 * view in slot 3. Each lifecycle step is forwarded to that child: invalidateAll invalidates it,
 * hasPendingBindings asks it, executeBindings runs it, and setLifecycleOwner passes the owner on.
 * The screen itself has no variables, so its own dirty flag is only set on invalidation and
 * cleared on execution.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lite.cpu.battery.monitor.R;

public class InfoOverviewBinding extends ViewInfoOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the slot count given to mapBindings. The include entry says the view in
        // slot 1 contains one include of item_info_overview, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"item_info_overview"},
            new int[] {2},
            new int[] { R.layout.item_info_overview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final ItemInfoOverviewBinding includedInfoOverview;

    public InfoOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            );
        // Clears the tag that mapBindings used to locate the container in slot 1.
        this.lyItems.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedInfoOverview = (com.vellaria.speed.booster.databinding.ItemInfoOverviewBinding) bindings[2];
        // Registers the child with this binding, so the child's rebind requests are routed through
        // this containing binding instead of being scheduled on their own.
        setContainedBinding(this.includedInfoOverview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending when the included layout still has work, even if its own
        // flag is clear.
        if (includedInfoOverview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child first means the parent pass requested just after finds the child
        // dirty as well.
        includedInfoOverview.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pass inside the parent's, since the child hands its rebinds to this
        // containing binding.
        ViewDataBinding.executeBindingsOn(includedInfoOverview);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included binding observes with the same lifecycle as
        // the screen.
        includedInfoOverview.setLifecycleOwner(lifecycleOwner);
    }
}
