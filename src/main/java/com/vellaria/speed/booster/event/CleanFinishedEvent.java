package com.vellaria.speed.booster.event;

/**
 * Posted on the RxBus when a clean is over; type 0 means it finished.
 */
public class CleanFinishedEvent {

    public final int type;

    private CleanFinishedEvent(int type) {
        this.type = type;
    }

    public static CleanFinishedEvent of(int type) {
        return new CleanFinishedEvent(type);
    }
}
