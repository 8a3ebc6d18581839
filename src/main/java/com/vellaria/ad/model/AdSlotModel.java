package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * One native ad slot of an AdConfigModel: the slot id and the unit ids that serve it.
 */
public class AdSlotModel {

    @SerializedName("id")
    public String id;

    @SerializedName("ad_ids")
    public AdIds adIds;

    public AdSlotModel() {
    }

    public AdSlotModel(String id, String admobId) {
        this.id = id;
        this.adIds = new AdIds();
        this.adIds.admobId = admobId;
    }

    public static class AdIds {

        @SerializedName("admob_id")
        public String admobId;
    }
}
