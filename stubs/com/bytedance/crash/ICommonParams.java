/*
 * Stand-in for the crash SDK's common parameters (com.bytedance.crash.ICommonParams): the app's
 * ids that head every report.
 */
package com.bytedance.crash;

import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();
}
