/*
 * Stand-in for the Robust monitor of the hot-patch SDK (com.bytedance.robust.monitor): the sink the
 * app hands in for patch events (service name, category, metric, extra), e.g. its SDK monitor.
 */
package com.bytedance.robust.monitor;

import org.json.JSONObject;

public interface a_2 {
    void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
