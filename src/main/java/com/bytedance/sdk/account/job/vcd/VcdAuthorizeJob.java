/*
 * Sends a POST to the authorize URL with only the optional fields the caller set, and turns the
 * reply into a BaseApiResponse. create builds the request through buildParams and wraps it in a
 * job bound to a VcdAuthorizeCallback. onSuccess and onError store the reply JSON in extra.
 * transformResponse copies whatever extra holds into the result, adding error fields on failure.
 * $notify passes the final response to ApiMonitor under user_vcd_authorize.
 */
package com.bytedance.sdk.account.job.vcd;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.impl.BaseAccountJob;
import com.bytedance.sdk.account.AccountApiUrls;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 授权接口
 * */
public class VcdAuthorizeJob extends BaseAccountJob<com.bytedance.sdk.account.api.call.BaseApiResponse> {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when a call returns a non-null
     * PatchProxyResult, its result is returned and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last JSON payload stored by onSuccess or onError; transformResponse puts it into the
     * response result, so it stays null if neither has run.
     */
    private JSONObject extra;

    public VcdAuthorizeJob(Context context, com.bytedance.sdk.account.execute.ApiRequest request, com.bytedance.sdk.account.api.callback.vcd.VcdAuthorizeCallback callback) {
        super(context, request, callback);
    }

    /**
     * @param secondaryUserId secondary_user_id，为空时不传
     * @param unbind 是否解绑，为空时不传
     * @param scope 授权的权限，为空时不传
     */
    public static VcdAuthorizeJob create(Context context, Long secondaryUserId, Boolean unbind, String scope, com.bytedance.sdk.account.api.callback.vcd.VcdAuthorizeCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, secondaryUserId, unbind, scope, callback}, null, changeQuickRedirect, true, "68a5b599a1d15f8503e80e025492a3d4");
        if (proxyResult != null) {
            return (VcdAuthorizeJob) proxyResult.result;
        }
        // buildParams may return an empty map, for example when all three arguments are null, in
        // which case the POST carries no fields from this job.
        com.bytedance.sdk.account.execute.ApiRequest request = new com.bytedance.sdk.account.execute.ApiRequest.Builder()
                .url(AccountApiUrls.vcdAuthorizeUrl())
                .addParams(buildParams(secondaryUserId, unbind, scope))
                .post();
        return new VcdAuthorizeJob(context, request, callback);
    }

    private static Map<String, String> buildParams(Long secondaryUserId, Boolean unbind, String scope) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secondaryUserId, unbind, scope}, null, changeQuickRedirect, true, "8e68e33ae06eb78d7bf42be6377c7700");
        if (proxyResult != null) {
            return (Map) proxyResult.result;
        }
        Map<String, String> params = new HashMap<>();
        // A null value leaves the key out rather than sending an empty value; secondaryUserId 42
        // with unbind false gives secondary_user_id=42 and unbind=false, and scope is then added
        // only if non-empty.
        if (secondaryUserId != null) {
            params.put("secondary_user_id", String.valueOf(secondaryUserId));
        }
        if (unbind != null) {
            params.put("unbind", String.valueOf(unbind));
        }

        // TextUtils.isEmpty treats both null and "" as absent, so an empty scope is never sent.
        if (!TextUtils.isEmpty(scope)) {
            params.put("scope", scope);
        }
        return params;
    }

    @Override
    protected com.bytedance.sdk.account.api.call.BaseApiResponse transformResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the proxy's Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "8a2e82977d60c6fe78b770bec68d0827");
        if (proxyResult != null) {
            return (com.bytedance.sdk.account.api.call.BaseApiResponse) proxyResult.result;
        }
        // 2005 is the fixed number this job passes to the constructor on every path.
        com.bytedance.sdk.account.api.call.BaseApiResponse response = new com.bytedance.sdk.account.api.call.BaseApiResponse(success, 2005);
        // Error and errorMsg are copied from the execution result only on failure; on success they
        // are left as the constructor set them.
        if (!success) {
            response.error = executeParams.error;
            response.errorMsg = executeParams.errorMsg;
        }
        // Set on both paths, so a failed call still carries the JSON kept by onError when that has
        // run.
        response.result = extra;
        return response;
    }

    @Override
    protected void onError(JSONObject jsonData, JSONObject jsonObj) {
        // On error the outer jsonObj is kept, while onSuccess keeps jsonData, so the shape of
        // result differs by outcome.
        extra = jsonObj;
    }

    @Override
    protected void onSuccess(JSONObject jsonData, JSONObject jsonObj) throws Exception {
        extra = jsonData;
    }


    @Override
    public void $notify(com.bytedance.sdk.account.api.call.BaseApiResponse callResult) {
        // Reporting runs only when the proxy returns null.
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "6fc2686a62af8ad538f6a66b13d315a8") == null) {
            com.bytedance.sdk.account.monitor.ApiMonitor.onEvent("user_vcd_authorize", null, null, callResult, apiRequest);
        }
    }
}
