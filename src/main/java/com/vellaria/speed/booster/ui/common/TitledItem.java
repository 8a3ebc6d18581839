/*
 * A list item identified by a string id with an optional title; equality and hashing use only the
 * id, so same-id items with different titles are equal.
 */
package com.vellaria.speed.booster.ui.common;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class TitledItem<VH extends FlexibleViewHolder> extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<VH> {

    protected String title;

    protected String id;

    /**
     * id must be non-null, because equals and hashCode dereference it.
     */
    public TitledItem(String id) {
        this.id=id;
    }

    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof TitledItem) {
            TitledItem inItem = (TitledItem) inObject;
            return this.id.equals(inItem.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Changing the id of an item already held in a hash-based collection changes its hash, so the
     * collection would no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "id=" + id +", title="+title;
    }

    public String getId() {
        return id;
    }
}
