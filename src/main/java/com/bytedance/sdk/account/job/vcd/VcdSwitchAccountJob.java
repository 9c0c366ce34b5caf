/*
 * Switches the active account by posting the target user's id plus extra params and building a
 * UserApiResponse from the reply. create builds the POST request for a VcdSwitchAccountCallback.
 * onSuccess and onError each store a fresh response in the shared field, with the reply JSON and,
 * on success, parsed user info. transformResponse goes through buildResponse, which returns that
 * stored response or a new one and adds error details on failure. $notify forwards the result to
 * report, which logs it as passport_vcd_switch_account.
 */
package com.bytedance.sdk.account.job.vcd;

import android.content.Context;

import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountJob;
import com.bytedance.sdk.account.AccountApiUrls;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * 切换账号接口
 */
public class VcdSwitchAccountJob extends BaseAccountJob {
    /**
     * Static hook consulted at the start of each method; a non-null proxy result is returned and
     * the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private response written by onSuccess or onError and read by buildResponse; each
     * callback call replaces it.
     */
    UserApiResponse response;

    @Override
    public void $notify(com.bytedance.sdk.account.api.call.BaseApiResponse callResult) {
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "35ce865f6d51f741388473cde3ff9704") == null) {
            // The cast expects the UserApiResponse from buildResponse; any other type would throw
            // ClassCastException.
            report((UserApiResponse) callResult);
        }
    }

    @Override
    protected com.bytedance.sdk.account.api.call.BaseApiResponse transformResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "31689db5952e4de38a532eae06733d42");
        if (proxyResult != null) {
            return (com.bytedance.sdk.account.api.call.BaseApiResponse) proxyResult.result;
        }
        return buildResponse(success, executeParams);
    }

    public VcdSwitchAccountJob(Context context, com.bytedance.sdk.account.execute.ApiRequest request, com.bytedance.sdk.account.api.call.AccountCallback callback) {
        super(context, request, callback);
    }

    /**
     * secondUserId is a primitive long, so it cannot be null; 123 is sent as switch_user_aid=123,
     * followed by every entry of params, in a POST.
     */
    public static VcdSwitchAccountJob create(Context context, long secondUserId, Map params, com.bytedance.sdk.account.api.callback.vcd.VcdSwitchAccountCallback callback) {
        // The long is boxed so it can travel in the proxy's Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(secondUserId), params, callback}, null, changeQuickRedirect, true, "5a64322e5674ffe24981e6cc442527a3");
        if (proxyResult != null) {
            return (VcdSwitchAccountJob) proxyResult.result;
        }
        com.bytedance.sdk.account.execute.ApiRequest request = new com.bytedance.sdk.account.execute.ApiRequest.Builder()
                .url(AccountApiUrls.vcdSwitchAccountUrl())
                .addParam("switch_user_aid", String.valueOf(secondUserId))
                .addParams(params)
                .post();
        return new VcdSwitchAccountJob(context, request, callback);
    }

    protected UserApiResponse buildResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "31689db5952e4de38a532eae06733d42");
        if (proxyResult != null) {
            return (UserApiResponse) proxyResult.result;
        }
        UserApiResponse response;
        // Reuses the stored response so its result and userInfo survive; its success flag is left
        // as the callback set it, not the value passed here.
        if (this.response == null) {
            // With no stored response a new one is made with the passed flag and the fixed number
            // 2000, with no result or userInfo set here.
            response = new UserApiResponse(success, 2000);
        } else {
            response = this.response;
        }
        // On failure only error and errorMsg are copied from the execution result; detailErrorMsg
        // is not.
        if (!success) {
            response.error = executeParams.error;
            response.errorMsg = executeParams.errorMsg;
        }
        return response;
    }

    @Override
    protected void onError(JSONObject jsonData, JSONObject jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "a1bbf5d508340fa8c6629f513715f40f") != null) {
            return;
        }
        // Keeps the outer jsonObj as result rather than jsonData, and sets no userInfo.
        response = new UserApiResponse(false, 2000);
        response.result = jsonObj;
    }

    @Override
    protected void onSuccess(JSONObject jsonData, JSONObject jsonObj) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "8b312e84e9be7870e1837c70ac66a976") != null) {
            return;
        }
        response = new UserApiResponse(true, 2000);
        response.result = jsonData;
        // UserParser reads both objects; if it throws, onSuccess passes the exception on with
        // response already created and result set.
        response.userInfo = com.bytedance.sdk.account.impl.ApiResponseParser.UserParser.parse(jsonData, jsonObj);
    }

    public void report(UserApiResponse callResult) {
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "f252b90b443922f391cc3a99c55c28d7") == null) {
            // Logs with the job's apiRequest only when the proxy returns null.
            com.bytedance.sdk.account.monitor.ApiMonitor.onEvent("passport_vcd_switch_account", null, null, callResult, apiRequest);
        }
    }
}
