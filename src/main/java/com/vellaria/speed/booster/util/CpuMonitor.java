package com.vellaria.speed.booster.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Overall CPU usage in percent. From /proc/stat: the busy share of the time since the previous
 * call (since boot on the first call). Where /proc/stat is closed (Android O on), the average of
 * each core's current frequency against its maximum.
 */
public final class CpuMonitor {

    private static long lastTotal = -1;
    private static long lastIdle;

    private CpuMonitor() {
    }

    /**
     * 0..100; 0 when nothing can be read.
     */
    public static synchronized float getCpuUsage() {
        long[] times = readProcStat();
        if (times != null) {
            long total = times[0];
            long idle = times[1];
            long deltaTotal = lastTotal < 0 ? total : total - lastTotal;
            long deltaIdle = lastTotal < 0 ? idle : idle - lastIdle;
            lastTotal = total;
            lastIdle = idle;
            if (deltaTotal > 0) {
                return clamp((deltaTotal - deltaIdle) * 100f / deltaTotal);
            }
        }
        return getFrequencyUsage();
    }

    /**
     * {total, idle} jiffies of the "cpu" line; idle includes iowait. Null when unreadable.
     */
    private static long[] readProcStat() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return null;
            }
            String[] fields = line.substring(4).trim().split("\\s+");
            long total = 0;
            for (String field : fields) {
                total += Long.parseLong(field);
            }
            long idle = Long.parseLong(fields[3]) + (fields.length > 4 ? Long.parseLong(fields[4]) : 0);
            return new long[]{total, idle};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static float getFrequencyUsage() {
        float sum = 0;
        int cores = 0;
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            String dir = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/";
            long cur = readLong(dir + "scaling_cur_freq");
            long max = readLong(dir + "cpuinfo_max_freq");
            if (cur > 0 && max > 0) {
                sum += cur * 100f / max;
                cores++;
            }
        }
        return cores == 0 ? 0 : clamp(sum / cores);
    }

    private static long readLong(String path) {
        if (!new File(path).canRead()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static float clamp(float percent) {
        return Math.max(0f, Math.min(100f, percent));
    }
}
