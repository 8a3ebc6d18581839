package com.vellaria.ad.event;

/**
 * Posted on the bus once the ad SDK has started ("AdmobInit"); managers asked for an ad before that
 * replay their request on it.
 */
public class AdInitEvent {

    public final String id;

    public AdInitEvent(String id) {
        this.id = id;
    }

    public static AdInitEvent getEvent(String id) {
        return new AdInitEvent(id);
    }
}
