/*
 * Binds a layout with a title bar, back and OK buttons, a list and an ad container holding a
 * NativeViewMulti; it has no variables and no binding expressions. The constructor maps nine views
 * by layout id into the superclass fields and calls invalidateAll. executeBindings only clears the
 * dirty flag, so binding passes never touch a view.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class NativeAdActivityBinding extends FragmentLanguageSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.ly_title_bar, 1);
        viewIdMap.put(R.id.btn_back, 2);
        viewIdMap.put(R.id.btn_ok, 3);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.ly_ad_container, 5);
        viewIdMap.put(R.id.view_gradient, 6);
        viewIdMap.put(R.id.ad_container, 7);
        viewIdMap.put(R.id.native_view, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public NativeAdActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private NativeAdActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.vellaria.ad.view.NativeViewMulti) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.view.View) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it is set here and cleared by executeBindings with no other
            // effect.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
