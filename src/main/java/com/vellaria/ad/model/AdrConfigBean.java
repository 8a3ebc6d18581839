package com.vellaria.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * One ad-revenue (ADR) event of the remote threshold config: the event is logged when the summed
 * revenue reaches valueThreshold; timeLimit is the window in hours since install.
 */
public class AdrConfigBean {

    @SerializedName("event_name")
    private String eventName;

    @SerializedName("single_event")
    private boolean singleEvent;

    @SerializedName("value_threshold")
    private double valueThreshold;

    @SerializedName("time_limit")
    private int timeLimit;

    public String getEventName() {
        return eventName;
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
