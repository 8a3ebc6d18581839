package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * The interstitial unit ids of an AdConfigModel.
 */
public class InterstitialAdModel {

    @SerializedName("bid_ad_id")
    public String bidAdId;

    @SerializedName("low_ad_id")
    public String lowAdId;
}
