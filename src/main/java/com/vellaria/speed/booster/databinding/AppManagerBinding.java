/*
 * Binds the app manager layout to a ClickHandler held in mItem: four views get click listeners
 * that each carry a fixed source id, and onClick2 dispatches that id to the handler. The
 * constructor maps eleven views, clears their tags, builds the listeners and calls invalidateAll,
 * which sets dirty bit 0x2 and requests a rebind; executeBindings then attaches the listeners.
 * Setting the handler sets bit 0x1, which no binding step reads, so a handler swap changes no view
 * and clicks use whatever mItem holds when they happen.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lite.cpu.battery.monitor.R;

/**
 * Binding for the app manager screen. Four click listeners route by source id to the matching
 * ClickHandler method.
 */
public class AppManagerBinding extends FragmentAppManagerBinding implements com.vellaria.speed.booster.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the views that carry no binding expression fixed slots 5 to 10 by layout id; slots 0
     * to 4 are the tagged views the constructor sets up, and mapBindings fills the array from this
     * map and from the view tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.loading_view, 5);
        viewIdMap.put(R.id.ly_spinner, 6);
        viewIdMap.put(R.id.spinner, 7);
        viewIdMap.put(R.id.ly_search, 8);
        viewIdMap.put(R.id.edit_view, 9);
        viewIdMap.put(R.id.recycler_view, 10);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView imageButton0;
    @NonNull
    private final ImageView imageButton1;
    // variables
    private long dirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener uninstallClickListener;
    @Nullable
    private final View.OnClickListener imageButton1ClickListener;
    @Nullable
    private final View.OnClickListener backUpClickListener;
    @Nullable
    private final View.OnClickListener imageButton0ClickListener;

    /**
     * 11 is the size of the bindings array, one more than the highest slot used (10).
     */
    public AppManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private AppManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
        );
        // Clearing the tags leaves these views untagged once mapBindings has used the tags to
        // place them in their slots.
        this.btnBackUp.setTag(null);
        this.btnUninstall.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageButton0 = (ImageView) bindings[1];
        this.imageButton0.setTag(null);
        this.imageButton1 = (ImageView) bindings[2];
        this.imageButton1.setTag(null);
        setRootTag(root);
        // listeners
        uninstallClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 4);
        imageButton1ClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 2);
        backUpClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 3);
        imageButton0ClickListener = new com.vellaria.speed.booster.generated.callback.ClickCallback(this, 1);
        // Marks all bindings dirty so the first executeBindings pass attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 is the bit that attaches listeners, and a pending 0x1
            // is dropped because nothing reads it.
            dirtyFlags = 0x2L;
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
        // Variable id 1 is the handler; any other id returns false and stores nothing, and a
        // non-null value of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler Item) {
        // The field is written outside the lock; only the dirty flags are guarded by it.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists and every change reports
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under one lock means a setItem or invalidateAll that runs
        // during this pass sets a fresh bit and queues another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2: flags 0x3 (construction followed by setItem) still attach
        // the listeners, while flags 0x1 alone attach nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnUninstall.setOnClickListener(uninstallClickListener);
            this.btnBackUp.setOnClickListener(backUpClickListener);
            this.imageButton0.setOnClickListener(imageButton0ClickListener);
            this.imageButton1.setOnClickListener(imageButton1ClickListener);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // mItem is read at click time, so a handler set after binding takes effect without a
        // rebind; with a null handler the click is ignored, and an unknown id matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onSearchOpened();
                }
                break;
            }
            case 2: {
                com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onSearchClosed();
                }
                break;
            }
            case 3: {
                com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onBackUpClicked();
                }
                break;
            }
            case 4: {
                com.vellaria.speed.booster.ui.appmanager.AppManagerDetailFragment.ClickHandler item = this.mItem;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onOpenClicked();
                }
                break;
            }
        }
    }
}
