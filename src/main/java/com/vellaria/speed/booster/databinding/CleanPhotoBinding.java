/*
 * Binds a two-button dialog layout and turns clicks on its two text views into calls on a
 * DeletePhotoDialog.DeleteActionListener. The caller supplies the listener through setCallback or
 * setVariable. The constructor creates two ClickCallback objects, and executeBindings attaches
 * them to the views only on a full invalidation. A click reaches onClick2 with its id, and
 * onClick2 reads the current callback at that moment, so replacing the callback never requires
 * reattaching the listeners.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.cleanphoto.DeletePhotoDialog;
import com.vellaria.speed.booster.view.CustomTextView;

public class CleanPhotoBinding extends DialogDeletePhotoBinding implements ClickCallback.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final CustomTextView tvFirst;

    @NonNull
    private final CustomTextView tvSecond;

    /**
     * Bit 1 marks a changed callback and bit 2 a full invalidation. The starting value -1 has
     * every bit set.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListenerTwo;

    @Nullable
    private final View.OnClickListener clickListenerOne;

    public CleanPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // sourceId tells which of the two click listeners fired
    @Override
    public final void onClick2(int sourceId, View view) {
        switch(sourceId) {
        case 1: {
            // The callback is copied to a local, so the null check and the call see the same
            // value. With no callback set, the click is ignored.
            DeletePhotoDialog.DeleteActionListener callback = this.callback;
            if(callback != null) {
                callback.onConfirm();
            }
            break;
        }
        case 2: {
            DeletePhotoDialog.DeleteActionListener callback = this.callback;
            if(callback != null) {
                callback.onCancel();
            }
            break;
        }
        }
    }

    @Override
    public void setCallback(@Nullable DeletePhotoDialog.DeleteActionListener callback) {
        // Only bit 1 is raised here, and executeBindings does not act on it, because the listeners
        // read the callback when a click happens.
        this.callback = callback;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Id 1 is the same variable id that setVariable maps to the callback.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, after invalidateAll the flags are 2, so both listeners are attached. After
        // only setCallback they are 1, and nothing is set on the views.
        if((dirtyFlags & 2L) != 0L) {
            // tvFirst gets listener 1, which leads to onConfirm, and tvSecond gets listener 2,
            // which leads to onCancel.
            this.tvFirst.setOnClickListener(this.clickListenerOne);
            this.tvSecond.setOnClickListener(this.clickListenerTwo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object other, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if(1 == variableId) {
            setCallback((DeletePhotoDialog.DeleteActionListener)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private CleanPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[4], (CustomTextView)bindings[3]);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirst = (CustomTextView)bindings[1];
        this.tvFirst.setTag(null);
        this.tvSecond = (CustomTextView)bindings[2];
        this.tvSecond.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the pass it schedules is what
        // sets them on the views. Ids 1 and 2 match the cases in onClick2.
        this.clickListenerTwo = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        this.clickListenerOne = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
}
