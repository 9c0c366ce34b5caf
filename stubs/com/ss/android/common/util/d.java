/*
 * Stand-in for the log SDK's logger hook (com.ss.android.common.util, obfuscated "d"): a to e are
 * verbose, debug, info, warn and error. AppLog writes its own log lines through the one set with
 * AppLog.setLogger.
 */
package com.ss.android.common.util;

public interface d {
    void a(String message, Throwable throwable);

    void b(String message, Throwable throwable);

    void c(String message, Throwable throwable);

    void d(String message, Throwable throwable);

    void e(String message, Throwable throwable);
}
