/*
 * Binds a two-step permission dialog to a MainActionCallback. Tapping the setting button calls
 * onConfirm, and tapping the step image in slot 1 calls onCancel. The constructor takes the root,
 * the setting button and that image from the mapped array, and builds two ClickCallbacks with
 * source ids 1 and 2. executeBindings attaches them only when the full-rebind bit 0x2 is set.
 * Clicks read the viewModel field when they happen, so setViewModel only stores the callback and
 * sets bit 0x1, which no pass tests. The remaining step icons, selection icons, texts and divider
 * only go to the superclass.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.main.PermissionRequireDialog.MainActionCallback;

public class PermissionStepsBinding extends DialogPermissionRequireBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 15 are located by id. Slot 1 (the step image) and slot 2 (the setting button)
        // are found by binding tag, and slot 0 is the root.
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.top_layout, 3);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_title, 4);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.rl_permit1, 5);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_permit1, 6);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_permit_des1, 7);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.rl_permit2, 8);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_permit2, 9);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.tv_permit_des2, 10);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.iv_step1, 11);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.view_line, 12);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.iv_step2, 13);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.iv_permit_sel1, 14);
        sViewsWithIds.put(com.lite.cpu.battery.monitor.R.id.iv_permit_sel2, 15);
    }

    @Nullable
    private final View.OnClickListener mClickListener1;
    /**
     * Slot 0, the root, kept here because the superclass takes no field for it.
     */
    @NonNull
    private final RelativeLayout mTopLayout;
    /**
     * Slot 1. This view is separate from the iv_step1 and iv_step2 views in slots 11 and 13 that
     * go to the superclass, and it is the one wired to onCancel.
     */
    @NonNull
    private final ImageView mStepImage;
    @Nullable
    private final View.OnClickListener mClickListener2;

    private long mDirtyFlags = -1L;

    public PermissionStepsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indexed 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PermissionStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (View) bindings[12]
            );
        // Clears the binding tags on the three views that take part in bindings: the setting
        // button, the root and the step image.
        this.settingButton.setTag(null);
        this.mTopLayout = (RelativeLayout) bindings[0];
        this.mTopLayout.setTag(null);
        this.mStepImage = (ImageView) bindings[1];
        this.mStepImage.setTag(null);
        setRootTag(root);
        // Source id 1 is for the step image. Source id 2, on the next line, is for the setting
        // button.
        this.mClickListener1 = new ClickCallback(this, 1);
        this.mClickListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the bit that attaches both click listeners in executeBindings.
            mDirtyFlags = 2L;
        }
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
        // Only variable id 1 is accepted. Any other id returns false.
        if (1 == variableId) {
            setViewModel((MainActionCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(@Nullable MainActionCallback Callback) {
        this.viewModel = Callback;
        synchronized(this) {
            // After this call alone the flags are 1, and 1 & 2 = 0, so no listener is reattached,
            // and none needs to be.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both listeners are attached in the same pass: id 2 to the setting button and id 1 to the
        // step image.
        if ((dirtyFlags & 0x2L) != 0) {
            this.settingButton.setOnClickListener(mClickListener2);
            this.mStepImage.setOnClickListener(mClickListener1);
        }
    }

    @Override
    public final void onClick2(int sourceId, View view) {
        int viewModelJavaLangObjectNull = 0;
        switch (sourceId) {
            case 1: {
                MainActionCallback viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null) ? 1 : 0;
                if (viewModelJavaLangObjectNull != 0) {


                    // Source id 1 comes from the step image listener.
                    viewModel.onCancel();
                }
                break;
            }
            case 2: {
                MainActionCallback viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null) ? 1 : 0;
                if (viewModelJavaLangObjectNull != 0) {


                    // Source id 2 comes from the setting button listener.
                    viewModel.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
