/*
 * RecyclerView adapter base that binds each item of a nullable list through a data-binding object
 * supplied by subclasses. Subclasses provide createBinding, bindItem and the two item comparisons.
 * submitList diffs the old list against the new one on a background thread and applies the result
 * on the main thread. updateVersion makes a newer submitList or replaceItems drop any diff still
 * in flight. A null list counts as empty.
 */
package com.vellaria.speed.booster.ui.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter for list display.
 */
public abstract class BaseListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<V>> {

    /**
     * Matches RecyclerView's default view type of 0; onCreateViewHolder ignores viewType, so one
     * layout serves all rows.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * The list is held as given, not copied, so changing it from outside changes what the adapter
     * reports.
     */
    @Nullable
    protected List<T> items;


    /**
     * record the update times
     */
    private int updateVersion = 0;

    public BaseListAdapter(@Nullable List<T> items) {
        this.items = items;
    }

    public BaseListAdapter() {
    }


    /**
     * Returns -1 when no list is set, the same value List.indexOf gives for an absent item.
     */
    public int indexOfItem(T item) {

        if (null != items) {

            return items.indexOf(item);
        }

        return -1;
    }


    @Override
    public final void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        // No null check is needed: RecyclerView only binds positions below getItemCount, which is
        // 0 when items is null.
        bindItem(holder.binding, items.get(position));
        // Applies the bound values now, so a recycled row never shows the previous item's data for
        // a frame.
        holder.binding.executePendingBindings();
    }


    @Override
    public final BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {

        V binding = createBinding(parent);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }


    @NonNull
    protected abstract V createBinding(ViewGroup parent);


    protected abstract void bindItem(V binding, T item);


    @SuppressLint("StaticFieldLeak")
    @MainThread
    public void submitList(final List<T> newList) {
        // Each call takes a new version. Example: call A gets version 1 and call B gets 2 before
        // A's diff ends; A's onPostExecute sees 1 != 2 and returns without touching items.
        final int version = ++updateVersion;
        final List<T> oldList = items;

        // There is no old list to diff against, so the whole set is refreshed.
        if (oldList == null) {

            if (newList == null) {
                // Both lists are null, so there is no change to report.
                return;
            }

            items = newList;
            notifyDataSetChanged();
        } else if (newList == null) {
            // The size is read before clearing so the removal covers every old row; 5 old items
            // give notifyItemRangeRemoved(0, 5).
            int oldSize = oldList.size();
            items = null;
            notifyItemRangeRemoved(0, oldSize);

        } else {

            // The diff runs on the AsyncTask thread pool; both captured lists must stay unchanged
            // until the result is applied.
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
                @Override
                protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                    if (version != updateVersion) {
                        // the version has been updated
                        return;
                    }

                    // items is swapped only here, so the positions RecyclerView holds keep
                    // matching the old list until the updates are dispatched.
                    items = newList;
                    diffResult.dispatchUpdatesTo(BaseListAdapter.this);
                }


                @Override
                protected DiffUtil.DiffResult doInBackground(Void... voids) {
                    // Positions index straight into the captured lists; the subclass decides item
                    // identity and whether the content changed.
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldList.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newList.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldList.get(oldItemPosition);
                            T newItem = newList.get(newItemPosition);

                            return BaseListAdapter.this.areItemsTheSame(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldList.get(oldItemPosition);
                            T newItem = newList.get(newItemPosition);

                            return BaseListAdapter.this.areContentsTheSame(oldItem, newItem);

                        }
                    });
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

    }




    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);


    public List<T> getItems() {

        return items;
    }

    /**
     * This skips diffing and shows the list at once with a full refresh.
     */
    public void replaceItems(List<T> update) {

        // Bumping the version makes any pending diff be dropped, since its version no longer
        // matches.
        ++updateVersion;

        items = update;

        notifyDataSetChanged();
    }
}
