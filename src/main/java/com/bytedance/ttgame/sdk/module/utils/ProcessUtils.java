/*
 * Finds the current process's name by trying, in turn, Application.getProcessName on API 28 and
 * up, the ActivityManager's running processes matched by pid, and the first entry of
 * /proc/self/cmdline. The first non-empty answer is cached in processName and served to every
 * later call. isInMainProcess compares that name with mainProcessName, or with the context's
 * package name when none was set.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Names the process the code runs in and tells whether it is the app's main process. The main
 * process is the one named like the package, unless changeMainRunningProcessName names another.
 */
public final class ProcessUtils {
    /**
     * Set only once a lookup gives a non-empty name, so a failed lookup is tried again on the next
     * call.
     */
    private static volatile String processName;
    private static volatile String mainProcessName;

    private ProcessUtils() {
    }

    /**
     * Call this before isInMainProcess is asked; a null or empty name brings back the package name
     * as the main process.
     */
    public static void changeMainRunningProcessName(String name) {
        mainProcessName = name;
    }

    public static String getProcessName(Context context) {
        String name = processName;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        // The context is needed only for this step; with a null context the cmdline read still
        // runs.
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        if (TextUtils.isEmpty(name)) {
            // An empty result is not cached, so the next call tries every source again.
            return "";
        }
        processName = name;
        return name;
    }

    public static boolean isInMainProcess(Context context) {
        String main = mainProcessName;
        if (TextUtils.isEmpty(main)) {
            if (context == null) {
                return false;
            }
            main = context.getPackageName();
        }
        // With a null context and no main name set, the answer is false. For example, package
        // "com.a.b" matches process "com.a.b" but not "com.a.b:push".
        return main.equals(getProcessName(context));
    }

    /**
     * Thanos hunter runs hot updates in a process of its own, named "<package>:thanos_hunter".
     */
    public static boolean isInThanosHunterProcess(Context context) {
        return getProcessName(context).endsWith(":thanos_hunter");
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            // The file holds the arguments separated by NUL bytes, so stopping at the first NUL
            // keeps only the process name. Only the first 256 bytes are read. A read of -1 on an
            // empty file leaves end at 0 and gives null.
            while (end < n && buf[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buf, 0, end, StandardCharsets.UTF_8).trim() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
