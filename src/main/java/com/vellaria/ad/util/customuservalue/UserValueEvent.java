package com.vellaria.ad.util.customuservalue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One custom user-value event of the remote config "custom_events": the event name, its
 * conditions, the window in hours since install it may fire in, and whether it also goes to the
 * MMP (AppsFlyer).
 */
public class UserValueEvent {
    @SerializedName("event_name")
    private String eventName;

    @SerializedName("conditions")
    private List<CustomEventCondition> conditions;

    @SerializedName("min_hours")
    private Integer minHours;

    @SerializedName("max_hours")
    private Integer maxHours;

    @SerializedName("log_to_mmp")
    private Integer logToMMP;

    public String getEventName() {
        return eventName;
    }

    public List<CustomEventCondition> getConditions() {
        return conditions;
    }

    /**
     * A missing min_hours is reported as -1: no lower bound.
     */
    public int getMinHours() {
        return minHours != null ? minHours : -1;
    }

    /**
     * A missing max_hours is reported as -1: no upper bound.
     */
    public int getMaxHours() {
        return maxHours != null ? maxHours : -1;
    }

    /**
     * Non-zero means the event is also sent to AppsFlyer; missing means 0.
     */
    public int getLogToMMP() {
        return logToMMP != null ? logToMMP : 0;
    }
}
