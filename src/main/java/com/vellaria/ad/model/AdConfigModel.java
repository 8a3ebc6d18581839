package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Remote ad configuration (Gson): the interstitial unit ids and the native slots.
 */
public class AdConfigModel {

    @SerializedName("interstitial")
    public InterstitialAdModel interstitialAdModel;

    @SerializedName("ad_slots")
    public List<AdSlotModel> adSlots;
}
