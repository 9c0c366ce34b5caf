package com.bytedance.ttgame.module.account.toutiao.account.api;

import org.json.JSONObject;

import java.util.Map;

/**
 * Answers of a pay made through the cloud game host: the result, and the events and monitor
 * records the host sends on the way.
 */
public interface ITTCloudGamePayListener {
    void onPayResult(int code, String msg, String payInfo);

    void onPayEvent(String action, Map<String, String> map);

    void onPayMonitor(String serviceName, int status, JSONObject logExtr);
}
