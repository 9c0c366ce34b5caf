/*
 * Gathers device facts for crash reports: a root check, free external storage, and a snapshot of
 * this process's memory, descriptor and thread counts. getThreadOOMInfo reads /proc/self/status,
 * lists /proc/self/fd and reads /proc/self/limits as independent steps, so a failure leaves only
 * its own values at -1; firstNumber pulls the number from each matched line. The snapshot comes
 * back as an immutable ThreadOOMInfo.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts about the device and this process that crash reports carry.
 */
public final class DeviceInfo {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    private DeviceInfo() {
    }

    /**
     * Rooted when an su binary is present or the system was built with test keys.
     */
    public static boolean isRooted() {
        String tags = android.os.Build.TAGS;
        // Build.TAGS is checked first because it needs no file access; a null value falls through
        // to the path scan.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only existence is tested, not whether the file can run, and the scan stops at the
            // first hit.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Free bytes on the external storage, 0 when it is not mounted.
     */
    public static long getAvailableExternalStorageSize() {
        // Any state other than fully mounted, such as read-only, counts as no space.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0L;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * This process's memory, file and thread counts, read from /proc; what cannot be read is -1.
     */
    public static ThreadOOMInfo getThreadOOMInfo() {
        long vmPeak = -1;
        long vmSize = -1;
        int threadCount = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line such as "VmPeak:   123456 kB" splits into the label, 123456 and kB;
                // firstNumber skips the label and returns 123456.
                if (line.startsWith("VmPeak:")) {
                    vmPeak = firstNumber(line);
                } else if (line.startsWith("VmSize:")) {
                    vmSize = firstNumber(line);
                } else if (line.startsWith("Threads:")) {
                    // The Threads line holds a plain count, narrowed to int.
                    threadCount = (int) firstNumber(line);
                }
            }
        } catch (IOException ignored) {
            // left at -1
        }
        // Each entry in /proc/self/fd is one open descriptor; list() returns null when the
        // directory cannot be read.
        String[] fds = new File("/proc/self/fd").list();
        int fdCount = fds == null ? -1 : fds.length;
        int maxFdCount = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/limits"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The row reads like "Max open files  32768  65536  files", soft limit first, so
                // the first number is the soft limit; if the soft limit reads unlimited, the hard
                // limit's number is taken instead. The break stops the scan there.
                if (line.startsWith("Max open files")) {
                    maxFdCount = (int) firstNumber(line);
                    break;
                }
            }
        } catch (IOException ignored) {
            // left at -1
        }
        return new ThreadOOMInfo(vmPeak, vmSize, fdCount, maxFdCount, threadCount);
    }

    private static long firstNumber(String line) {
        // Leading whitespace yields an empty first token that fails to parse and is skipped; the
        // first token Long.parseLong accepts wins, and a line without one gives -1, the same as an
        // unread value.
        for (String part : line.split("\\s+")) {
            try {
                return Long.parseLong(part);
            } catch (NumberFormatException ignored) {
                // not this one
            }
        }
        return -1;
    }

    /**
     * vmPeak and vmSize in kB, as /proc reports them.
     */
    public static final class ThreadOOMInfo {
        public final long vmPeak;
        public final long vmSize;
        public final int fdCount;
        public final int maxFdCount;
        public final int threadCount;

        ThreadOOMInfo(long vmPeak, long vmSize, int fdCount, int maxFdCount, int threadCount) {
            this.vmPeak = vmPeak;
            this.vmSize = vmSize;
            this.fdCount = fdCount;
            this.maxFdCount = maxFdCount;
            this.threadCount = threadCount;
        }
    }
}
