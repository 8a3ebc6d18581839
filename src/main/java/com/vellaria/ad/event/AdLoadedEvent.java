package com.vellaria.ad.event;

/**
 * Posted on the bus when a native slot has an ad or failed to get one. flag: 1 a cached ad is
 * ready, 2 an ad was freshly loaded, 4 the load failed. Equality stays identity, so views that use
 * distinctUntilChanged still see a repeated event.
 */
public class AdLoadedEvent {

    public final String slotId;
    public final String adId;
    public final int flag;

    public AdLoadedEvent(String slotId, String adId, int flag) {
        this.slotId = slotId;
        this.adId = adId;
        this.flag = flag;
    }

    public static AdLoadedEvent getEvent(String slotId, String adId, int flag) {
        return new AdLoadedEvent(slotId, adId, flag);
    }
}
