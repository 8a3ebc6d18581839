package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The remote PAM mediation config (pam_ad_mediation_android): per ad format, the user groups of
 * each country key ("US" or another).
 */
public class PamUserGroup {

    @SerializedName("inters_group")
    private Map<String, List<PamUserGroupBean>> intersGroup;

    @SerializedName("inters_medium_group")
    private Map<String, List<PamUserGroupBean>> intersMediumGroup;

    @SerializedName("inters_high_group")
    private Map<String, List<PamUserGroupBean>> intersHighGroup;

    @SerializedName("banner_group")
    private Map<String, List<PamUserGroupBean>> bannerGroup;

    public Map<String, List<PamUserGroupBean>> getIntersGroup() {
        return intersGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersMediumGroup() {
        return intersMediumGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersHighGroup() {
        return intersHighGroup;
    }

    public Map<String, List<PamUserGroupBean>> getBannerGroup() {
        return bannerGroup;
    }
}
