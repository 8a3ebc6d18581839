package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * One PAM user group: a revenue range [range[0], range[1]) and the group name sent as key-value.
 */
public class PamUserGroupBean {

    @SerializedName("range")
    private float[] range;

    @SerializedName("group_name")
    private String groupName;

    public float[] getRange() {
        return range;
    }

    public String getGroupName() {
        return groupName;
    }
}
