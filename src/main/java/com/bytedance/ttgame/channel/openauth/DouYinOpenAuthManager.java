/*
 * Runs an authorization through the open SDK and confirms the resulting code with a passport
 * server before reporting to the caller. openDouYinAuthRequest checks the channel config, creates
 * a random state and registers a listener with DouYinEntryActivity. It then builds the scope
 * request either from config (getAllDouyinAuthScope) or from the caller's lists
 * (parseDouyinAuthScope) and calls authorize. The listener validates the code and state, then
 * sends them through PassportApi. Each outcome ends in callback.onSuccess or callbackWhenFail, and
 * both paths log an event via sendRequestEvent. Static fields hold the start time and a status
 * readable through getDouyinAuthStatus, so overlapping requests share and overwrite them.
 */
package com.bytedance.ttgame.channel.openauth;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.b;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.DouYinAuthOptionalScope;
import com.bytedance.ttgame.rocketapi.DouyinAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DouYinOpenAuthManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DouYinOpenAuthManager";
    /**
     * Set at the start of each request and read by sendRequestEvent to compute the duration. A
     * second request overwrites it.
     */
    private static long requestStartTime; //抖音开放平台鉴权请求开始时间
    /**
     * Progress of the latest request: 0 when started, 1 once the code and state pass and the
     * passport call is sent, 2 on passport success, and -1 after any failure.
     */
    private static int mDouyinAuthStatus;
    /**
     * Used wherever no more specific error code is available.
     */
    private static final int FAIL_UNKNOWN = -1;

    public static void openDouYinAuthRequest(final Activity activity, final ICallback<DouyinAuthResult> callback, final List<String> userScopes, final List<DouYinAuthOptionalScope> userOptionalScopes) {
        // A non-null result from PatchProxy.proxy means the call was handled there, so the body is
        // skipped. The same guard opens the other methods and callbacks in this class.
        if (PatchProxy.proxy(new Object[]{activity, callback, userScopes, userOptionalScopes}, null, changeQuickRedirect, true, "c0e1f533d741c70b3d0a68722d896af6") != null) {
            return;
        }
        // Reset before any check, so a status from an earlier request does not carry over into
        // this one.
        mDouyinAuthStatus = 0;
        requestStartTime = System.currentTimeMillis();  //记录授权请求开始时间
        final IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (mainInternalService == null) {
            callbackWhenFail(callback, FAIL_UNKNOWN,"mainInternalService is null");
            return;
        }
        Object realKey = mainInternalService.getChannelConfig().get("aweme_platform_key");
        // The key is needed to initialize the SDK config below. A null or empty value fails before
        // any listener is registered.
        if (realKey == null || TextUtils.isEmpty(realKey.toString())) {
            callbackWhenFail(callback, FAIL_UNKNOWN,"aweme_platform_key is null or Empty");
            return;
        }
        // Captured by the listener so the response's state can be matched against this exact
        // value.
        final String authState = newAuthState();
        // Registered before authorize is called, because DouYinEntryActivity delivers the response
        // to whichever listener is stored when the response arrives.
        DouYinEntryActivity.registerAuthCodeListener(new DouYinEntryActivity.AuthCodeListener() {
            @Override
            public void onSuccess(Authorization.Response resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, "53b09bd0faac79038270debd60db1882") != null) {
                    return;
                }
                // The platform id is read only once a code has arrived, and is sent to the
                // passport server as platform_app_id.
                Object aweme_platform_id = mainInternalService.getChannelConfig().get("aweme_platform_id");
                if (aweme_platform_id == null || TextUtils.isEmpty(aweme_platform_id.toString())) {
                    callbackWhenFail(callback, FAIL_UNKNOWN,"aweme_platform_id is null or Empty");
                    return;
                }

                String authCode = resp.authCode;
                if (TextUtils.isEmpty(authCode)) {
                    callbackWhenFail(callback, FAIL_UNKNOWN,"authCode is null or Empty");
                    return;
                }
                // A state that differs from the one sent rejects the response as not belonging to
                // this request. This check runs after the code check, so an empty code is reported
                // first.
                if (!authState.equals(resp.state)) {
                    callbackWhenFail(callback, FAIL_UNKNOWN,"authState does not match");
                    return;
                }
                IRetrofitService retrofitService = (IRetrofitService) ModuleManager.INSTANCE.getService(IRetrofitService.class);
                if (retrofitService == null) {
                    callbackWhenFail(callback, FAIL_UNKNOWN,"retrofitService is null");
                    return;
                }
                // Set before the network call, so getDouyinAuthStatus returns 1 while the passport
                // request is in flight.
                mDouyinAuthStatus = 1;
                final String grantedScopes = resp.grantedPermissions;
                PassportApi mPassportApi = retrofitService.createNewRetrofit("https://bsdk.passport.example/").create(PassportApi.class);
                // The passport call is asynchronous: callback fires later from onResponse or
                // onFailure, not from this method.
                mPassportApi.updateAuthorizeInfo(true, aweme_platform_id.toString(), authCode)
                        .enqueue(new Callback<PassportResponse>() {

                            @Override
                            public void onResponse(Call<PassportResponse> call, SsResponse<PassportResponse> ssResponse) {
                                if (PatchProxy.proxy(new Object[]{call, ssResponse}, this, changeQuickRedirect, false, "fe1ffe7dd89089bbb6403d5ece316068") != null) {
                                    return;
                                }
                                if (ssResponse.body() == null) {
                                    callbackWhenFail(callback, FAIL_UNKNOWN, "passport request failed, response body is null");
                                    return;
                                }
                                // Only a message equal to "success" counts. The returned scopes
                                // are those the SDK reported, not the server, e.g.
                                // "user_info,mobile" gives ["user_info", "mobile"].
                                if ("success".equals(ssResponse.body().message)) {
                                    sendRequestEvent(true, "0", "success", grantedScopes);
                                    String[] sendData = grantedScopes.split(",");
                                    mDouyinAuthStatus = 2;
                                    callback.onSuccess(new DouyinAuthResult(true, DouyinAuthInnerTools.INSTANCE.convert(0, "OK"), sendData));
                                } else if (ssResponse.body().data != null) {
                                    try {
                                        // error_code arrives as a string. For example, "1001" is
                                        // forwarded as code 1001, and "0" carries no failure code,
                                        // so FAIL_UNKNOWN is used instead. A non-numeric value
                                        // lands in the catch below.
                                        int error_code = Integer.parseInt(ssResponse.body().data.error_code);
                                        if (error_code != 0) {
                                            String msg = "passport request failed, error_code is " + error_code + "& message is " + ssResponse.body().message;
                                            callbackWhenFail(callback, error_code, msg);
                                        } else {
                                            String msg = "passport request failed, error_code is 0";
                                            callbackWhenFail(callback, FAIL_UNKNOWN,msg);
                                        }
                                    } catch (NumberFormatException e) {
                                        Timber.tag(TAG).e("passport request failed, error_code is not int");
                                        String msg = "passport request failed, error_code is not int";
                                        callbackWhenFail(callback, FAIL_UNKNOWN,msg);
                                    }
                                } else { //没有error_code
                                    String msg = "passport request failed, without error_code";
                                    callbackWhenFail(callback, FAIL_UNKNOWN,msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<PassportResponse> call, Throwable throwable) {

                                if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, "3417e1cfe153549ad58df6adbddb8c9c") != null) {
                                    return;
                                }
                                Timber.tag(TAG).e("passport request failed, reason: ", Arrays.toString(throwable.getStackTrace()));
                                String msg = "passport request failed, reason: " + throwable.toString();
                                callbackWhenFail(callback, FAIL_UNKNOWN,msg);
                            }
                        });
            }

            @Override
            public void onFail(Authorization.Response resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, "2845abf4609635433381098c6cf40790") != null) {
                    return;
                }
                Timber.tag(TAG).e("DouYin open auth failed, errorCode: " + resp.errorCode + " errorMsg: " + resp.errorMsg);
                // The SDK's own errorCode is passed through unchanged, so callers may receive SDK
                // codes as well as passport codes and -1.
                callbackWhenFail(callback, resp.errorCode, resp.errorMsg);
            }
        });

        // The SDK is initialized with the configured key on every request, before the api instance
        // is created.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(realKey.toString()));
        DouYinOpenApi api = DouYinOpenApiFactory.create(activity);
        // 接入方可以将 authState 参数作为数字签名验证的一部分，也可以透传业务方的一些信息
        Authorization.Request request;

        // When b.a holds for both lists, the scope set comes entirely from the channel config;
        // otherwise the caller's lists decide it.
        if(b.a(userScopes) && b.a(userOptionalScopes)){
            request = getAllDouyinAuthScope();//默认请求全部权益
        }else{
            request = parseDouyinAuthScope(userScopes,userOptionalScopes);
        }


        // Set after either builder returns, since neither of them sets state.
        request.state = authState;
        // Names DouYinEntryActivity, whose handleIntent and onResp path delivers the result to the
        // listener registered above.
        request.callerLocalEntry = "com.bytedance.ttgame.channel.openauth.DouYinEntryActivity";
        api.authorize(request);
    }


    /**
     * 16 bytes from SecureRandom become 32 lowercase hex characters. Masking with 0xff stops
     * negative bytes from printing sign-extended, e.g. byte -1 gives "ff" and byte 10 gives "0a".
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            sb.append(String.format("%02x", value & 0xff));
        }
        return sb.toString();
    }

    public static void openDouYinAuthRequest(Activity activity, ICallback<DouyinAuthResult> callback){
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, "f012ad9f32ae2d2d715c8cbcd6f98578") != null) {
            return;
        }
        openDouYinAuthRequest(activity,callback,null,null);
    }

    private static void callbackWhenFail(ICallback<DouyinAuthResult> callback, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{callback, new Integer(errorCode), errorMsg}, null, changeQuickRedirect, true, "251ce60291a21b4a3f8d1f94243966fe") != null) {
            return;
        }
        // This Response object only carries the code and message into convert.
        Authorization.Response resp = new Authorization.Response();
        resp.errorCode = errorCode;
        resp.errorMsg = errorMsg;
        // Logs the failure event with an empty auth_list, then sets the status to -1 before the
        // caller is told, so a status read inside onFailed already shows -1.
        sendRequestEvent(false, String.valueOf(errorCode), errorMsg,"");
        mDouyinAuthStatus = -1;
        // On failure the caller always receives an empty scope array.
        callback.onFailed(new DouyinAuthResult(false, DouyinAuthInnerTools.INSTANCE.convert(resp.errorCode, resp.errorMsg), new String[]{}));
    }

    private static void sendRequestEvent(boolean isSuccess, String errorCode, String errorMsg, String auth_list) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), errorCode, errorMsg, auth_list}, null, changeQuickRedirect, true, "41593005bff90552e235359dd2808afb") != null) {
            return;
        }
        try {
            long requestEndTime = System.currentTimeMillis();
            JSONObject jsonData = new JSONObject();
            jsonData.put("error_code", errorCode);
            jsonData.put("error_msg", errorMsg);
            // Duration in milliseconds since the latest request started; e.g. a start of 1000 and
            // an end of 4500 give 3500.
            jsonData.put("duration", requestEndTime - requestStartTime);
            jsonData.put("platform", "aweme");
            jsonData.put("result", isSuccess ? 1 : 0);
            jsonData.put("auth_list", auth_list);
            ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                    .sendLog("bsdk_authorized_independent_res", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static Authorization.Request parseDouyinAuthScope(List<String> userScopes, List<DouYinAuthOptionalScope> userOptionalScopes) {
        // A non-null PatchProxyResult supplies the request to return instead of building one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userScopes, userOptionalScopes}, null, changeQuickRedirect, true, "df252938adbfcfaf4db08e3c2df2f07b");
        if (result != null) {
            return (Authorization.Request) result.result;
        }
        Authorization.Request req = new Authorization.Request();
        // user_info always leads scope. Caller entries that are empty or equal to it are skipped
        // so it is not repeated, e.g. ["user_info", "mobile", ""] yields "user_info,mobile".
        req.scope = "user_info";
        IMainInternalService mainInternalService = (IMainInternalService) ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // If the service is missing, only user_info is requested and the caller's lists are
        // ignored.
        if (mainInternalService == null) {
            Timber.e("DouYinOpenAuthManager", "parseDouyinAuthScope Fail: MainInternalService is null");
            return req;
        }



        if(!b.a(userScopes)){
            for (String scope:userScopes){
                if(!TextUtils.isEmpty(scope) && !"user_info".equals(scope)){
                    req.scope += ","+scope;
                }
            }
        }

        if (!b.a(userOptionalScopes)){
            for (DouYinAuthOptionalScope optionalScopeWrapper : userOptionalScopes){
                // Null entries are skipped.
                if (optionalScopeWrapper == null ){
                    continue;
                }
                String optionalScope = optionalScopeWrapper.getOptionalScope();
                // Default-checked scopes collect in optionalScope1 and the rest in optionalScope0,
                // each comma-joined. For example, friend.list checked and relation.follow
                // unchecked give optionalScope1 "friend.list" and optionalScope0
                // "relation.follow".
                if (optionalScopeWrapper.isDefaultChecked()) {
                    if (!TextUtils.isEmpty(optionalScope) && !"user_info".equals(optionalScope)) {
                        // A comma is added only when a value is already present, so the list never
                        // starts with a comma.
                        if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                            req.optionalScope1 += "," + optionalScope;
                        }else {
                            req.optionalScope1 = optionalScope;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(optionalScope) && !"user_info".equals(optionalScope)) {
                        if (req.optionalScope0 != null && req.optionalScope0.length() > 0) {
                            req.optionalScope0 += "," + optionalScope;
                        }else {
                            req.optionalScope0 = optionalScope;
                        }
                    }
                }
            }
        }
        return req;
    }

    /**
     * Each channel flag counts only when it is a Boolean true; a String such as "true" is ignored.
     */
    public static Authorization.Request getAllDouyinAuthScope() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "322db4c17cb13b58ea1b97702350294d");
        if (result != null) {
            return (Authorization.Request) result.result;
        }
        Authorization.Request req = new Authorization.Request();
        req.scope = "user_info";

        IMainInternalService mainInternalService = (IMainInternalService) ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Same fallback as in parseDouyinAuthScope: only user_info is requested.
        if (mainInternalService == null) {
            Timber.e("DouYinOpenAuthManager", "GetAllDouyinAuthScope Fail: MainInternalService is null");
            return req;
        }

        Object friend_relation_type = mainInternalService.getChannelConfig().get("aweme_friend_permission");
        // This is the first writer of optionalScope1, so it assigns directly; the later flags
        // append.
        if (friend_relation_type instanceof Boolean && (Boolean) friend_relation_type) {
            req.optionalScope1 = "friend_relation,fans.list";
        }

        Object friend_list = mainInternalService.getChannelConfig().get("aweme_friend_list_permission");
        if (friend_list instanceof Boolean && (Boolean) friend_list) {
            if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                req.optionalScope1 = req.optionalScope1 + ",friend.list";
            } else {
                req.optionalScope1 = "friend.list";
            }
        }

        Object fans_list = mainInternalService.getChannelConfig().get("aweme_relation_follow");
        if (fans_list instanceof Boolean && (Boolean) fans_list) {
            // relation.follow goes to optionalScope1 when its default-check flag is true,
            // otherwise to optionalScope0, which nothing else in this method writes.
            Object showDefaultChecked = mainInternalService.getChannelConfig().get("aweme_relation_follow_default_check");
            if (showDefaultChecked instanceof Boolean && (Boolean) showDefaultChecked) {
                if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                    req.optionalScope1 = req.optionalScope1 + ",relation.follow";
                } else {
                    req.optionalScope1 = "relation.follow";
                }
            } else {
                req.optionalScope0 = "relation.follow";
            }
        }

        Object video_list_data = mainInternalService.getChannelConfig().get("aweme_video_list_data_permission");
        // Adds two scopes at once.
        if (video_list_data instanceof Boolean && (Boolean) video_list_data) {
            if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                req.optionalScope1 = req.optionalScope1 + ",internal.video.list,internal.video.data";
            } else {
                req.optionalScope1 = "internal.video.list,internal.video.data";
            }
        }

        Object selfFeed = mainInternalService.getChannelConfig().get("aweme_video_create");
        if (selfFeed instanceof Boolean && (Boolean) selfFeed) {
            if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                req.optionalScope1 = req.optionalScope1 + ",video.create";
            } else {
                req.optionalScope1 = "video.create";
            }
        }



        Object mobile = mainInternalService.getChannelConfig().get("aweme_mobile_permission");
        if (mobile instanceof Boolean && (Boolean) mobile) {
            if (req.optionalScope1 != null && req.optionalScope1.length() > 0) {
                req.optionalScope1 = req.optionalScope1 + ",mobile";
            } else {
                req.optionalScope1 = "mobile";
            }
        }

        // Example: with only the friend list and mobile flags true, scope is "user_info",
        // optionalScope1 is "friend.list,mobile", and optionalScope0 is left untouched.
        return req;
    }

    /**
     * Reflects only the latest request, since every request writes the same static field.
     */
    public static int getDouyinAuthStatus() {
        return mDouyinAuthStatus;
    }

}
