/*
 * Declares the account request entry points; each returns void and takes a callback typed for its
 * request, so any result reaches the caller only through that callback.
 */
package com.bytedance.sdk.account.legacy;

import com.bytedance.sdk.account.api.callback.CommonRequestCallback;
import com.bytedance.sdk.account.api.callback.RequestByIdCallback;
import com.bytedance.sdk.account.api.callback.RequestCallback;
import com.bytedance.sdk.account.api.callback.TokenCallback;
import com.bytedance.sdk.account.mobile.thread.call.AccountCallback;
import com.bytedance.sdk.account.mobile.thread.call.PhoneCallback;
import com.bytedance.sdk.account.mobile.thread.call.SessionCallback;
import com.bytedance.sdk.account.mobile.thread.call.VerifyCallback;

import java.util.Map;

public interface AccountApi {
    void sendAccountRequest(AccountCallback callback);

    void sendCommonRequest(CommonRequestCallback callback);

    /**
     * AccountApiImpl forwards phone, code, type and extra in this order to PhoneThread.create.
     */
    void sendPhoneRequest(String phone, String code, String type, String extra, PhoneCallback callback);

    void sendRequest(String param, RequestCallback callback);

    void sendRequestById(int id, RequestByIdCallback callback);

    void sendSessionRequest(SessionCallback callback);

    /**
     * Variant of sendSessionRequest that also carries an int code, which AccountApiImpl passes to
     * SessionThread.create.
     */
    @Deprecated
    void sendSessionRequestForCode(int code, SessionCallback callback);

    void sendTokenRequest(String token, TokenCallback callback);

    void sendVerifyRequest(String phone, String code, String type, VerifyCallback callback);

    /**
     * Like sendVerifyRequest plus a map of string parameters, which AccountApiImpl forwards
     * unchanged to VerifyThread.create.
     */
    void sendVerifyRequestWithParams(String phone, String code, String type, Map<String, String> map, VerifyCallback callback);
}
