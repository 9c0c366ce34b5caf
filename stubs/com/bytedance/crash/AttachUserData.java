/*
 * Stand-in for the crash SDK's attached data (com.bytedance.crash.AttachUserData): key/values the
 * app adds to each report of the kinds it was attached for.
 */
package com.bytedance.crash;

import java.util.Map;

public interface AttachUserData {
    Map<String, String> getUserData(CrashType type);
}
