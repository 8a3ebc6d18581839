package com.vellaria.speed.booster.model;

/**
 * An app entry that a list can check and uncheck; entries start unselected.
 */
public abstract class SelectableAppModel extends AppModel {

    private boolean selected;

    public SelectableAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void switchSelect() {
        selected = !selected;
    }
}
