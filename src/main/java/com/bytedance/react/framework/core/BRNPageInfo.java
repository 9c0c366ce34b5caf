package com.bytedance.react.framework.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A page URL read: snssdk<appid>://rnpage?rctModule=<bundle>&rctModuleName=<component>&rctModuleParams=<json>.
 * A "window" entry in the params makes it a window (its value is the window type) instead of a page.
 */
class BRNPageInfo {
    final String url;
    final String bundleName;
    final String moduleName;
    final String params;
    final int windowType;

    private BRNPageInfo(String url, String bundleName, String moduleName, String params, int windowType) {
        this.url = url;
        this.bundleName = bundleName;
        this.moduleName = moduleName;
        this.params = params;
        this.windowType = windowType;
    }

    /** null when the URL names no bundle. */
    static BRNPageInfo parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String bundle = uri.getQueryParameter("rctModule");
        if (TextUtils.isEmpty(bundle)) {
            return null;
        }
        String module = uri.getQueryParameter("rctModuleName");
        String params = uri.getQueryParameter("rctModuleParams");
        int window = 0;
        if (!TextUtils.isEmpty(params)) {
            try {
                window = new JSONObject(params).optInt("window", 0);
            } catch (Exception ignored) {
            }
        }
        return new BRNPageInfo(url, bundle, TextUtils.isEmpty(module) ? bundle : module, params, window);
    }

    /** The initial props of the page's root component: the params, the in-game id and the extras. */
    Bundle props(String inGameId, java.util.Map<String, ?> extra) {
        Bundle props = new Bundle();
        props.putString("rctModuleParams", params == null ? "" : params);
        props.putString("inGameID", inGameId == null ? "" : inGameId);
        if (extra != null) {
            for (java.util.Map.Entry<String, ?> entry : extra.entrySet()) {
                props.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return props;
    }
}
