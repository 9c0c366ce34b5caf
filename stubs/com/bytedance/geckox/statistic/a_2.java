/*
 * Stand-in for the Gecko SDK's statistics sink (com.bytedance.geckox.statistic.a_2): the app
 * uploads the SDK's events.
 */
package com.bytedance.geckox.statistic;

import org.json.JSONObject;

public interface a_2 {
    void upload(String event, JSONObject data);
}
