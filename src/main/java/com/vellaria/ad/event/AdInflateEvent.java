package com.vellaria.ad.event;

/**
 * Posted on the bus when a native view has put an ad on screen; firstInflate is true for the first
 * ad that view shows.
 */
public class AdInflateEvent {

    public final String slotId;
    public final String showId;
    public final boolean firstInflate;

    public AdInflateEvent(String slotId, String showId, boolean firstInflate) {
        this.slotId = slotId;
        this.showId = showId;
        this.firstInflate = firstInflate;
    }

    public static AdInflateEvent getEvent(String slotId, String showId, boolean firstInflate) {
        return new AdInflateEvent(slotId, showId, firstInflate);
    }
}
