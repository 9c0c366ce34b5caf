/*
 * Stand-in for the crash SDK's filter (com.bytedance.crash.ICrashFilter): false drops a crash.
 */
package com.bytedance.crash;

public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);

    boolean onNativeCrashFilter(String nativeStack, String threadName);
}
