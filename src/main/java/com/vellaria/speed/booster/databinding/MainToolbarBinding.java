/*
 * Binds the toolbar and tab layout for the app-usage details screen. It has no variables or
 * expressions: its only work is to locate nine views once and hand eight of them to the parent
 * binding. invalidateAll and executeBindings keep the usual dirty-flag protocol, but a pass only
 * resets mDirtyFlags to zero. After construction, hasPendingBindings reports true until the first
 * executeBindings pass has run.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.view.CustomTextView;

public class MainToolbarBinding extends AppUsageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every view except the root is found by id in slots 1 to 8; the container lookup uses an
        // id from the Material library's R class, not the app's own.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.btn_statistic, 5);
        sViewsWithIds.put(R.id.btn_timeline, 6);
        sViewsWithIds.put(com.google.android.material.R.id.container, 7);
        sViewsWithIds.put(R.id.lottie_loading, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public MainToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private MainToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or construction throws
        // ClassCastException; the parent receives them in its parameter order, not in slot order.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[6]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LottieAnimationView) bindings[8]
                , (LinearLayout) bindings[4]
                , (CustomTextView) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root in slot 0.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, so a caller cannot tell a known
        // variable from an unknown one.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only marks the binding as clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
