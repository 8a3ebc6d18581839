/*
 * Reads per-core CPU frequencies from the kernel's cpufreq files under cpuDir and emits them as
 * one list per subscription. The custom Observable from createObservable collects the list
 * synchronously when subscribed, emits it unless the subscriber has already disposed, then
 * completes. Each core's current frequency is read fresh every time, while its min and max are
 * read once and kept in cpuFreqCache for the life of this use case.
 */
package com.vellaria.speed.booster.usecase;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.vellaria.speed.booster.model.CpuCoreInfoModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.vellaria.speed.booster.executor.PostExecutionThread;
import com.vellaria.speed.booster.executor.ThreadExecutor;

public class CpuInfoUseCase extends UseCase<List<CpuCoreInfoModel>, Void> {

    /**
     * The kernel's CPU folder, with cpufreq files per core in kHz. Tests and the start command
     * point it at a folder they write.
     */
    @VisibleForTesting
    public static String cpuDir = "/sys/devices/system/cpu/";

    /**
     * Set when a subscriber disposes; whether a list is emitted is decided by each
     * subscription's own disposable.
     */
    private boolean disposed;

    /**
     * Holds each core's (min, max) pair after a successful read; failed reads are not stored, so
     * that core is read again next time. The lint suppression silences the hint to use a
     * SparseArray for int keys.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Pair<Long, Long>> cpuFreqCache = new HashMap<>();

    @Inject
    CpuInfoUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Walks cores 0 to getCoreCount() - 1 and leaves out any core whose readCoreInfo returned
     * null, so the list can be shorter than the count: on 8 cores with core 5 failing it holds 7
     * entries.
     */
    private List<CpuCoreInfoModel> collectCoreInfos() {

        int coreCount = getCoreCount();
        List<CpuCoreInfoModel> result = new ArrayList<>();
        for (int i = 0; i < coreCount; i++) {
            CpuCoreInfoModel coreInfo = readCoreInfo(i);
            if (coreInfo != null) {
                result.add(coreInfo);
            }
        }

        return result;
    }

    private int countCores() {
        FileFilter filter = pathname -> isCpuDirectory(pathname);
        File dir = new File("/sys/devices/system/cpu/");
        File[] files = dir.listFiles(filter);
        if (files != null) {
            return files.length;
        }

        return 0;
    }

    private static boolean isCpuDirectory(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }

    @Nullable
    private CpuCoreInfoModel readCoreInfo(int coreId) {

        // The file holds kHz; integer division by 1000 drops the remainder, so 1804800 becomes
        // 1804. If the file is missing or its line doesn't parse, the error is printed and the
        // current frequency stays 0; the finally block closes the reader on every path.
        String scalingCurFreq = cpuDir + "cpu" + coreId + "/cpufreq/scaling_cur_freq";
        long curFreq = 0;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(scalingCurFreq, "r");
            curFreq = Long.valueOf(reader.readLine()) / 1000;
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }

        // Any exception while building the model yields null, which drops this core from the list;
        // a missing range is not an error and gives min and max of 0.
        try {
            if (cpuFreqCache.containsKey(coreId)) {
                return new CpuCoreInfoModel(coreId, curFreq, cpuFreqCache.get(coreId).first, cpuFreqCache.get(coreId).second);
            } else {
                Pair<Long, Long> freqRange = readCoreFrequencyRange(coreId);
                if (freqRange != null) {
                    return new CpuCoreInfoModel(coreId, curFreq, freqRange.first, freqRange.second);
                } else {
                    return new CpuCoreInfoModel(coreId, curFreq, 0, 0);
                }
            }

        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    private Pair<Long, Long> readCoreFrequencyRange(int coreId) {
        // Reads min then max; if either fails, nothing is cached and null is returned. Both
        // readers go to closeQuietly in finally, which skips one that was never opened.
        String freqMinFileName = cpuDir + "cpu" + coreId + "/cpufreq/cpuinfo_min_freq";
        String freqMaxFileName = cpuDir + "cpu" + coreId + "/cpufreq/cpuinfo_max_freq";

        RandomAccessFile readerMin = null;
        RandomAccessFile readerMax = null;
        try {
            readerMin = new RandomAccessFile(freqMinFileName, "r");
            long minF = Long.valueOf(readerMin.readLine()) / 1000;
            readerMin.close();

            readerMax = new RandomAccessFile(freqMaxFileName, "r");
            long maxF = Long.valueOf(readerMax.readLine()) / 1000;
            readerMax.close();
            Pair<Long, Long> freqRange = new Pair<>(minF, maxF);
            cpuFreqCache.put(coreId, freqRange);

            return freqRange;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(readerMin);
            closeQuietly(readerMax);
        }

        return null;
    }

    /**
     * Swallows close failures so cleanup in a finally block can't replace the result or an earlier
     * exception.
     */
    private static void closeQuietly(@Nullable RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    Observable<List<CpuCoreInfoModel>> createObservable(Void aVoid) {
        return new Observable<List<CpuCoreInfoModel>>() {

            // Runs on the subscribing thread, which execute in UseCase sets to the thread
            // executor. onSubscribe comes first so the subscriber can dispose before the read;
            // onComplete is sent even when the list was skipped.
            @Override
            protected void subscribeActual(final Observer<? super List<CpuCoreInfoModel>> observer) {
                MainThreadDisposable disposable = new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        disposed = true;
                    }
                };
                observer.onSubscribe(disposable);

                List<CpuCoreInfoModel> coreCores = collectCoreInfos();

                if (!disposable.isDisposed()) {
                    observer.onNext(coreCores);
                }

                observer.onComplete();
            }
        };
    }
}
