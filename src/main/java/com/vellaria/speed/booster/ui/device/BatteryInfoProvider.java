/*
 * Supplies battery data to the battery screens. It reads the rated capacity by reflection from the
 * platform PowerProfile class and caches the first positive value. It also returns the current
 * sticky battery-changed broadcast.
 */
package com.vellaria.speed.booster.ui.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vellaria.speed.booster.App;

import javax.inject.Inject;

public class BatteryInfoProvider {


    private App app;


    private double cachedCapacity;

    @Inject
    BatteryInfoProvider(App app) {
        this.app = app;
    }

    public long getBatteryCapacity() {
        // Only a positive value counts as cached, so a zero result is tried again on the next
        // call.
        if (cachedCapacity > 0){
            return Math.round(cachedCapacity);
        }

        Object powerProfile;

        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(app);

            cachedCapacity = (double)Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            // On any reflection failure the cache is left unchanged, so a first failure makes the
            // method return 0.
            e.printStackTrace();
        }

        return Math.round(cachedCapacity);
    }

    public Intent getBatteryIntent(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver subscribes to nothing and just returns the current sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryIntent = app.registerReceiver(null, ifilter);

        return batteryIntent;
    }

}
