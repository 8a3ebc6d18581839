/*
 * Per-key throttle: record stamps a key with the uptime clock, and shouldFetch allows a fetch once
 * more than timeout ms have passed since then. A CountLimiter can also allow fetches inside that
 * window. record and recordCountTry update its counters, and shouldFetch resets them when the
 * window has expired. The methods that touch timestamps are synchronized, while the timeout and
 * count-limiter settings are changed without locking.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class RateLimiter<KEY> implements Cloneable {

    /**
     * The copy keeps only the timeout. Its timestamps are empty and its CountLimiter is built with
     * showByCount false, so recorded keys and count settings are not carried over.
     */
    @Override
    public RateLimiter<KEY> clone() {
        return new RateLimiter(timeout, TimeUnit.MILLISECONDS);
    }

    private CountLimiter countLimiter;

    private long timeout;

    private ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    public RateLimiter(long timeout, TimeUnit timeUnit) {
        this(timeout, timeUnit, false);
    }

    public RateLimiter(long timeout, TimeUnit timeUnit, boolean showByCount) {
        this.timeout = timeUnit.toMillis(timeout);
        countLimiter = new CountLimiter(showByCount);
    }

    public RateLimiter(long timeout, TimeUnit timeUnit, boolean showByCount, int currentCntTry, int currentCntThreshold, int currentCntLimit) {
        this.timeout = timeUnit.toMillis(timeout);
        countLimiter = new CountLimiter(showByCount, currentCntTry, currentCntThreshold, currentCntLimit);
    }

    /**
     * Only the timeout is copied from the other limiter; this limiter keeps its own timestamps and
     * count state.
     */
    public RateLimiter<KEY> merge(RateLimiter<KEY> rateLimiter) {
        this.timeout = rateLimiter.timeout;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * The uptime clock does not advance during deep sleep, so time spent asleep does not count
     * toward the timeout.
     */
    private long now() {
        return SystemClock.uptimeMillis();
    }

    public boolean getShowByCnt() {
        return countLimiter.getShowByCnt();
    }

    public int getCountTry() {
        if (countLimiter != null) {
            return countLimiter.getCurrentCntTry();
        }
        return 0;
    }

    public synchronized boolean shouldFetch(KEY key) {
        if (key == null) {
            return false;
        }
        Long lastFetched = timestamps.get(key);
        // A key never recorded, or one whose window has passed, is always allowed. When count
        // limiting is on, its try counter is reset and the show-by-count flag is cleared at this
        // point.
        if (lastFetched == null || now() - lastFetched > timeout) {
            if (countLimiter != null && countLimiter.isEnableCountLimit()) {
                countLimiter.resetCountTry();
                countLimiter.setShowByCnt(false);
            }
            return true;
        }
        // Inside the window, the answer comes from the CountLimiter when it is enabled; otherwise
        // the fetch is refused.
        if (countLimiter != null && countLimiter.isEnableCountLimit()) {
            boolean reachLimitTry = countLimiter.shouldFetch();
            return reachLimitTry;
        }
        return false;
    }

    public synchronized void record(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, now());
        if (countLimiter != null) {
            if (countLimiter.isEnableCountLimit()) {
                countLimiter.recordCountThreshold();
            }
        }
    }

    /**
     * Stores now + delta - timeout, so the key becomes fetchable after delta ms instead of
     * timeout. With a timeout of 60000 and a delta of 10000 the stamp is now - 50000, which passes
     * the check once more than 10000 ms have elapsed.
     */
    public synchronized void record(KEY key, long delta) {
        if (key == null) {
            return;
        }
        delta = delta - timeout;
        timestamps.put(key, now() + delta);
        if (countLimiter != null) {
            if (countLimiter.isEnableCountLimit()) {
                countLimiter.recordCountThreshold();
            }
        }
    }

    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }

    /**
     * Only moves the CountLimiter's try count. The key is checked for null but not used otherwise,
     * so all keys share one counter.
     */
    public synchronized void recordCountTry(KEY key) {
        if (key == null) {
            return;
        }
        if (countLimiter != null) {
            if (countLimiter.isEnableCountLimit()) {
                countLimiter.recordCountTry();
            }
        }
    }

    public void setCountLimiter(boolean isEnabled) {
        if (countLimiter != null) {
            countLimiter.setEnableCountLimit(isEnabled);
        }
    }
}
