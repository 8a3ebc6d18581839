/*
 * Binds the app-detail dialog layout: it finds the twelve views of the inflated tree, passes six
 * of them to the parent binding, and keeps the root and the five action views for itself. Clicks
 * on the five action views go to the current AppInfoHandler. The constructor builds five
 * ClickCallback objects, each with its own source id from 1 to 5, and invalidateAll schedules the
 * first executeBindings pass, which attaches them. A click reaches onClick2 with that id, and the
 * id picks the handler method. The handler is read at click time, so replacing it through
 * setViewModel needs no new listeners. mDirtyFlags is the state shared between the setters and
 * executeBindings, and it is only touched under the instance lock.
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

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.generated.callback.ClickCallback;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActions;
import com.vellaria.speed.booster.view.CustomTextView;

public class AppDetailBinding extends AppInfoDialogBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without a binding tag are found by id, and each id gets a fixed slot from 6 to 11
        // in the bindings array; slots 0 to 5 hold the root and the five tagged action views.
        sViewsWithIds.put(R.id.img_icon, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_package, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.tv_size, 11);
    }

    /**
     * Bit 0x1 marks a changed viewModel and bit 0x2 a full invalidation; the starting value -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final LinearLayout mLyAction1;
    @NonNull
    private final LinearLayout mLyAction2;
    @NonNull
    private final LinearLayout mLyAction3;
    @NonNull
    private final CustomTextView mTvAction4;
    @NonNull
    private final CustomTextView mTvAction5;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback1;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback5;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback3;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback4;
    @Nullable
    private final android.view.View.OnClickListener mOnClickCallback2;

    public AppDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private AppDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets 0 observable local fields and the id-mapped views in its parameter
        // order; for example, bindings[6] is the view found under img_icon.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (CustomTextView) bindings[10]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[9]
        );
        this.mRoot = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is free again.
        this.mRoot.setTag(null);
        this.mLyAction1 = (LinearLayout) bindings[1];
        this.mLyAction1.setTag(null);
        this.mLyAction2 = (LinearLayout) bindings[2];
        this.mLyAction2.setTag(null);
        this.mLyAction3 = (LinearLayout) bindings[3];
        this.mLyAction3.setTag(null);
        this.mTvAction4 = (CustomTextView) bindings[4];
        this.mTvAction4.setTag(null);
        this.mTvAction5 = (CustomTextView) bindings[5];
        this.mTvAction5.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCallback1 = new ClickCallback(this, 1);
        // Each ClickCallback keeps the source id it was built with, and onClick2 maps that id to a
        // handler method; callback 1, set on mLyAction1, ends in onFirstActionClick.
        mOnClickCallback5 = new ClickCallback(this, 5);
        mOnClickCallback3 = new ClickCallback(this, 3);
        mOnClickCallback4 = new ClickCallback(this, 4);
        mOnClickCallback2 = new ClickCallback(this, 2);
        // Sets the flags to 0x2 so that the first executeBindings pass attaches all five
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the starting -1, means executeBindings still has work to
            // apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit; executeBindings only tests 0x2,
            // so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to AppInfoHandler, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (1 == variableId) {
            setViewModel((AppManagerActions.AppInfoHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppManagerActions.AppInfoHandler Callback) {
        // Sets bit 0x1 and requests a rebind, but executeBindings only reacts to 0x2, so no view
        // changes; the new handler takes effect on the next click because onClick2 reads the field
        // then.
        this.viewModel = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the ClickCallback in the constructor; an id outside 1 to 5
        // matches no case and the click is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AppManagerActions.AppInfoHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                // The field was copied to a local first, so the null check and the call use the
                // same handler even if setViewModel runs in between; when the handler is null, the
                // click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstActionClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AppManagerActions.AppInfoHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondActionClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AppManagerActions.AppInfoHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onThirdActionClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AppManagerActions.AppInfoHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFourthActionClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AppManagerActions.AppInfoHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFifthActionClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change made during this
            // pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners again; after setViewModel alone,
        // dirtyFlags is 0x1, 0x1 & 0x2 is 0, and nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mLyAction1.setOnClickListener(mOnClickCallback1);
            this.mLyAction2.setOnClickListener(mOnClickCallback2);
            this.mLyAction3.setOnClickListener(mOnClickCallback3);
            this.mTvAction4.setOnClickListener(mOnClickCallback4);
            this.mTvAction5.setOnClickListener(mOnClickCallback5);
        }
    }

}
