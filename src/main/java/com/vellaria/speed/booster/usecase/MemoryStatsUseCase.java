/*
 * Turns the device-wide TrafficStats byte counters into per-second byte deltas using RxJava
 * intervals. createSpeedStream pairs a one-second interval with a stateful mapper that remembers
 * the previous reading. observeDownloadSpeed and observeUploadSpeed feed it the receive and
 * transmit totals, while observeNetworkSpeeds tracks both counters in one mapper.
 */
package com.vellaria.speed.booster.usecase;

import android.net.TrafficStats;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Emits traffic byte deltas once per second.
 */
public final class MemoryStatsUseCase {

    private static Observable<Long> createSpeedStream(Callable<Long> dataSupplier) {

        // One mapper instance is made per createSpeedStream call, and every subscriber to the
        // returned Observable shares its lastTotalRxBytes.
        Function<Long, Long> delta = new Function<Long, Long>() {
            private long lastTotalRxBytes = 0;

            @Override
            public Long apply(Long o) {
                long newTotalRxBytes;
                try {
                    newTotalRxBytes = dataSupplier.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    newTotalRxBytes = 0L;
                }
                // A zero baseline means there is no reading yet, so the first tick emits 0 instead
                // of the whole counter: readings of 5000, 5600 and 6600 emit 0, 600 and 1000. A
                // failed read stores 0, so the following tick starts a new baseline and emits 0.
                if (lastTotalRxBytes == 0) {
                    lastTotalRxBytes = newTotalRxBytes;
                }
                long rxBytes = newTotalRxBytes - lastTotalRxBytes;
                //refresh
                lastTotalRxBytes = newTotalRxBytes;

                return rxBytes;
            }


        };

        // interval first fires after one second, so the first value arrives one second after
        // subscription.
        return Observable.interval(1000, TimeUnit.MILLISECONDS).map(delta);
    }

    public static Observable<Pair<Long, Long>> observeNetworkSpeeds() {
        return Observable.interval(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Pair<Long, Long>>() {

                    private long lastTotalRxBytes;
                    private long lastTotalTxBytes;

                    {
                        lastTotalRxBytes = 0;
                        lastTotalTxBytes = 0;
                    }

                    @Override
                    public Pair<Long, Long> apply(Long o) {
                        long newTotalRxBytes = TrafficStats.getTotalRxBytes();
                        long newTotalTxBytes = TrafficStats.getTotalTxBytes();
                        if (lastTotalRxBytes == 0) {
                            lastTotalRxBytes = newTotalRxBytes;
                        }
                        if (lastTotalTxBytes == 0) {
                            lastTotalTxBytes = newTotalTxBytes;
                        }
                        long rxBytes = newTotalRxBytes - lastTotalRxBytes;
                        long txBytes = newTotalTxBytes - lastTotalTxBytes;
                        //refresh
                        lastTotalRxBytes = newTotalRxBytes;
                        lastTotalTxBytes = newTotalTxBytes;
                        // The pair is ordered (transmitted, received): first the upload bytes,
                        // then the download bytes for the last second.
                        return new Pair<Long, Long>(txBytes, rxBytes);
                    }

                });
    }

    public static Observable<Long> observeDownloadSpeed() {
        return createSpeedStream(TrafficStats::getTotalRxBytes);
    }

    public static Observable<Long> observeUploadSpeed() {
        return createSpeedStream(TrafficStats::getTotalTxBytes);
    }

}
