/*
 * Runs a countdown off a one-second RxJava interval and reports start, progress, interval, pause,
 * resume, end and cancel events to a Callback on the Android main thread. start and resume
 * subscribe through countdown, whose tick handler switches on the shared state field. Most public
 * methods only change that field, and the next tick acts on it, so a pause takes effect up to one
 * period later. handleTiming adds one period to passedTimeMillis per tick and disposes the
 * subscription once progress reaches 1. Ended and canceled block cancel, finish, pause, resume and
 * timeOver; only reset() and reset(long, long) return to idle so start works again.
 */
package com.vellaria.ad.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CustomTimer {

    /**
     * Tick length. passedTimeMillis grows by exactly this much per tick whatever
     * mCountdownInterval is, so interval callbacks can be no finer than one second.
     */
    private static final long COUNTDOWN_PERIOD_MILLIS = 1000L;

    /**
     * The tick handler acts only on STARTING, TIMING, PAUSING and RESUMING; a tick in any other
     * state does nothing.
     */
    private static final int STATE_STARTING = 0;
    private static final int STATE_TIMING = 1;
    private static final int STATE_RESUMING = 2;
    private static final int STATE_PAUSING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ENDED = 5;
    private static final int STATE_CANCELED = 6;
    private static final int STATE_IDLE = -1;
    private static final int STATE_SPECIAL = -2;

    private long mCountdownMillis;
    private long mCountdownInterval;
    /**
     * Elapsed time counted in ticks, not read from a clock; it is advanced after each report, so
     * it holds the value the next tick will report.
     */
    private long passedTimeMillis;
    /**
     * Number of onInterval calls made so far, which is also the index the next onInterval call
     * will carry.
     */
    private int passedIntervalCount;
    private int state = STATE_IDLE;
    private Disposable disposable;
    private String TAG = "CustomTimer";
    private final Callback mCallback;

    public CustomTimer(long countDownMills, long countDownIntervalMills, Callback callback) {
        this.mCountdownMillis = countDownMills;
        this.mCountdownInterval = countDownIntervalMills;
        this.mCallback = callback;
        TAG += hashCode();
    }

    /**
     * Each call disposes any running subscription first, so start and resume never leave two
     * intervals ticking at once.
     */
    private void countdown() {
        disposeIfNeed();
        // The initial delay of 0 makes the first tick fire at once, so start and resume report
        // immediately rather than one period later.
        disposable = Observable.interval(0, COUNTDOWN_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    switch (state) {
                        case STATE_STARTING:
                            state = STATE_TIMING;
                            onStart();
                            handleTiming();
                            break;
                        case STATE_TIMING:
                            handleTiming();
                            break;
                        // A pausing tick skips handleTiming, so no time accrues; onPause disposes
                        // the interval and resume must build a new one.
                        case STATE_PAUSING:
                            state = STATE_PAUSED;
                            onPause();
                            break;
                        case STATE_RESUMING:
                            state = STATE_TIMING;
                            onResume();
                            handleTiming();
                            break;
                    }
                });
    }

    private void disposeIfNeed() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void handleTiming() {
        // Progress is computed before this tick's period is added. For 5000 ms the ticks report 0,
        // 0.2, 0.4, 0.6, 0.8 and then 1.0 on the sixth tick. A zero mCountdownInterval makes the
        // long division below throw.
        float progress = passedTimeMillis * 1.0f / mCountdownMillis;
        // The loop catches up on every interval boundary already passed, so one tick can fire
        // several onInterval calls after timeOver or setParams. With 5000/1000 it reports indices
        // 0 to 5, one per tick, six calls in all.
        while (passedTimeMillis / mCountdownInterval >= passedIntervalCount) {
            // Rounded to the nearest whole count: 5500/1000 gives 5.5, which rounds to 6.
            int intervalAll = Math.round(mCountdownMillis * 1.0f / mCountdownInterval);
            onInterval(passedIntervalCount, intervalAll);
            passedIntervalCount++;
        }
        // onEnd disposes the subscription, so no further tick arrives after the ENDED state is
        // set.
        if (progress >= 1) {
            onProgress(1f);
            onEnd();
            state = STATE_ENDED;
        } else {
            onProgress(progress);
        }
        passedTimeMillis += COUNTDOWN_PERIOD_MILLIS;
    }

    /**
     * Unlike onEnd, cancel clears the counters, so getPassedTime and getCurInterval read as if
     * nothing had run.
     */
    private void onCancel() {
        disposeIfNeed();
        passedTimeMillis = 0L;
        passedIntervalCount = 0;
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    private void onEnd() {
        disposeIfNeed();
        if (mCallback != null) {
            mCallback.onEnd();
        }
    }

    private void onInterval(int curInterval, int intervalAll) {
        if (mCallback != null) {
            mCallback.onInterval(curInterval, intervalAll);
        }
    }

    private void onPause() {
        disposeIfNeed();
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    private void onProgress(float progress) {
        if (mCallback != null) {
            mCallback.onProgress(progress);
        }
    }

    private void onResume() {
        if (mCallback != null) {
            mCallback.onResume();
        }
    }

    private void onStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    /**
     * Works from idle as well, firing onCancel even if start was never called.
     */
    public void cancel() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        state = STATE_CANCELED;
        onCancel();
    }

    /**
     * Ends at once without waiting for a tick, reporting progress 1 before onEnd.
     */
    public void finish() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        state = STATE_ENDED;
        onProgress(1f);
        onEnd();
    }



    /**
     * Intervals not yet reported: with 5000/1000 and two ticks done, 5 - 2 gives 3.
     */
    public int getCurInterval() {
        return Math.round(mCountdownMillis * 1.0f / mCountdownInterval) - passedIntervalCount;
    }



    /**
     * Only marks the state; the actual pause and the onPause call happen on the next tick.
     */
    public void pause() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        if (state == STATE_TIMING || state == STATE_STARTING || state == STATE_RESUMING) {
            state = STATE_PAUSING;
        }
    }

    public void reset() {
        state = STATE_IDLE;
        disposeIfNeed();
        passedTimeMillis = 0L;
        passedIntervalCount = 0;
    }

    /**
     * Leaves the timer in a state that start ignores, until reset is called.
     */
    public void resetSpecial() {
        state = STATE_SPECIAL;
        disposeIfNeed();
        passedTimeMillis = 0L;
        passedIntervalCount = 0;
    }

    /**
     * Also accepted while still PAUSING: countdown disposes the old subscription, so the pending
     * pause never fires onPause.
     */
    public void resume() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        if (state == STATE_PAUSING || state == STATE_PAUSED) {
            state = STATE_RESUMING;
            countdown();
        }
    }

    /**
     * Counters are kept, so a running timer applies the new durations on its next tick.
     */
    public void setParams(long countDownMills, long countDownIntervalMills) {
        this.mCountdownMillis = countDownMills;
        this.mCountdownInterval = countDownIntervalMills;
    }

    /**
     * Ignored unless idle, so a second start, or a start after cancel or end without a reset, does
     * nothing.
     */
    public void start() {
        if (state == STATE_IDLE) {
            state = STATE_STARTING;
            countdown();
        }
    }

    /**
     * Moves elapsed time to the end; the next TIMING tick reports the remaining intervals and
     * ends. With 5000/1000 at 2000 ms and three intervals reported, that tick fires intervals 3, 4
     * and 5, then progress 1.
     */
    public void timeOver() {
        if (state == STATE_ENDED || state == STATE_CANCELED) {
            return;
        }
        passedTimeMillis = mCountdownMillis;
    }

    public void reset(long countDownMills, long countDownIntervalMills) {
        state = STATE_IDLE;
        disposeIfNeed();
        passedTimeMillis = 0L;
        passedIntervalCount = 0;
        this.mCountdownMillis = countDownMills;
        this.mCountdownInterval = countDownIntervalMills;
    }

    public interface Callback {

        void onCancel();

        void onEnd();

        void onInterval(int curIntervalCount, int intervalCountAll);

        void onPause();

        void onProgress(float progress);

        void onResume();

        void onStart();
    }

    /**
     * No-op Callback, so callers override only the events they need.
     */
    public static class CallbackAdapter implements Callback {

        @Override
        public void onCancel() {
            // nothing
        }

        @Override
        public void onEnd() {
            // nothing
        }

        @Override
        public void onInterval(int curTimeCount, int allTimeCount) {
            // nothing
        }

        @Override
        public void onPause() {
            // nothing
        }

        @Override
        public void onProgress(float progress) {
            // nothing
        }

        @Override
        public void onResume() {
            // nothing
        }

        @Override
        public void onStart() {
            // nothing
        }
    }

    //---------------------setter & getter---------------------

    public int getCurrentState() {
        return state;
    }

    public long getPassedTime() {
        return passedTimeMillis;
    }

    public boolean isFinished() {
        return state == STATE_ENDED;
    }

    public boolean isSpecail() {
        return state == STATE_SPECIAL;
    }
}
