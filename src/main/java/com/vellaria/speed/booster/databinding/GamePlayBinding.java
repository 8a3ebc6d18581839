/*
 * Binds the game screen layout, whose only bound work is setting a font on the optimize-value text
 * view. mapBindings fills a 21-slot array from the view tree, and the private constructor casts
 * those slots into the superclass's typed fields. invalidateAll then schedules a pass in which
 * executeBindings applies the font. No variables are tracked, so the font is set again only when
 * invalidateAll runs.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.binding.BindingAdapters;
import com.vellaria.speed.booster.view.CustomTextView;

public class GamePlayBinding extends FragmentGameboxBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is the text view that carries a binding. Slots 2 through
        // 20 hold views found by id and must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_one_tap, 4);
        sViewsWithIds.put(R.id.ly_top_detail, 5);
        sViewsWithIds.put(R.id.ly_most_play, 6);
        sViewsWithIds.put(R.id.img_most_game, 7);
        sViewsWithIds.put(R.id.tv_most_game_name, 8);
        sViewsWithIds.put(R.id.ly_last_game, 9);
        sViewsWithIds.put(R.id.img_last_game, 10);
        sViewsWithIds.put(R.id.tv_last_game_name, 11);
        sViewsWithIds.put(R.id.ly_last_add, 12);
        sViewsWithIds.put(R.id.img_last_add, 13);
        sViewsWithIds.put(R.id.tv_last_add, 14);
        sViewsWithIds.put(R.id.ly_content, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.ly_ad_container, 17);
        sViewsWithIds.put(R.id.view_gradient, 18);
        sViewsWithIds.put(R.id.ad_container, 19);
        sViewsWithIds.put(R.id.native_view, 20);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so a bind is pending before the constructor's invalidateAll resets
     * the flags to 1.
     */
    private long dirtyFlags = -1L;

    public GamePlayBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is raised only by invalidateAll, so this branch runs on the first pass and after
        // each full invalidation.
        if((dirtyFlags & 1L) != 0L) {
            View view = this.tvOptimizeValue;
            // The font name is read from the digital string resource on each pass and handed to
            // BindingAdapters.setFont for this view.
            BindingAdapters.setFont(view, view.getResources().getString(R.string.digital));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object other, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, since this binding holds no
        // variables.
        return true;
    }

    private GamePlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[19], (ImageView)bindings[4], (ImageView)bindings[13], (ImageView)bindings[10], (ImageView)bindings[7], (RelativeLayout)bindings[17], (FrameLayout)bindings[15], (RelativeLayout)bindings[12], (RelativeLayout)bindings[9], (RelativeLayout)bindings[6], (LinearLayout)bindings[5], (NativeViewMulti)bindings[20], (RecyclerView)bindings[16], (Toolbar)bindings[2], (TextView)bindings[14], (TextView)bindings[11], (TextView)bindings[8], (AppCompatTextView)bindings[1], (CustomTextView)bindings[3], (View)bindings[18]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Its tag is cleared after mapBindings has used it to place the view at slot 1.
        this.tvOptimizeValue.setTag(null);
        // Links this binding to the root view, so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
}
