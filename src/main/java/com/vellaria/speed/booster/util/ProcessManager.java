/*
 * Walks the numbered entries of /proc and builds a Process for each by reading its cmdline and
 * status files. Only processes whose uid is in the application range and whose name contains a dot
 * are kept. Both files are read in the constructor, so a failure in either drops that pid from the
 * result. getPackageName then strips the ':process' suffix from the name that was read.
 */
package com.vellaria.speed.booster.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running app processes by reading /proc (readable for other apps' processes only
 * before Android N).
 */
public final class ProcessManager {

    private ProcessManager() {
    }

    /**
     * App processes (uid 10000..19999) with a package-like name; an unreadable entry is skipped.
     */
    public static List<Process> getRunningProcesses() {
        List<Process> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            int pid;
            try {
                // Entries with non-numeric names, such as "self" or "meminfo", are not processes
                // and are skipped.
                pid = Integer.parseInt(dir.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                Process process = new Process(pid);
                if (process.uid >= android.os.Process.FIRST_APPLICATION_UID
                        && process.uid <= android.os.Process.LAST_APPLICATION_UID
                        && process.name.contains(".")) {
                    processes.add(process);
                }
            } catch (IOException | RuntimeException e) {
                // The process ended or its files are closed to this app.
            }
        }
        return processes;
    }

    /**
     * One process: its command-line name ("com.example.app" or "com.example.app:remote"), pid and
     * uid.
     */
    public static class Process {
        public final String name;
        public final int pid;
        public final int uid;

        Process(int pid) throws IOException {
            this.pid = pid;
            this.name = readCmdline(pid);
            this.uid = readUid(pid);
        }

        /**
         * The name without a ":process" suffix.
         */
        public String getPackageName() {
            int colon = name.indexOf(':');
            return colon < 0 ? name : name.substring(0, colon);
        }

        private static String readCmdline(int pid) throws IOException {
            try (InputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
                // Only the first 256 bytes are read, so a longer name is cut off. cmdline holds
                // NUL-separated arguments, and scanning to the first 0 keeps just the first one,
                // e.g. "com.example.app:remote".
                byte[] buffer = new byte[256];
                // On an empty cmdline, read returns -1, the loop never runs and the name is empty,
                // which the dot check then rejects.
                int length = in.read(buffer);
                int end = 0;
                while (end < length && buffer[end] != 0) {
                    end++;
                }
                return new String(buffer, 0, end).trim();
            }
        }

        private static int readUid(int pid) throws IOException {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Uid:")) {
                        // The line lists several uids separated by whitespace and only the first
                        // is taken: "Uid:\t10123\t10123\t10123\t10123" gives 10123. A bad number
                        // throws NumberFormatException, which getRunningProcesses catches as a
                        // RuntimeException.
                        return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                    }
                }
            }
            throw new IOException("No Uid in status of " + pid);
        }
    }
}
