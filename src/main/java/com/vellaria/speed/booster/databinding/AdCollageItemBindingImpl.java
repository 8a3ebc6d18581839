/*
 * Concrete binding for item_ad_collage. The constructor asks mapBindings to find the root and four
 * id-tagged children, hands the children to AdCollageItemBinding, then marks itself dirty and
 * requests a rebind. The only shared state is the long mDirtyFlags, guarded by synchronized(this).
 * It starts with all 64 bits set; invalidateAll sets it, hasPendingBindings reports whether it is
 * non-zero, and executeBindings clears it. setVariable routes variable id 2 to setFuncModel.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

public class AdCollageItemBindingImpl extends AdCollageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root,
        // so the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_view, 1);
        sViewsWithIds.put(R.id.ly_recommend, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AdCollageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the array size: the root in slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdCollageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot that sViewsWithIds gives it, in the parent
        // constructor's parameter order: imgIcon is slot 3, lyRecommend 2, nativeView 1 and
        // tvTitle 4. Changing one side without the other puts the wrong view in a field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.vellaria.ad.view.AnimatedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.vellaria.ad.view.NativeView) bindings[1]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on the root so
        // DataBindingUtil.getBinding can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id this binding accepts; any other id returns false, so the
        // caller can tell the variable was not taken. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (2 == variableId) {
            setFuncModel((com.vellaria.speed.booster.model.FuncModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFuncModel(@Nullable com.vellaria.speed.booster.model.FuncModel FuncModel) {
        // Only stores the reference, which the parent's getFuncModel returns.
        this.funcModel = FuncModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this always answers
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state. No view property is
            // written here.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
