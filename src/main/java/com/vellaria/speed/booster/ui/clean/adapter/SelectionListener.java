package com.vellaria.speed.booster.ui.clean.adapter;

/**
 * Callback that fires after a sub-item's selection is toggled by a click.
 */
public interface SelectionListener {

    public void onSelectionChanged();
}
