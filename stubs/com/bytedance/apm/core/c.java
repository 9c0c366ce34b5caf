/*
 * Stand-in for the APM SDK's dynamic parameters (com.bytedance.apm.core, obfuscated "c"): the
 * user id, common parameters and session the APM stand-in puts on each report.
 */
package com.bytedance.apm.core;

import java.util.Map;

public interface c {
    long getUid();

    Map<String, String> getCommonParams();

    String getSessionId();
}
