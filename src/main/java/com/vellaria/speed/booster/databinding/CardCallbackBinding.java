/*
 * Connects a two-button dialog card to a CommonActionCallback: the first button's click goes to
 * onPositiveClick and the second's to onNegativeClick. The constructor takes the root and both
 * buttons from the mapped array, builds one ClickCallback per button with source ids 1 and 2, and
 * marks a full rebind. executeBindings attaches those listeners only when the full-rebind bit is
 * set. Because the click handler reads the viewModel field at click time, replacing the callback
 * through setViewModel takes effect on the next click without reattaching anything. The image,
 * title and description views only go to the superclass.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.common.AccessibilityTipDialog.CommonActionCallback;
import com.vellaria.speed.booster.view.CustomTextView;

public class CardCallbackBinding extends DialogAccessibilityTipBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold the two buttons, which are found by binding tag. Only the unbound
        // views in slots 3 to 5 need id entries.
        sViewsWithIds.put(R.id.img_img, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final CustomTextView mFirstButton;
    @NonNull
    private final CustomTextView mSecondButton;

    /**
     * Both listeners are created once in the constructor and reused on every rebind. The number
     * each is built with is the source id that onClick2 switches on.
     */
    @Nullable
    private final View.OnClickListener mClickListener2;
    @Nullable
    private final View.OnClickListener mClickListener1;

    private long mDirtyFlags = -1L;

    public CardCallbackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0, the two buttons in slots 1 and 2, and the three id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardCallbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFirstButton = (CustomTextView) bindings[1];
        this.mFirstButton.setTag(null);
        this.mSecondButton = (CustomTextView) bindings[2];
        this.mSecondButton.setTag(null);
        setRootTag(root);
        // Built after the superclass and view fields are set, and before invalidateAll schedules
        // the pass that attaches them.
        this.mClickListener2 = new ClickCallback(this, 2);
        this.mClickListener1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit that makes executeBindings attach the click listeners.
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
        // Only variable id 1 is accepted. Any other id is rejected by returning false.
        if (1 == variableId) {
            setViewModel((CommonActionCallback) variable);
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
    public void setViewModel(@Nullable CommonActionCallback Callback) {
        this.viewModel = Callback;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings never tests. With flags of 1 after a plain
            // viewModel change, 1 & 2 = 0, so no listener is reset, and none needs to be.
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
        // True on the first pass after construction and after any invalidateAll. In those passes
        // both listeners are attached together.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mFirstButton.setOnClickListener(mClickListener1);
            this.mSecondButton.setOnClickListener(mClickListener2);
        }
    }

    @Override
    public final void onClick2(int sourceId, View view) {
        int viewModelJavaLangObjectNull = 0;
        switch (sourceId) {
            case 1: {
                // Read into a local so that the null check and the call use the same reference.
                CommonActionCallback viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null) ? 1 : 0;
                if (viewModelJavaLangObjectNull != 0) {


                    // Source id 1 belongs to mClickListener1, which is attached to the first
                    // button.
                    viewModel.onPositiveClick();
                }
                break;
            }
            case 2: {
                CommonActionCallback viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null) ? 1 : 0;
                if (viewModelJavaLangObjectNull != 0) {


                    // Source id 2 belongs to mClickListener2, which is attached to the second
                    // button.
                    viewModel.onNegativeClick();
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
