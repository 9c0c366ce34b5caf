/*
 * Fetches a login ticket with a parameterless GET and exposes it as a VcdLoginTicketResponse.
 * create is the only way to build the job, since the constructor is private. onSuccess stores a
 * response with the reply JSON and its login_ticket value, and onError stores one with the outer
 * JSON. buildResponse, reached through transformResponse, returns that stored object with its
 * success flag reset, or a new one, copying error details on failure. $notify reports the outcome
 * under passport_vcd_get_login_ticket.
 */
package com.bytedance.sdk.account.job.vcd;

import android.content.Context;

import com.bytedance.sdk.account.impl.BaseAccountJob;
import com.bytedance.sdk.account.AccountApiUrls;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * 获取登陆票据接口
 */
public class VcdLoginTicketJob extends BaseAccountJob {
    /**
     * Static hook checked first in each method; a non-null proxy result is returned in place of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Response built by onSuccess or onError and later returned by buildResponse; each callback
     * replaces it with a new object.
     */
    private com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse response;

    @Override
    public void $notify(com.bytedance.sdk.account.api.call.BaseApiResponse callResult) {
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "53df2ec7f05c84f71d7d9009ccc3785d") == null) {
            // The cast expects the VcdLoginTicketResponse from buildResponse; another type would
            // throw ClassCastException.
            report((com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse) callResult);
        }
    }

    @Override
    protected com.bytedance.sdk.account.api.call.BaseApiResponse transformResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "cfc5cf6f4deb14892fc5d78c60f03556");
        if (proxyResult != null) {
            return (com.bytedance.sdk.account.api.call.BaseApiResponse) proxyResult.result;
        }
        return buildResponse(success, executeParams);
    }

    /**
     * Private, so callers go through create, and the callback must be a VcdGetLoginTicketCallback.
     */
    private VcdLoginTicketJob(Context context, com.bytedance.sdk.account.execute.ApiRequest request, com.bytedance.sdk.account.api.callback.vcd.VcdGetLoginTicketCallback callback) {
        super(context, request, callback);
    }

    public static VcdLoginTicketJob create(Context context, com.bytedance.sdk.account.api.callback.vcd.VcdGetLoginTicketCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, "5c31c3d03663dccff2bb48053ee1fbb0");
        if (proxyResult != null) {
            return (VcdLoginTicketJob) proxyResult.result;
        }
        // No parameters are added; the request is a plain GET on the ticket URL.
        com.bytedance.sdk.account.execute.ApiRequest request = new com.bytedance.sdk.account.execute.ApiRequest.Builder()
                .url(AccountApiUrls.vcdLoginTicketUrl())
                .get();
        return new VcdLoginTicketJob(context, request, callback);
    }

    protected com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse buildResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "cfc5cf6f4deb14892fc5d78c60f03556");
        if (proxyResult != null) {
            return (com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse) proxyResult.result;
        }
        com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse response;
        // A new response is built only when neither callback has stored one; nothing here sets its
        // result or loginTicket, so callers get the success flag, the fixed number 2001 and, on
        // failure, the error fields.
        if (this.response == null) {
            response = new com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse(success, 2001);
        } else {
            response = this.response;
            // The stored response takes the success flag passed in, so the value given to
            // transformResponse wins over the one set by onError or onSuccess.
            response.success = success;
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
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "264fa46b7bbddb44ef67a36c7f3f35c2") != null) {
            return;
        }
        // Keeps the outer jsonObj as result and sets no loginTicket, so a failed response has no
        // ticket from this method.
        response = new com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse(false, 2001);
        response.result = jsonObj;
    }

    @Override
    protected void onSuccess(JSONObject jsonData, JSONObject jsonObj) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "975ff8cc2775c69283c42b5977b880be") != null) {
            return;
        }
        // 2001 is the same fixed number used for every response this job creates.
        response = new com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse(true, 2001);
        response.result = jsonData;
        // The ticket is read from jsonData, which result also keeps. optString gives an empty
        // string, not null, when the key is missing.
        response.loginTicket = jsonData.optString("login_ticket");
    }

    public void report(com.bytedance.sdk.account.api.response.vcd.VcdLoginTicketResponse response) {
        // Logs to ApiMonitor with the job's apiRequest, and only when the proxy returns null.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "bbabd3345eb424cf09a945856dcf770a") == null) {
            com.bytedance.sdk.account.monitor.ApiMonitor.onEvent("passport_vcd_get_login_ticket", null, null, response, apiRequest);
        }
    }
}
