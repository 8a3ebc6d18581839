/*
 * Row holder that keeps the data-binding object and uses its root view as the item view.
 */
package com.vellaria.speed.booster.ui.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {


    public final T binding;

    BindingViewHolder(T t) {
        super(t.getRoot());

        this.binding = t;
    }
}
