/*
 * Shows one junk entry as a second-level row of a FlexibleAdapter list, wrapping a JunkItem that
 * supplies the name, size, icon, file paths and selection flag. bindViewHolder fills the row and
 * chooses the action icon from the type. Deletable rows open a dialog that can lead to the app's
 * settings screen. Every other row toggles the JunkItem's selection, redraws the adapter and
 * notifies a weakly held SelectionListener. Selection lives only in the JunkItem, so isSelected
 * and setSelected read and write straight through to it.
 */
package com.vellaria.speed.booster.ui.clean.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.common.CommonDialogActions;
import com.vellaria.speed.booster.ui.common.TitledItem;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.FileSizeFormatter;

import com.vellaria.speed.booster.model.JunkItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.AnimatedViewHolder;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The second level item.
 */
public class CleanSubItem extends TitledItem<CleanSubItem.CleanSubItemViewHolder> implements IFilterable<String> {

    /**
     * Row modes set through setType. Only TYPE_DELETABLE is tested in bindViewHolder, so
     * TYPE_NORMAL and TYPE_CHECKABLE rows both get the checkbox behavior.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHECKABLE = 1;
    public static final int TYPE_DELETABLE = 2;
    /**
     * Apart from the title, every value the row shows comes from this entry, and so does the
     * selection state. It must be non-null, because binding and the getters all dereference it.
     */
    private JunkItem clearable;

    private int type = TYPE_NORMAL;

    /**
     * isFirstItem decides whether the divider is shown. isLastItem is only stored and returned
     * here.
     */
    private boolean isFirstItem;
    private boolean isLastItem;

    IHeader header;


    /**
     * Wrapped in a WeakReference so the item does not keep the listener alive. Once the referent
     * is gone, selection clicks skip the callback.
     */
    private WeakReference<SelectionListener> listener;


    public CleanSubItem(String id, JunkItem clearable) {
        super(id);
        this.clearable = clearable;
        this.setSelectable(false);
    }

    @Override
    public boolean filter(String constraint) {
        // A null title never matches. Otherwise the title is lowercased and trimmed before the
        // contains test, so the title " Cache Files " becomes "cache files" and matches the
        // constraint "cache".
        return getTitle() != null && getTitle().toLowerCase().trim().contains(constraint);
    }


