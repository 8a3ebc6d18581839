/*
 * Binds the battery analyze fragment's views and routes the save button's click to the
 * BatteryAnalyzeCallback held in the superclass's callback field. mapBindings fills 13 slots: 0
 * for the root, 1 for the save button found by its tag, and 2 to 12 by id. The callback arrives
 * through setCallback, or through setVariable with BR.viewModel; each change marks flag 0x1 and
 * requests a rebind. invalidateAll marks 0x2, the only flag that makes executeBindings attach the
 * click listener. The listener looks the callback up at click time, so a callback set after the
 * listener was attached is still the one called.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.lite.cpu.battery.monitor.BR;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.battery.BatteryFragment.BatteryAnalyzeCallback;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Hand-written in the shape the data binding compiler generates: binds the views of
 * R.layout.fragment_battery_analyze (root tagged "layout/fragment_battery_analyze_0");
 * the save button, tagged binding_1, calls the callback's onRefresh.
 */
public class FragmentBatteryAnalyzeBindingImpl extends FragmentBatteryAnalyzeBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No entry for slot 1: the save button is found through its binding_1 tag instead of an
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ly_header, 4);
        sViewsWithIds.put(R.id.circle_progress_bar, 5);
        sViewsWithIds.put(R.id.tv_percent, 6);
        sViewsWithIds.put(R.id.tv_time_left, 7);
        sViewsWithIds.put(R.id.ly_running_app_num, 8);
        sViewsWithIds.put(R.id.tv_apps_num, 9);
        sViewsWithIds.put(R.id.view_divide, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.app_recycler_view, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public FragmentBatteryAnalyzeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentBatteryAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[12]
            , (CustomTextView) bindings[1]
            , (CircleProgressBar) bindings[5]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[11]
            , (Toolbar) bindings[2]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[3]
            , (View) bindings[10]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding_1 tag used to find the button, as is done for the root.
        this.saveButton.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and attached in executeBindings; the binding itself is the
        // ClickCallback.Listener, so the button's clicks arrive at onClick2.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1, which executeBindings never tests
            // anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setCallback((BatteryAnalyzeCallback) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCallback(@Nullable BatteryAnalyzeCallback callback) {
        this.callback = callback;
        synchronized (this) {
            // Marks a callback change; a rebind triggered by this alone attaches nothing, because
            // executeBindings only acts on 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a change made while bindings run sets the flags
            // again and is not wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listener reads the callback when clicked, so only a full invalidate wires it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.saveButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Read once into a local so the null check and the call use the same callback; sourceId is
        // ignored because the layout has a single listener.
        BatteryAnalyzeCallback callback = this.callback;
        if (callback != null) {
            callback.onRefresh();
        }
    }
}
