/*
 * Holds the CleanHeaderItem groups of the clean list and aggregates over them. It collects the
 * file paths of selected sub-items, sums the size figures of each header, and hands one
 * SelectionListener to every header. The sums and the path collection walk the list last passed to
 * the constructor or updateDataSet, while setSelectionListener walks getCurrentItems().
 */
package com.vellaria.speed.booster.ui.clean.adapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Adapter holding the header items of the clean list.
 */
public class CleanAdapter extends FlexibleAdapter<CleanHeaderItem> {


    private List<CleanHeaderItem> items;

    public CleanAdapter(@Nullable List<CleanHeaderItem> items) {
        super(items);
        this.items = items != null ? items : new ArrayList<CleanHeaderItem>();
    }

    public CleanAdapter(List<CleanHeaderItem> items, Object listeners) {
        super(items, listeners, true);
        this.items = items;
    }

    /**
     * Headers for which getSubItems() gives null are skipped. Any exception is printed and the paths
     * gathered so far are returned, so a failure yields a partial or empty list instead of
     * throwing.
     */
    public List<String> getSelectedPaths() {
        List<String> files = new ArrayList<>();
        try {
            for (CleanHeaderItem header : items) {
                List<CleanSubItem> subItems = header.getSubItems();
                if (subItems != null) {
                    for (CleanSubItem subItem : subItems) {
                        if (subItem.isSelected()) {
                            files.addAll(subItem.getFilePaths());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Adds up getSizeToClean from every header. With no headers the result is 0.
     */
    public long getTotalSize() {
        long totalSize = 0;
        for (CleanHeaderItem header : items) {
            totalSize += header.getSizeToClean();
        }
        return totalSize;
    }

    /**
     * Adds up getSelectedSize from every header.
     */
    public long getSelectedSize() {
        long selectedSize = 0;
        for (CleanHeaderItem header : items) {
            selectedSize += header.getSelectedSize();
        }
        return selectedSize;
    }


    public void setSelectionListener(SelectionListener listener) {
        for (CleanHeaderItem header : getCurrentItems()) {
            header.setSelectionListener(listener);
        }
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public void updateDataSet(@Nullable List<CleanHeaderItem> items) {
        super.updateDataSet(items);
        this.items = items != null ? items : new ArrayList<CleanHeaderItem>();
    }
}
