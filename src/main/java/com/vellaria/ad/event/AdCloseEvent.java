package com.vellaria.ad.event;

/**
 * Posted on the bus when a native ad's opened content was closed; id is the slot id (or the ad
 * unit id for the single-slot NativeAdManager).
 */
public class AdCloseEvent {

    public final String id;

    public AdCloseEvent(String id) {
        this.id = id;
    }

    public static AdCloseEvent getEvent(String id) {
        return new AdCloseEvent(id);
    }
}
