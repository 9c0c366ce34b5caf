/*
 * Stand-in for the log SDK's common parameters (com.ss.android.common.applog.NetUtil): the app and
 * device fields every request of the app carries (aid, versions, channel, device and install ids,
 * ...), put into a map or added to a URL's query. Fields not known yet are left out.
 */
package com.ss.android.common.applog;

import android.net.Uri;
import android.os.Build;

import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.g;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class NetUtil {
    /** Puts the common parameters into the map; keys already there are kept unless override. */
    public static void putCommonParams(Map<String, String> params, boolean override) {
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            if (override || !params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Adds the common parameters the URL's query does not have yet. */
    public static String addCommonParams(String url, boolean isApi) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            if (uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    private static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        TeaConfig config = AppLog.currentConfig();
        AppContext app = config != null ? config.appContext : null;
        if (app != null) {
            params.put("aid", String.valueOf(app.getAid()));
            putIfSet(params, "app_name", app.getAppName());
            putIfSet(params, "channel", app.getChannel());
            putIfSet(params, "version_name", app.getVersion());
            params.put("version_code", String.valueOf(app.getVersionCode()));
            params.put("update_version_code", String.valueOf(app.getUpdateVersionCode()));
            params.put("manifest_version_code", String.valueOf(app.getManifestVersionCode()));
        }
        params.put("device_platform", "android");
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        putIfSet(params, "device_type", Build.MODEL);
        putIfSet(params, "device_brand", Build.BRAND);
        params.put("language", Locale.getDefault().getLanguage());
        putIfSet(params, "device_id", g.getDeviceId());
        putIfSet(params, "iid", g.getInstallId());
        putIfSet(params, "openudid", g.getOpenUdid());
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