    /**
     * To define the layout to inflated for this item.
     *
     * @return a valid layout resource.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_junk_clean;
    }


    @Override
    public CleanSubItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new CleanSubItemViewHolder(view, adapter);
    }


    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, CleanSubItemViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        holder.appName.setText(clearable.getName());
        holder.sizeText.setText(FileSizeFormatter.formatSize(clearable.size()));

        // Entries tied to an installed app load their icon through Glide from the ApplicationInfo.
        // Entries without one use the drawable resource that the JunkItem returns.
        if (clearable.applicationInfo() != null) {
            Glide.with(context)
                    .load(clearable.applicationInfo())
                    .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                    .into(holder.icon);

        } else {
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(clearable.getIconDrawable());
        }

        // The divider shows only for the row marked as first.
        holder.divider.setVisibility(isFirstItem ? View.VISIBLE : View.GONE);

        // Both branches assign a click listener on every bind. This matters because holders are
        // recycled, and a reused view could otherwise keep the delete handler from an earlier row.
        if (type == TYPE_DELETABLE) {
            holder.actionIcon.setImageResource(R.drawable.ic_delete);
            holder.actionIcon.setOnClickListener(this::onClearClicked);
        } else {
            // The check image reflects the selection at bind time. A click calls
            // notifyDataSetChanged, so the next bind redraws it with the toggled state.
            holder.actionIcon.setImageResource(isSelected() ? R.drawable.checked : R.drawable.check);
            holder.actionIcon.setOnClickListener(v -> {
                onSelectClicked(adapter, v);
            });
        }

    }

    /**
     * Passing null drops the listener. A non-null listener is wrapped in a new WeakReference.
     */
    public void setListener(SelectionListener listener) {
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        } else {
            this.listener = null;
        }

    }

    /**
     * The dialog appears only when there is both a current activity and an ApplicationInfo. For
     * entries without ApplicationInfo the delete icon does nothing.
     */
    private void onClearClicked(View v) {
        BaseActivity currentActivity = App.getInstance().getCurrentActivity();
        ApplicationInfo applicationInfo = clearable.applicationInfo();
        if (currentActivity != null && applicationInfo != null) {
            CommonDialogActions.show(currentActivity.getSupportFragmentManager(), clearable.getName(), applicationInfo.packageName, clearable.size(),
                    new OpenSettingsCallback(this, currentActivity, applicationInfo));
        }
    }

    /**
     * Confirming the dialog opens the settings screen for the entry's package through
     * DimensionUtils.openAppSettings. Cancelling does nothing.
     */
    class OpenSettingsCallback implements CommonDialogActions.CacheHelpCallback {
        final BaseActivity activity;
        final ApplicationInfo info;
        final CleanSubItem subItem;

        OpenSettingsCallback(final CleanSubItem si, final BaseActivity activity, final ApplicationInfo info) {
            subItem = si;
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void onConfirm() {
            DimensionUtils.openAppSettings(activity, info.packageName);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * The selection is flipped before the redraw, so rebinding shows the new state. The listener
     * is called last, so anything it reads, such as sizes or paths, already sees the change.
     */
    private void onSelectClicked(FlexibleAdapter adapter, View v) {
        //switch select
        clearable.switchSelect();

        //reset data
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //notify listener
        if (listener != null && listener.get() != null) {
            listener.get().onSelectionChanged();
        }
    }

    @Override
    public boolean shouldNotifyChange(IFlexible newItem) {
        // newItem must be a CleanSubItem, or the cast throws. A change is reported only when the
        // title differs, so a new size or selection alone does not count.
        CleanSubItem newApp = (CleanSubItem) newItem;
        return !this.title.equals(newApp.getTitle());
    }

    public List<String> getFilePaths() {
        return clearable.filePaths();
    }

    public long getSize() {
        return clearable.size();
    }

    public boolean isSelected() {
        return clearable.isSelected();
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    /**
     * Writes straight to the JunkItem. Unlike a click, this triggers no redraw and no listener
     * call.
     */
    public void setSelected(boolean selected) {
        clearable.setSelected(selected);
    }

    @Override
    public String toString() {
        return "CleanSubItem[" + super.toString() +
                "]";
    }

    /**
     * Looks up the row's child views once, by id, when the holder is created, so binds reuse the
     * references.
     */
    final static class CleanSubItemViewHolder extends FlexibleViewHolder implements AnimatedViewHolder {

        public final ImageView icon;
        public final TextView appName;
        public final TextView description;
        public final TextView sizeText;
        public final ImageView actionIcon;
        public final View divider;
        public final View background;
        public final View root;

        public CleanSubItemViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            appName = (TextView) view.findViewById(R.id.tv_app_name);
            description = (TextView) view.findViewById(R.id.tv_desc);
            sizeText = (TextView) view.findViewById(R.id.tv_size);
            actionIcon = (ImageView) view.findViewById(R.id.img_tag);
            divider = view.findViewById(R.id.view_divider);
            background = view.findViewById(R.id.view_bg);
            root = view.findViewById(R.id.ly_root);
        }


        @Override
        public boolean animateAddImpl(ViewPropertyAnimatorListener animators, long duration, int index) {
            // Animates root toward its resting values. Each index adds a quarter of the duration
            // to the value passed to setStartDelay, so index 2 with duration 400 gives 200.
            ViewCompat.animate(root).translationX(0f).alpha(1f).setStartDelay(index * duration / 4).setDuration(duration).setListener(animators).start();
            return true;
        }

        @Override
        public boolean preAnimateAddImpl() {
            // Starts root from a third of its width, so a 900-pixel-wide row gives 300.
            ViewCompat.setTranslationX(root, root.getWidth() / 3.0f);
            ViewCompat.setAlpha(root, 0f);
            return true;
        }

        @Override
        public boolean animateRemoveImpl(ViewPropertyAnimatorListener animators, long duration, int index) {
            // Uses the same staggered value as the add animation, but moves root by its full
            // width.
            ViewCompat.animate(root).translationX(root.getWidth()).setStartDelay(index * duration / 4).setDuration(duration).setListener(animators).start();
            return true;
        }

        @Override
        public boolean preAnimateRemoveImpl() {
            return true;
        }

        @Override
        public float getActivationElevation() {
            // Converts 4 dp to pixels with DimensionUtils for the current context.
            return DimensionUtils.dpToPx(itemView.getContext(), 4);
        }

        @Override
        public void scrollAnimators(@NonNull List<Animator> animators, int position, boolean isForward) {

        }
    }
}
