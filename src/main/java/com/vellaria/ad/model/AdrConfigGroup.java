package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The remote ADR threshold config (my_adr_threshold_config): the repeating AC30 events and the
 * AC25 tiers counted in the first 24 and 48 hours.
 */
public class AdrConfigGroup {

    @SerializedName("ac30_adr_configs")
    private ArrayList<AdrConfigBean> ac30AdrConfigs;

    @SerializedName("ac25_24h_adr_configs")
    private ArrayList<AdrConfigBean> ac25_24hAdrConfigs;

    @SerializedName("ac25_48h_adr_configs")
    private ArrayList<AdrConfigBean> ac25_48hAdrConfigs;

    public ArrayList<AdrConfigBean> getAc30_AdrConfigs() {
        return ac30AdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_24hAdrConfigs() {
        return ac25_24hAdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_48hAdrConfigs() {
        return ac25_48hAdrConfigs;
    }
}
