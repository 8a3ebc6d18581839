package com.vellaria.speed.booster.event;

/**
 * Posted on the RxBus: type 0 opens an app's details (HomeActivity), 2 ends the clean screen
 * (CleanActivity), 3 tells the settings screen that a mode changed (SettingHandler).
 */
public class AppEvent {

    public final int type;
    public final String packageName;

    public AppEvent(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public static AppEvent of(int type) {
        return new AppEvent(type, null);
    }
}
