/*
 * Exchanges a login ticket for a signed-in user by posting it with extra params and building a
 * UserApiResponse from the reply. create builds the POST request. onSuccess or onError replaces
 * the shared response field with a fresh UserApiResponse holding the reply JSON, plus parsed user
 * info on success. transformResponse delegates to buildResponse, which returns that stored
 * response when present, else a new one, adding error details on failure. $notify passes the
 * result to report, which logs it to ApiMonitor.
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
 * 通过 login_ticket 登陆接口
 */
public class VcdLoginByTicketJob extends BaseAccountJob {
    /**
     * Static hook checked at the top of each method below; a non-null proxy result replaces the
     * rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private response shared between the callbacks and buildResponse; each onSuccess or
     * onError call overwrites it with a new object.
     */
    UserApiResponse response;

    @Override
    public void $notify(com.bytedance.sdk.account.api.call.BaseApiResponse callResult) {
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "0279f55df0492b5ffb23730d09eb6ad9") == null) {
            // The cast expects the UserApiResponse that buildResponse returns; any other
            // BaseApiResponse type would throw ClassCastException here.
            report((UserApiResponse) callResult);
        }
    }

    @Override
    protected com.bytedance.sdk.account.api.call.BaseApiResponse transformResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "490b46c49600f46221ff00dd592f5a53");
        if (proxyResult != null) {
            return (com.bytedance.sdk.account.api.call.BaseApiResponse) proxyResult.result;
        }
        return buildResponse(success, executeParams);
    }

    public VcdLoginByTicketJob(Context context, com.bytedance.sdk.account.execute.ApiRequest request, com.bytedance.sdk.account.api.call.AccountCallback callback) {
        super(context, request, callback);
    }

    /**
     * The ticket is added first as login_ticket, then every entry of params, and the request is
     * sent as POST.
     */
    public static VcdLoginByTicketJob create(Context context, String loginTicket, Map params, com.bytedance.sdk.account.api.callback.vcd.VcdLoginByTicketCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, loginTicket, params, callback}, null, changeQuickRedirect, true, "45f4a084b68324c8b79eb2585159c6e1");
        if (proxyResult != null) {
            return (VcdLoginByTicketJob) proxyResult.result;
        }
        com.bytedance.sdk.account.execute.ApiRequest request = new com.bytedance.sdk.account.execute.ApiRequest.Builder()
                .url(AccountApiUrls.vcdLoginByTicketUrl())
                .addParam("login_ticket", loginTicket)
                .addParams(params)
                .post();
        return new VcdLoginByTicketJob(context, request, callback);
    }

    protected UserApiResponse buildResponse(boolean success, com.bytedance.sdk.account.execute.ApiResult executeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), executeParams}, this, changeQuickRedirect, false, "490b46c49600f46221ff00dd592f5a53");
        if (proxyResult != null) {
            return (UserApiResponse) proxyResult.result;
        }
        UserApiResponse response;
        // Reuses the response from onSuccess or onError when one exists, so its result and
        // userInfo survive; its success flag stays as that callback set it, not the value passed
        // here.
        if (this.response == null) {
            // Without a stored response a new one is made with the passed flag and the fixed
            // number 2004, and nothing here sets its result or userInfo.
            response = new UserApiResponse(success, 2004);
        } else {
            response = this.response;
        }
        // On failure, error, errorMsg and detailErrorMsg from the execution result overwrite those
        // on the response, whether it was stored or new.
        if (!success) {
            response.error = executeParams.error;
            response.errorMsg = executeParams.errorMsg;
            response.detailErrorMsg = executeParams.detailErrorMsg;
        }
        return response;
    }

    @Override
    protected void onError(JSONObject jsonData, JSONObject jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "9004368dbb254ebd18d8434ec38b84df") != null) {
            return;
        }
        // Keeps the whole outer jsonObj as result, not jsonData.
        response = new UserApiResponse(false, 2004);
        response.result = jsonObj;
    }

    @Override
    protected void onSuccess(JSONObject jsonData, JSONObject jsonObj) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsonData, jsonObj}, this, changeQuickRedirect, false, "83ec7479ed13ba9b6805cd10c6c7ed2a") != null) {
            return;
        }
        response = new UserApiResponse(true, 2004);
        response.result = jsonData;
        // userInfo is parsed from both objects by UserParser; if parsing throws, the exception
        // leaves onSuccess, which declares throws Exception, with response already created and
        // result set.
        response.userInfo = com.bytedance.sdk.account.impl.ApiResponseParser.UserParser.parse(jsonData, jsonObj);
    }

    public void report(UserApiResponse callResult) {
        // Logs under passport_vcd_login_by_ticket together with the job's apiRequest, and only
        // when the proxy returns null.
        if (PatchProxy.proxy(new Object[]{callResult}, this, changeQuickRedirect, false, "0decfc22e17a67053f18f87373ee1de8") == null) {
            com.bytedance.sdk.account.monitor.ApiMonitor.onEvent("passport_vcd_login_by_ticket", null, null, callResult, apiRequest);
        }
    }
}
