/*
 * Produces a random delay that grows with the time since lastCleanTime. A nonzero result is cached
 * for 30 minutes so repeated calls agree, and reset clears the cache.
 */
package com.vellaria.speed.booster.util;

import java.util.concurrent.TimeUnit;

public class RandomDelayHelper {

    private static long lastDelay;
    private static long lastUpdateTime;

    private RandomDelayHelper() {

    }

    /**
     * (int)(2 + random * 4) yields 2 to 5 inclusive because Math.random is below 1; the other
     * bands give 5-10, 10-20 and 20-68 the same way. For example, a clean 45 minutes ago with
     * nothing cached falls in the 2-hour band and returns 5 to 10.
     */
    public static long getRandomDelay(long lastCleanTime) {
        // Reuse the last delay within 30m
        if (System.currentTimeMillis() - lastUpdateTime <= TimeUnit.MINUTES.toMillis(30) && lastDelay > 0) {
            return lastDelay;
        }

        // A 0 result is not stored, so calls within 3 minutes keep returning 0 unless a cached
        // value was already returned above.
        if (System.currentTimeMillis() - lastCleanTime <= TimeUnit.MINUTES.toMillis(3)) { // less than 3m, always 0
            return 0;
        } else if (System.currentTimeMillis() - lastCleanTime <= TimeUnit.MINUTES.toMillis(30)) { // less than 30m, 2 - 5
            lastUpdateTime = System.currentTimeMillis();
            lastDelay = (int) (2 + Math.random() * (5 - 2 + 1));
            return lastDelay;
        } else if (System.currentTimeMillis() - lastCleanTime <= TimeUnit.HOURS.toMillis(2)) { // less than 2h, 5 - 10
            lastUpdateTime = System.currentTimeMillis();
            lastDelay = (int) (5 + Math.random() * (10 - 5 + 1));
            return lastDelay;
        } else if (System.currentTimeMillis() - lastCleanTime <= TimeUnit.DAYS.toMillis(1)) { // less than 1d, 10 - 20
            lastUpdateTime = System.currentTimeMillis();
            lastDelay = (int) (10 + Math.random() * (20 - 10 + 1));
            return lastDelay;
        } else { // 20 - 68
            lastUpdateTime = System.currentTimeMillis();
            lastDelay = (int) (20 + Math.random() * (68 - 20 + 1));
            return lastDelay;
        }
    }

    /**
     * After this, the next call recomputes its band from lastCleanTime.
     */
    public static void reset() {
        lastDelay = 0;
        lastUpdateTime = 0;
    }
}
