/*
 * Turns account and compliance result objects into a uniform JSON error reply, and a GSDKError
 * into a log string. Each convertFailInfoToJson overload only unwraps the GSDKError its result
 * type carries and delegates to convertGSDKErrorToJson. That method always emits the five keys
 * code, message, extraErrorCode, extraErrorMessage and additionalInfo. They are filled from the
 * error or, when there is none, from a local fallback code and the caller's message.
 */
package com.bytedance.ttgame.module.main.bridge.utils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RealVerifyInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import org.json.JSONObject;

public class AccountErrorManager {

    /**
     * Fallback code reported by convertGSDKErrorToJson when no GSDKError is available.
     */
    public static final int GSDK_ACCOUNT_CLIENT_OTHER = -105999;

    public static String gsdkErrorToStr(GSDKError gsdkError) {
        // A null error gives an empty string rather than "null", so the result can be concatenated
        // into log lines directly.
        if (gsdkError == null) return "";
        // Example: code 1, message "x", extra code 2, extra message "y" and info "z" give
        // code=1,message=x,extraErrorCode=2,extraErrorMessage=y,additionalInfo:z.
        return "code=" + gsdkError.getCode() + ",message=" + gsdkError.getMessage() + ",extraErrorCode=" + gsdkError.getExtraErrorCode() + ",extraErrorMessage=" + gsdkError.getExtraErrorMessage() + ",additionalInfo:" + gsdkError.getAdditionalInfo();
    }

    public static JSONObject convertFailInfoToJson(UserInfoResult result, String msg) {
        // A null result and a result whose gsdkError is null both reach the fallback branch, so
        // msg should describe the failure in either case; the other overloads follow the same
        // pattern.
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(PeerNetworkUserInfoResult result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(ReleaseResult result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(CookieResult result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(AccountCodeResult result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(RealVerifyInfo realVerifyInfo, String msg) {
        if (realVerifyInfo != null) {
            // RealVerifyInfo exposes its error through a getter rather than the gsdkError field
            // read in the other overloads.
            return convertGSDKErrorToJson(realVerifyInfo.getGsdkError(), msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(IndependentAccountResult result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertFailInfoToJson(DyRealNameInfo result, String msg) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, msg);
        }
        return convertGSDKErrorToJson(null, msg);
    }

    public static JSONObject convertGSDKErrorToJson(GSDKError gsdkError, String msg) {
        JSONObject data = new JSONObject();
        // When an error exists msg is ignored entirely, so the caller's text never replaces the
        // message carried by the error.
        if (gsdkError != null) {
            BaseModule.add(data, "code", gsdkError.getCode());
            BaseModule.add(data, "message", gsdkError.getMessage());
            BaseModule.add(data, "extraErrorCode", gsdkError.getExtraErrorCode());
            BaseModule.add(data, "extraErrorMessage", gsdkError.getExtraErrorMessage());
            BaseModule.add(data, "additionalInfo", gsdkError.getAdditionalInfo());
        } else {
            // Example: convertGSDKErrorToJson(null, "timeout") yields code -105999, message
            // "timeout", extraErrorCode 0 and empty extraErrorMessage and additionalInfo, with the
            // same key set as the error branch.
            BaseModule.add(data, "code", GSDK_ACCOUNT_CLIENT_OTHER);
            BaseModule.add(data, "message", msg);
            BaseModule.add(data, "extraErrorCode", 0);
            BaseModule.add(data, "extraErrorMessage", "");
            BaseModule.add(data, "additionalInfo", "");
        }
        return data;
    }


}
