/*
 * Per-key throttle that needs two conditions before a key may be fetched again: more than timeout
 * ms of uptime since it was recorded, and a CustomTimer running for inScreenTimeout ms that has
 * finished. record stamps the key and restarts the timer, and callers pause and resume the timer
 * around the periods that should not count. Every key shares the single timer.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class RateLimiterMultiMode<KEY> implements Cloneable {

    /**
     * Built with a no-op callback adapter; this class only polls it through isFinished and its
     * state.
     */
    private CustomTimer customTimer;
    private long inScreenTimeout;
    private long timerInterval = 1000;

    protected long timeout;
    protected ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    private String TAG = RateLimiterMultiMode.class.getSimpleName();


    public RateLimiterMultiMode(long inScreenTimeout, long timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
        this.inScreenTimeout = timeUnit.toMillis(inScreenTimeout);
        // Both durations are converted to milliseconds before use, and the timer ticks every
        // timerInterval ms.
        customTimer = new CustomTimer(this.inScreenTimeout, timerInterval, new CustomTimer.CallbackAdapter() {});
    }

    public boolean isTimerSpecial() {
        if (customTimer != null) {
            return customTimer.isSpecail();
        }
        return false;
    }

    /**
     * Copies both durations from the other limiter and passes the new in-screen duration to the
     * existing timer, without restarting it.
     */
    public RateLimiterMultiMode<KEY> merge(RateLimiterMultiMode<KEY> rateLimiter) {
        this.timeout = rateLimiter.timeout;
        this.inScreenTimeout = rateLimiter.inScreenTimeout;
        if (customTimer != null) {
            customTimer.setParams(inScreenTimeout, timerInterval);
        }
        return this;
    }

    public void pauseTimer() {
        if (customTimer != null) {
            customTimer.pause();
        }
    }

    /**
     * The timer is reset before it is started again, so every record begins a full in-screen
     * countdown for all keys.
     */
    public synchronized void record(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, now());
        resetTimer();
        startTimer();
    }

    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }

    public void resetTimer() {
        if (customTimer != null) {
            customTimer.reset();
        }
    }

    public void resetTimerToSpecial() {
        if (customTimer != null) {
            customTimer.resetSpecial();
        }
    }

    public void resumeTimer() {
        if (customTimer != null) {
            customTimer.resume();
        }
    }

    /**
     * A key never recorded is always allowed, whatever the timer's state.
     */
    public synchronized boolean shouldFetch(KEY key) {
        if (key == null) {
            return false;
        }
        Long lastFetched = timestamps.get(key);
        if (lastFetched == null) {
            return true;
        }
        long now = now();
        StringBuilder sb = new StringBuilder();
        {
            sb.append(TAG)
                    .append(" Key:")
                    .append(key)
                    .append(" now: ")
                    .append(now)
                    .append(", lastFetched: ")
                    .append(lastFetched)
                    .append(", cache time pass: ")
                    .append(now - lastFetched)
                    .append(", inScreenPassedTime: ")
                    .append(customTimer.getPassedTime())
                    .append(", customTimer state: ")
                    .append(customTimer.getCurrentState());

        }
        // Both conditions must hold. With a timeout of 30000, a key recorded 40000 ms ago is still
        // refused until the shared timer reports that it has finished.
        return now - lastFetched > timeout && customTimer.isFinished();

    }

    public void startTimer() {
        if (customTimer != null) {
            customTimer.start();
        }
    }

    @Override
    public RateLimiterMultiMode<KEY> clone() {
        return new RateLimiterMultiMode(inScreenTimeout, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes the timeout from the given RateLimiter but the in-screen duration from this instance;
     * the copy starts with no timestamps and a new timer.
     */
    public RateLimiterMultiMode<KEY> clone(RateLimiter<KEY> rateLimiter) {
        long timeout = rateLimiter.getTimeout();
        return new RateLimiterMultiMode(inScreenTimeout, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Shifts the stamp so the key expires after delta ms instead of timeout, as in RateLimiter.
     * Unlike record(KEY), it leaves the timer alone.
     */
    public synchronized void record(KEY key, long delta) {
        if (key == null) {
            return;
        }
        delta = delta - timeout;
        timestamps.put(key, now() + delta);
    }

    protected long now() {
        return SystemClock.uptimeMillis();
    }

    public long getInScreenTimeout() {
        return inScreenTimeout;
    }

    public long getTimeout() {
        return timeout;
    }


}
