/*
 * Sends log messages to a_2, using a different a_2 method for each level method here. Every tag
 * gets the "cjpay-" prefix unless logWithPrefixFlag is called with addPrefix false. Each call sits
 * in a catch-all for Throwable, so a failure while logging never reaches the caller. As elsewhere,
 * PatchProxy.proxy is asked first, and its non-null result skips the body.
 */
package com.android.ttcjpaysdk.base.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CJPayLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Joined to the tag with a hyphen, so tag "Pay" is logged as "cjpay-Pay".
     */
    private static String TAG_PREFIX = "cjpay";

    public static void logWithPrefixFlag(String tag, String msg, boolean addPrefix) {
        // The boolean flag is passed to the proxy as a Byte of 1 or 0 inside the argument array.
        if (PatchProxy.proxy(new Object[]{tag, msg, new Byte(addPrefix ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, "18bc17b22245b7ebfe71d13c8aa0b4ba") == null) {
            try {
                if (!addPrefix) {
                    // Without the prefix the caller's tag is passed unchanged to the same a_2
                    // method c used by the prefixed branch.
                    com.ss.android.agilelogger.a_2.c(tag, msg);
                } else {
                    com.ss.android.agilelogger.a_2.c(TAG_PREFIX + "-" + tag, msg);
                }

            } catch (Throwable e) {
            }
        }
    }

    /**
     * Gives the same result as logWithPrefixFlag(tag, msg, true): same prefixing, same a_2 method
     * c.
     */
    public static void logWithPrefix(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, "130bad3180d39a2eba4307f39519e26d") == null) {
            try {
                com.ss.android.agilelogger.a_2.c(TAG_PREFIX + "-" + tag, msg);
            } catch (Throwable e) {
            }
        }
    }

    public static void logInfo(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, "8ec4a1fcba19ff79a029449ecc293250") == null) {
            try {
                com.ss.android.agilelogger.a_2.b(TAG_PREFIX + "-" + tag, msg);
            } catch (Throwable e) {
            }
        }
    }

    public static void logError(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, "fe119011bc1826647899bc9479cc6144") == null) {
            try {
                com.ss.android.agilelogger.a_2.e(TAG_PREFIX + "-" + tag, msg);
            } catch (Throwable e) {
            }
        }
    }

    public static void logDebug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, "f9e62db29a7d0d07ff72e5e34b10b5dd") == null) {
            try {
                com.ss.android.agilelogger.a_2.d(TAG_PREFIX + "-" + tag, msg);
            } catch (Throwable e) {
            }
        }
    }
}
