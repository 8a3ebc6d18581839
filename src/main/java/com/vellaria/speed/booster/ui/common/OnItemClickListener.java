/*
 * Callback receiving the selected item of type T.
 */
package com.vellaria.speed.booster.ui.common;

public interface OnItemClickListener<T> {
    void onSelected(T item);
}
