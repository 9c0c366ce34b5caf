/*
 * Creates the lite open API client from an activity and a config's client key, first letting a
 * Robust patch supply the result through the shared static changeQuickRedirect.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.tt.DouYinLiteOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Open Api Factory
 */
public class DouYinOpenApiFactory extends BaseDouYinOpenApiFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param activity activity
     * @param config open config
     * @return api
     */
    public static DouYinOpenApi createDouYinLite(Activity activity, DouYinOpenConfig config) {
        // A non-null proxy result means a patch handled this call, and its result is returned in
        // place of the code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, config}, null, changeQuickRedirect, true, "28a34495d78080781d22d703e1c384bd");
        if (proxy != null) {
            return (DouYinOpenApi) proxy.result;
        }
        // A null activity, a null config, or a null or empty client key returns null instead of
        // throwing.
        if (activity == null || config == null || TextUtils.isEmpty(config.clientKey)) {
            return null;
        }

        return new DouYinLiteOpenApi(activity, config.clientKey);
    }
}
