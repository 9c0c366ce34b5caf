/*
 * Builds a request that asks the server whether a set of account fields can be changed. create
 * joins the field keys into a comma-separated "targets" parameter and attaches the information app
 * config. parseBody stores the server's can_set flag in canModify, and buildCall turns that flag,
 * or the failure code and message, into a CanModifyResult. canModify is shared state, so on
 * success parseBody must run before buildResult. onResult sends the result to Monitor, and most
 * methods first let the Robust PatchProxy supply a replacement result.
 */
package com.bytedance.sdk.account.information.method.can_modify;

import android.content.Context;

import com.bytedance.sdk.account.api.call.ApiCall;
import com.bytedance.sdk.account.execute.ExecuteParams;
import com.bytedance.sdk.account.execute.RequestConfig;
import com.bytedance.sdk.account.impl.AccountRequest;
import com.bytedance.sdk.account.information.InformationConfig;
import com.bytedance.sdk.account.monitor.Monitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/**
 * Request that checks whether the given account fields can be modified.
 */
public class CanModifyRequest extends AccountRequest {
    /**
     * Hook consulted by every PatchProxy call below; a null proxy result means the normal method
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays false until parseBody sets it, so a success result built before parsing reports not
     * modifiable.
     */
    private boolean canModify;

    public CanModifyRequest(Context context, RequestConfig requestConfig, CanModifyCallback callback) {
        super(context, requestConfig, callback);
    }

    @Override
    public void onResult(ApiCall result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "9dce66e583510054c1365bfa50de3b25") != null) {
            return;
        }
        // The cast relies on result coming from buildCall, which returns a CanModifyResult unless
        // patched.
        reportResult((CanModifyResult) result);
    }

    @Override
    protected ApiCall buildCall(boolean isSuccess, ExecuteParams executeParams) {
        // The boolean is boxed as a Byte, 1 or 0, so it fits in the proxy's Object argument array.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), executeParams}, this,
                changeQuickRedirect, false, "d72fa7460303316fac70faa56cce2622");
        if (patchResult != null) {
            return (ApiCall) patchResult.result;
        }
        return buildResult(isSuccess, executeParams);
    }

    /**
     * Example: keys {name, avatar_url} become targets "name,avatar_url", with the order following
     * the set's iteration.
     */
    public static CanModifyRequest create(Context context, Set<String> keys, CanModifyCallback callback) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, keys, callback}, null, changeQuickRedirect, true,
                "ca03df1ffceb36f4b3478409010eaf4d");
        if (patchResult != null) {
            return (CanModifyRequest) patchResult.result;
        }
        RequestConfig requestConfig =
                new RequestConfig.Builder()
                        .setAppInfo(InformationConfig.getInstance())
                        .putParam("targets", joinTargets(keys))
                        .build();

        return new CanModifyRequest(context, requestConfig, callback);
    }

    private static String joinTargets(Set<String> keys) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, "e10515b24295aa01d716ed30d288ba67");
        if (patchResult != null) {
            return (String) patchResult.result;
        }
        // A null or empty set yields an empty string, so the parameter gets a blank value rather
        // than null.
        if (keys != null && keys.size() > 0) {
            StringBuilder targets = new StringBuilder();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                targets.append(iterator.next());
                targets.append(",");
            }
            // Each key was followed by a comma, so this drops the last one, turning
            // "name,description," into "name,description". The size check guarantees there is a
            // character to delete.
            targets.deleteCharAt(targets.length() - 1);
            return targets.toString();
        } else {
            return "";
        }
    }

    protected CanModifyResult buildResult(boolean isSuccess, ExecuteParams executeParams) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), executeParams}, this,
                changeQuickRedirect, false, "d72fa7460303316fac70faa56cce2622");
        if (patchResult != null) {
            return (CanModifyResult) patchResult.result;
        }
        // 80001 is only the starting code; on failure it is replaced by the code from
        // executeParams.
        CanModifyResult result = new CanModifyResult(isSuccess, 80001);
        if (isSuccess) {
            result.modifiable = canModify;
        } else {
            // executeParams is read only on failure, so a null value is tolerated when isSuccess
            // is true.
            result.errorCode = executeParams.code;
            result.errorMessage = executeParams.message;
        }
        return result;
    }

    @Override
    protected void onParseResponse(JSONObject data, JSONObject extra) {

    }

    @Override
    protected void parseBody(JSONObject response, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{response, data}, this, changeQuickRedirect, false, "a39bf513b5dc5ff45bed671224c20ca1") != null) {
            return;
        }
        // optBoolean gives false when can_set is missing or not convertible, so an absent flag
        // reads as not modifiable.
        this.canModify = data.optBoolean("can_set");
    }

    public void reportResult(CanModifyResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "b252523204eb73978f6ac3a5ebc23c21") != null) {
            return;
        }
        // The event name is fixed, the two middle arguments are null, and context comes from the
        // base request.
        Monitor.report("user_check_can_modify", null, null, result, context);
    }
}
