package com.vellaria.ad.event;

/**
 * Posted on the bus when a native ad was clicked; id is the slot id (or the ad unit id for the
 * single-slot NativeAdManager).
 */
public class AdClickedEvent {

    public final String id;

    public AdClickedEvent(String id) {
        this.id = id;
    }

    public static AdClickedEvent getEvent(String id) {
        return new AdClickedEvent(id);
    }
}
