/*
 * Builds small JSON payloads for prefetch and SDK-init events and sends each as a named log
 * through RNPerformanceMonitorUtils. Each start event has a matching finish event that adds a
 * status, and the image events store the request URL under "image_url" instead of "request_url".
 */
package com.bytedance.ttgame.module.rn.utils;

import android.text.TextUtils;

import com.bytedance.react.framework.monitor.RNPerformanceMonitorUtils;

import org.json.JSONObject;

public class RNMonitorUtil {

    /**
     * Null and empty strings both become "be_null", so an absent value still appears in the
     * payload as a visible marker.
     */
    public static String convertNullString(String string){
        return TextUtils.isEmpty(string) ? "be_null" : string;
    }

    /**
     * Only url goes through convertNullString; a null requestUrl is passed straight to
     * JSONObject.put, which drops that key instead of storing it.
     */
    public static void reportPrefetchData(String requestUrl, String url, int priority) {
        JSONObject data = new JSONObject();
        try {
            data.put("request_url", requestUrl);
            data.put("url", convertNullString(url));
            // Priority is stored as a string, so 3 is sent as "3", not as a number.
            data.put("priority", priority + "");
        } catch (Exception ignored) {}
        RNPerformanceMonitorUtils.sendLog("jw_start_prefetchdata", data);
    }

    public static void reportPrefetchDataEnd(String requestUrl, String url, int priority, int status) {
        JSONObject data = new JSONObject();
        try {
            data.put("request_url", requestUrl);
            data.put("url", convertNullString(url));
            data.put("priority", priority + "");
            // Status is also stored as a string, so the finish event can be told apart from the
            // start event by this extra field.
            data.put("status", status + "");
        } catch (Exception ignored) {}
        RNPerformanceMonitorUtils.sendLog("jw_prefetchdata_finish", data);
    }

    /**
     * @param requestUrl 包含了该资源的配置数据接口
     * @param url 包含了具体素材的url
     * @param priority 优先级
     */
    public static void reportPrefetchImage(String requestUrl, String url, int priority) {
        JSONObject data = new JSONObject();
        try {
            data.put("image_url", requestUrl);
            data.put("url", convertNullString(url));
            data.put("priority", priority + "");
        } catch (Exception ignored) {}
        RNPerformanceMonitorUtils.sendLog("jw_start_prefetch_image", data);
    }

    /**
     * @param requestUrl 包含了该资源的配置数据接口
     * @param url 包含了具体素材的url
     * @param priority 优先级
     * @param status 当前的状态
     */
    public static void reportPrefetchImageEnd(String requestUrl, String url, int priority, int status) {
        JSONObject data = new JSONObject();
        try {
            data.put("image_url", requestUrl);
            data.put("url", convertNullString(url));
            data.put("priority", priority + "");
            data.put("status", status + "");
        } catch (Exception ignored) {}
        RNPerformanceMonitorUtils.sendLog("jw_prefetch_image_finish", data);
    }

    /**
     * Sends the event name alone with an empty payload.
     */
    public static void reportSDKInit() {
        JSONObject data = new JSONObject();
        RNPerformanceMonitorUtils.sendLog("jw_sdk_init", data);
    }
}
