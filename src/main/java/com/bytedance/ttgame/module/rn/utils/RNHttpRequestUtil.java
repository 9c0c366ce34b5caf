/*
 * Sends an HTTP request through GumihoApi for React Native code and reports the outcome on a
 * three-way listener: onError for bad input or a failure while wiring the callback, onFail for a
 * network failure, and onSuccess with the response as a String. POST requests carry either the
 * query map or a JSON string depending on dataType, while every other method is sent as a GET with
 * the query map appended to the URL by addCommonParams. The common parameters from BRNManager are
 * passed on every request.
 */
package com.bytedance.ttgame.module.rn.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.react.framework.NetworkUtils;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNHttpRequestUtil {

    public interface HttpRequestListener {
        void onSuccess(Object data);
        void onError(Exception error);
        void onFail(String msg);
    }

    public static void sendRequest(final String url, final String method, Map<String, String> mGetParams, Map<String, String> headerMap, String jsonString, int dataType, final HttpRequestListener listener) {
        // With no listener there is no way to report a result, so no request is sent at all.
        if (listener == null) return;

        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("url is empty"));
            return;
        }

        // An empty or null method defaults to "get", and a null query map becomes an empty one so
        // later code need not check it.
        String realMethod = TextUtils.isEmpty(method) ? "get" : method;
        final Map<String, String> realMGetParams = mGetParams == null ? new HashMap<String, String>() : mGetParams;

        NetworkTask mCurrentTask;
        // Only the exact strings "post" and "POST" take the POST branches; any other value,
        // including "Post" or "put", is sent as a GET with its parameters in the URL.
        if ("post".equals(realMethod) || "POST".equals(realMethod)){
            // With dataType 0 the query map goes into the call and no body string is given; any
            // other dataType sends the JSON string instead and passes null for the map.
            if (dataType == 0) {
                mCurrentTask = GumihoApi.sendRequestFull(true, true, url, null, realMGetParams, BRNManager.newInstance().getCommonParams(), String.class, null, headerMap,
                        null, true);
            } else {
                String realJsonString = TextUtils.isEmpty(jsonString) ? "" : jsonString;
                mCurrentTask = GumihoApi.sendRequestFull(true, false, url, null, null, BRNManager.newInstance().getCommonParams(), String.class, null, headerMap,
                        realJsonString, true);
            }
        } else {
            String reqUrl = addCommonParams(url, realMGetParams);
            mCurrentTask = GumihoApi.sendRequestFull(false, false, reqUrl, null, null, BRNManager.newInstance().getCommonParams(), String.class, null, headerMap,
                    null, true);
        }
        // If setting the callback throws, the exception is reported through onError instead of
        // reaching the caller.
        try {
            mCurrentTask.setCallback(new NetworkCallback<String>() {
                @Override
                public void onResponse(NetworkTask<String> task, String data, int responseCode) {
                    listener.onSuccess(data);
                }

                @Override
                public void onFailure(NetworkTask task, Throwable throwable) {
                    // A null throwable is reported as "unknown reason", so onFail always gets a
                    // message beginning "network request error ".
                    String errorMessage = throwable == null ? "unknown reason" : throwable.getMessage();
                    listener.onFail("network request error "+errorMessage);
                }

            });
        } catch (Exception ignored) {
           listener.onError(ignored);
        }
    }

    /**
     * Appends "?" when the URL has no query yet and "&" otherwise, so "/list" becomes "/list?" and
     * "/list?page=2" becomes "/list?page=2&", then adds whatever NetworkUtils.format builds from
     * the pairs in UTF-8. The separator is added even for an empty map, and null values become the
     * text "null" through String.valueOf.
     */
    public static String addCommonParams(String url, Map<String, String> mGetParams){
        StringBuilder stringBuilder = new StringBuilder(url);
        int index = stringBuilder.toString().indexOf('?');
        if (index < 0) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        List<Pair> paramsList = new ArrayList<>();
        for (Map.Entry<String, String> entry : mGetParams.entrySet()) {
            paramsList.add(new Pair<>(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return stringBuilder.append(NetworkUtils.format(paramsList, "UTF-8")).toString();
    }
}
