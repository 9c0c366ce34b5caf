/*
 * React Native module that keeps one process-wide cache of response maps, keyed by a string built
 * from url, method and extra. Unless the priority is "0", the two InvitationConfig suffixes are
 * appended to that key. JavaScript reads, writes and removes entries through the three bridge
 * methods, and each rebuilds the key the same way, so they must stay in step with one another.
 * Native callers use preFetchData to fill the cache from the activity data config one request at a
 * time, each request started from the previous request's callback. preFetchImage warms the Fresco
 * memory or disk cache for configured images and reports the start and result of each load.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.text.TextUtils;

import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.module.rn.utils.FrescoUtil;
import com.bytedance.ttgame.module.rn.utils.PreFetchParamsReplace;
import com.bytedance.ttgame.module.rn.utils.RNHttpRequestUtil;
import com.bytedance.ttgame.module.rn.utils.RNMonitorUtil;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.bytedance.ttgame.rn.utils.JsonMapUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class BRNPreFetchModule extends ReactContextBaseJavaModule {

    /**
     * Static and shared by every module instance and by the prefetch network callbacks, so its
     * entries outlive any single React context. Values are parsed JSON response maps or maps saved
     * from JavaScript.
     */
    private static final HashMap<String, HashMap> mPreloadData = new HashMap<>();
    private final static String TAG = BRNPreFetchModule.class.getSimpleName();




    public BRNPreFetchModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module under this name, which differs from the class name.
        return "BDRNPreFetchModule";
    }

    /**
     * Resolves with a native copy of the cached map for the derived key, or rejects with a generic
     * error on a miss. For example, url "u", method "GET", no extra, default priority and suffixes
     * "p" and "s" give the key "uGETps"; with priority "0" the key is "uGET".
     */
    @ReactMethod
    public void queryOfflineData(ReadableMap rnRequest, Promise promise) {
        BRNLogger.d(TAG, "call native method : queryOfflineData:" + rnRequest);
        if (rnRequest == null) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }

        // Every validation failure rejects with the same message, so callers cannot tell which
        // field was missing.
        if (!rnRequest.hasKey("url") || !rnRequest.hasKey("method")) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }

        String url = rnRequest.getString("url");
        String method = rnRequest.getString("method");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        // Only the exact string "0" leaves the suffixes off; a missing priority, or any other
        // value, adds them.
        String priority = "1";
        if (rnRequest.hasKey("priority")) {
            priority = rnRequest.getString("priority");
        }
        String secondarySuffix = InvitationConfig.secondaryKeySuffix;
        String primarySuffix = InvitationConfig.primaryKeySuffix;
        // Null or empty suffixes become "" so that the concatenated key never contains the text
        // "null".
        if (TextUtils.isEmpty(secondarySuffix)) {
            secondarySuffix = "";
        }
        if (TextUtils.isEmpty(primarySuffix)) {
            primarySuffix = "";
        }

        String extra = rnRequest.hasKey("extra") ? rnRequest.getString("extra") : "";
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        String key = url + method + extra;
        if (!"0".equals(priority)) {
            key = key + primarySuffix + secondarySuffix;
        }

        // Entries cached by preFetch always carry the suffixes, so only a query whose priority is
        // not "0" can find them.
        HashMap preloadData = mPreloadData.get(key);
        if (preloadData == null) {
            promise.reject(RNUtil.getErrorRsp());
            return;
        }
        promise.resolve(Arguments.makeNativeMap(preloadData));
    }

    /**
     * The request holds a key map (url, method, optional priority and extra) and a data map. Data
     * is stored under the same key formula as queryOfflineData and replaces any existing entry,
     * including one written by preFetch.
     */
    @ReactMethod
    public void saveOfflineData(ReadableMap rnRequest, Promise promise) {
        BRNLogger.i(TAG, "call native method : saveOfflineData:" + rnRequest);
        if (rnRequest == null) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        if (!rnRequest.hasKey("key")) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        if (!rnRequest.hasKey("data")) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        ReadableMap key = rnRequest.getMap("key");
        ReadableMap data = rnRequest.getMap("data");
        if (key == null || data == null) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        if (!key.hasKey("url") || !key.hasKey("method")) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        String url = key.getString("url");
        String method = key.getString("method");
        String priority = "1";
        if (key.hasKey("priority")) {
            priority = key.getString("priority");
        }
        String primarySuffix = InvitationConfig.primaryKeySuffix;
        String secondarySuffix = InvitationConfig.secondaryKeySuffix;
        if (TextUtils.isEmpty(primarySuffix)) {
            primarySuffix = "";
        }
        if (TextUtils.isEmpty(secondarySuffix)) {
            secondarySuffix = "";
        }
        String extra = "";
        if (key.hasKey("extra")) {
            extra = key.getString("extra");
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            promise.reject(RNUtil.getErrorRsp("data is null"));
            return;
        }
        String keys = url + method + extra;
        if (!"0".equals(priority)) {
            keys = keys + primarySuffix + secondarySuffix;
        }

        // data.toHashMap() converts the bridge map to a Java map, so the stored value can be read
        // again after the call returns.
        mPreloadData.put(keys, data.toHashMap());
        promise.resolve(RNUtil.getSuccessRsp());
    }

    /**
     * Removes the entry for the same derived key. It resolves with success even when no entry
     * existed.
     */
    @ReactMethod
    public void deleteOfflineData(ReadableMap rnRequest, Promise promise) {
        BRNLogger.i(TAG, "call native method : deleteOfflineData:" + rnRequest);
        if (rnRequest == null) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        if (!rnRequest.hasKey("url") || !rnRequest.hasKey("method")) {
            promise.reject(RNUtil.getErrorRsp("rnRequest is null"));
            return;
        }
        String url = rnRequest.getString("url");
        String method = rnRequest.getString("method");
        String priority = "1";
        if (rnRequest.hasKey("priority")) {
            priority = rnRequest.getString("priority");
        }
        String primarySuffix = InvitationConfig.primaryKeySuffix;
        String secondarySuffix = InvitationConfig.secondaryKeySuffix;
        if (TextUtils.isEmpty(primarySuffix)) {
            primarySuffix = "";
        }
        if (TextUtils.isEmpty(secondarySuffix)) {
            secondarySuffix = "";
        }
        String extra = "";
        if (rnRequest.hasKey("extra")) {
            extra = rnRequest.getString("extra");
        }


        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            promise.reject(RNUtil.getErrorRsp("data is null"));
            return;
        }
        String key = url + method + extra;
        if (!"0".equals(priority)) {
            key = key + primarySuffix + secondarySuffix;
        }
        mPreloadData.remove(key);
        promise.resolve(RNUtil.getSuccessRsp());
    }

    /**
     * Selects the data-config entries whose priority matches and fetches them in order. A
     * non-empty panel_url restricts the fetch to entries for that panel.
     */
    public static void preFetchData(int priority, String panel_url) {
        preFetch(getPreFetchList(priority), priority, panel_url);
    }

    /**
     * Walks the image config. Each Map entry whose Integer priority equals the argument and whose
     * url is non-empty is loaded. A store value of 1 loads the image into memory; any other or
     * missing value loads it to disk.
     */
    public static void preFetchImage(int priority, String panel_url) {
        List<Map<String, Object>> imageConfig = ActivityConfigManager.getImageConfig();
        if (imageConfig != null) {
            for (Object item : (List<?>) imageConfig) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map<String, Object> config = (Map<String, Object>) item;
                // Any exception inside one entry, such as a null url value failing toString, skips
                // only that entry; the loop goes on.
                try {
                    if (config.containsKey("priority") && config.get("priority") instanceof Integer && (int) config.get("priority") == priority) {
                        if (config.containsKey("url")) {
                            String imageUrl = config.get("url").toString();
                            if (TextUtils.isEmpty(imageUrl)) {
                                continue;
                            }
                            int store = 0;
                            if (config.containsKey("store") && config.get("store") instanceof Integer) {
                                store = (int) config.get("store");
                            }
                            // Priority 2 entries are panel-specific: they need a panel_url equal
                            // to the caller's, so a null caller panel_url skips them all.
                            if (priority == 2) {
                                if (!config.containsKey("panel_url")) {
                                    continue;
                                }
                                String panelUrl = config.get("panel_url").toString();
                                if (panel_url == null || !panel_url.equals(panelUrl)) {
                                    continue;
                                }
                            }

                            // A start report is sent before each load, and an end report follows
                            // with 1 on success or 0 on failure.
                            RNMonitorUtil.reportPrefetchImage(imageUrl, panel_url, priority);

                            if (store == 1) {
                                FrescoUtil.loadImageToMemory(imageUrl, new FrescoUtil.LoadImageCallback() {
                                    @Override
                                    public void onSuccess() {
                                        RNMonitorUtil.reportPrefetchImageEnd(imageUrl, panel_url, priority, 1);
                                    }

                                    @Override
                                    public void onFailed() {
                                        RNMonitorUtil.reportPrefetchImageEnd(imageUrl, panel_url, priority, 0);
                                    }
                                });
                            } else {
                                FrescoUtil.loadImageToDisk(imageUrl, new FrescoUtil.LoadImageCallback() {
                                    @Override
                                    public void onSuccess() {
                                        RNMonitorUtil.reportPrefetchImageEnd(imageUrl, panel_url, priority, 1);
                                    }

                                    @Override
                                    public void onFailed() {
                                        RNMonitorUtil.reportPrefetchImageEnd(imageUrl, panel_url, priority, 0);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Builds a new ArrayList of the HashMap entries whose priority equals the argument. preFetch
     * removes items from this copy, not from the config list, but the entry maps themselves are
     * shared.
     */
    @SuppressWarnings("unchecked")
    private static List<HashMap<String, Object>> getPreFetchList(int priority) {
        List<HashMap<String, Object>> dataConfig = ActivityConfigManager.getDataConfig();

        List<HashMap<String, Object>> list = new ArrayList<>();
        if (dataConfig == null || dataConfig.size() == 0) {
            return list;
        }
        for (int i = 0; i < dataConfig.size(); i++) {
            Object item = ((List<?>) dataConfig).get(i);
            if (!(item instanceof HashMap)) {
                continue;
            }
            HashMap<String, Object> config = (HashMap<String, Object>) item;
            if (config.containsKey("priority") && priority == (int) config.get("priority")) {
                list.add(config);
            }
        }

        return list;

    }

    /**
     * Handles the head of the list and then recurses on the rest. Every path removes the head
     * before recursing, and a null or empty list ends the chain. A request that is actually sent
     * moves the chain on only from its callback, so at most one request is in flight per chain.
     */
    private static void preFetch(List<HashMap<String, Object>> list, int priority, String panel_url) {

        if (list == null || list.size() <= 0) {
            return;
        }
        HashMap<String, Object> config = (HashMap<String, Object>) list.get(0);
        String url = (String) config.get("url");
        String method = (String) config.get("method");
        // Entries missing url or method are dropped without a request.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            list.remove(0);
            preFetch(list, priority, panel_url);
            return;
        }
        try {
            String header = (String) config.get("header");
            // 检查是否需要替换参数
            String replaceHeader = PreFetchParamsReplace.replaceParams(header);

            String params = (String) config.get("params");

            // 检查是否需要替换参数
            String replaceParams = PreFetchParamsReplace.replaceParams(params);

            // The entry's own priority is kept for the end report, separate from the priority
            // argument that drives the recursion.
            int privateStrategy = (int) config.get("priority");
            String panelUrl = (String) config.get("panel_url");
            if (TextUtils.isEmpty(panelUrl)) {
                panelUrl = "";
            }

            // An empty caller panel_url accepts every entry. A non-empty one must match exactly:
            // caller "p1" skips entries whose panel_url is missing, since that becomes "".
            if (!TextUtils.isEmpty(panel_url) && !panel_url.equals(panelUrl)) {
                list.remove(0);
                preFetch(list, priority, panel_url);
                return;
            }
            // Entries without integer expiration / clean_strategy throw here and are skipped
            ((Integer) config.get("expiration")).intValue();

            ((Integer) config.get("clean_strategy")).intValue();

            // String.valueOf treats Integer 1 and String "1" alike, and turns a missing value into
            // "null", which falls through to the form branch.
            String isJson = String.valueOf(config.get("isJson"));

            String primarySuffix = InvitationConfig.primaryKeySuffix;
            String secondarySuffix = InvitationConfig.secondaryKeySuffix;

            String extra = (String) config.get("extra");
            if (TextUtils.isEmpty(primarySuffix)) {
                primarySuffix = "";
            }
            if (TextUtils.isEmpty(secondarySuffix)) {
                secondarySuffix = "";
            }
            if (TextUtils.isEmpty(extra)) {
                extra = "";
            }

            // Unlike the bridge methods, this key always includes both suffixes.
            String key = url + method + extra + primarySuffix + secondarySuffix;
            // An entry already in the cache, whether prefetched or saved from JavaScript, is not
            // fetched again.
            if (mPreloadData.containsKey(key)) {
                list.remove(0);
                preFetch(list, priority, panel_url);
                return;
            }


            Map<String, String> tempHeader = RNUtil.decodeFromJson(replaceHeader);

            Map<String, String> tempParams = null;
            if (!TextUtils.isEmpty(replaceParams)) {
                tempParams = RNUtil.decodeFromJson(replaceParams);
            }
            // A missing or undecodable params value falls back to an empty map, so the GET and
            // form branches always have a map to work with.
            if (tempParams == null) {
                tempParams = new HashMap<>();
            }

            NetworkTask<String> task;
            // Only the exact methods "post" and "POST" are sent as POST. With isJson "1" the
            // replaced params string is sent as the body; otherwise the decoded params map is
            // passed instead of a body string. Any other method, including "Post", takes the GET
            // branch.
            if ("post".equals(method) || "POST".equals(method)) {
                if ("1".equals(isJson)) {
                    if (TextUtils.isEmpty(replaceParams)) {
                        replaceParams = "";
                    }

                    task = GumihoApi.sendRequestFull(true, false, url, null, null,
                            BRNManager.newInstance().getCommonParams(),
                            String.class, null, tempHeader, replaceParams, true);
                } else {
                    task = GumihoApi.sendRequestFull(true, true, url, null, tempParams,
                            BRNManager.newInstance().getCommonParams(),
                            String.class, null, tempHeader, null, true);
                }
            } else {
                // 为 get 请求添加参数
                url = RNHttpRequestUtil.addCommonParams(url, tempParams);
                task = GumihoApi.sendRequestFull(false, false, url, null, null,
                        BRNManager.newInstance().getCommonParams(),
                        String.class, null, tempHeader, null, true);
            }

            // Effectively-final copies for the anonymous callback. The url used is the one that
            // may have parameters appended.
            final String finalUrl = url;
            final String finalPanel_url = panelUrl;
            try {
                // The next entry's fetch starts before this response is parsed and stored.
                task.setCallback(new NetworkCallback<String>() {
                    @Override
                    public void onResponse(NetworkTask<String> task, String response, int code) {
                        list.remove(0);
                        preFetch(list, priority, panel_url);
                        // A response that does not convert to a map is not cached and is reported
                        // with result 0.
                        HashMap<String, Object> respMap = JsonMapUtils.toMap(response);
                        if (respMap != null) {
                            mPreloadData.put(key, respMap);
                            RNMonitorUtil.reportPrefetchDataEnd(finalUrl, finalPanel_url, privateStrategy, 1);
                        } else {
                            RNMonitorUtil.reportPrefetchDataEnd(finalUrl, finalPanel_url, privateStrategy, 0);
                        }
                    }

                    @Override
                    public void onFailure(NetworkTask task, Throwable e) {
                        list.remove(0);
                        preFetch(list, priority, panel_url);
                        RNMonitorUtil.reportPrefetchDataEnd(finalUrl, finalPanel_url, privateStrategy, 0);
                    }
                });
            } catch (Exception e) {
                list.remove(0);
                preFetch(list, priority, panel_url);
                RNMonitorUtil.reportPrefetchDataEnd(url, panelUrl, privateStrategy, 0);
            }
        } catch (Exception e) {
            // Covers failed casts, missing expiration or clean_strategy values, and header decode
            // errors. The entry is skipped and the chain moves on.
            if (list != null && list.size() > 0) {
                list.remove(0);
                preFetch(list, priority, panel_url);
            }
        }

    }

}
