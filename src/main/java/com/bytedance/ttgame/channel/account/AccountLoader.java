package com.bytedance.ttgame.channel.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.utils.LoginLogger;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.toutiao.account.api.UserSdkData;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The account's own server call and the local side of a login and a logout. A fusion login takes
 * the channel's uid and session to the SDK server, which answers with the SDK account of that
 * channel user (sdk_open_id, access_token).
 */
public class AccountLoader {
    public static final String TAG = "account_service";
    /** Path of the fusion login under the SDK server (ChannelConstants.GSDK_SERVER_URL). */
    public static final String CHANNEL_LOGIN_PATH = "gsdk/account/channel_login";
    /** Path of the real-name verify (name and id number) under the SDK server. */
    public static final String REAL_NAME_VERIFY_PATH = "gsdk/account/real_name_verify";
    /** Code of every failed SDK login request; the server's or the network's own code goes in extraErrorCode. */
    public static final int LOGIN_REQUEST_FAIL = -103001;

    private static final OkHttpClient sClient = new OkHttpClient();

    public interface ChannelLoginCallback {
        void onSuccess(UserSdkData data);

        /** networkError is true when the server could not be reached at all. */
        void onFailed(GSDKError error, boolean networkError);
    }

    /**
     * POSTs the channel user to the SDK server. The callback runs on the main thread.
     */
    public void channelLogin(String channelUid, String channelToken, final ChannelLoginCallback callback) {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig sdkConfig = mainService.getSdkConfig();
        FormBody body = new FormBody.Builder()
                .add("aid", orEmpty(sdkConfig.appId))
                .add("channel", orEmpty(sdkConfig.channel))
                .add("channel_op", orEmpty(sdkConfig.getChannelOp()))
                .add("device_id", orEmpty(mainService.getDeviceId()))
                .add("channel_uid", orEmpty(channelUid))
                .add("channel_token", orEmpty(channelToken))
                .build();
        Request request = new Request.Builder()
                .url(ChannelConstants.GSDK_SERVER_URL + CHANNEL_LOGIN_PATH)
                .post(body)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLogger.e(TAG, "channel login request failed: " + e);
                final GSDKError error = new GSDKError(LOGIN_REQUEST_FAIL, "Network Error.", -1, String.valueOf(e.getMessage()));
                mainHandler.post(() -> callback.onFailed(error, true));
            }

            @Override
            public void onResponse(Call call, Response response) {
                GSDKError error = null;
                UserSdkData data = null;
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (!response.isSuccessful()) {
                        error = new GSDKError(LOGIN_REQUEST_FAIL, "Network Error.", response.code(), text);
                    } else {
                        JSONObject json = new JSONObject(text);
                        int code = json.optInt("code", -1);
                        JSONObject dataJson = json.optJSONObject("data");
                        if (code == 0 && dataJson != null) {
                            data = new Gson().fromJson(dataJson.toString(), UserSdkData.class);
                        }
                        if (data == null || TextUtils.isEmpty(data.getSdkOpenId())) {
                            data = null;
                            error = new GSDKError(LOGIN_REQUEST_FAIL, "Login Error.", code, json.optString("message", ""));
                        }
                    }
                } catch (Exception e) {
                    LoginLogger.e(TAG, "channel login response unreadable: " + e);
                    error = new GSDKError(LOGIN_REQUEST_FAIL, "Login Error.", -1, String.valueOf(e.getMessage()));
                }
                final UserSdkData result = data;
                final GSDKError failure = error;
                mainHandler.post(() -> {
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(failure, false);
                    }
                });
            }
        });
    }

    /**
     * Verifies the current user's real name with the SDK server. On success the user is verified
     * (SDK config, latest login info) and the result carries the age and the anti-addiction tips;
     * the server's refusal comes back as the error. The callback runs on the main thread.
     */
    public void realNameVerify(Activity activity, String realName, String identityNumber,
                               final IAccountCallback<UserInfoResult> callback) {
        final IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        FormBody body = new FormBody.Builder()
                .add("access_token", orEmpty(configService.getAccessToken()))
                .add("real_name", orEmpty(realName))
                .add("identity_number", orEmpty(identityNumber))
                .build();
        Request request = new Request.Builder()
                .url(ChannelConstants.GSDK_SERVER_URL + REAL_NAME_VERIFY_PATH)
                .post(body)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLogger.e(TAG, "real name verify request failed: " + e);
                UserInfoResult result = new UserInfoResult();
                result.gsdkError = new GSDKError(LOGIN_REQUEST_FAIL, "Network Error.", -1, String.valueOf(e.getMessage()));
                mainHandler.post(() -> callback.onFailed(result));
            }

            @Override
            public void onResponse(Call call, Response response) {
                UserInfoResult result = new UserInfoResult();
                boolean verified = false;
                try (ResponseBody responseBody = response.body()) {
                    JSONObject json = new JSONObject(responseBody == null ? "" : responseBody.string());
                    int code = json.optInt("code", -1);
                    JSONObject data = json.optJSONObject("data");
                    if (code == 0 && data != null) {
                        ExtraData extraData = new ExtraData();
                        extraData.setVerified(true);
                        extraData.setAge(data.optInt("age"));
                        extraData.setAnti_addiction_tips(data.optString("anti_addiction_tips"));
                        UserInfo userInfo = new UserInfo();
                        userInfo.setToken(configService.getAccessToken());
                        userInfo.setExtraData(extraData);
                        result.data = userInfo;
                        result.gsdkError = new GSDKError(0, "success");
                        verified = true;
                    } else {
                        result.gsdkError = new GSDKError(code, json.optString("message", ""));
                    }
                } catch (Exception e) {
                    result.gsdkError = new GSDKError(LOGIN_REQUEST_FAIL, "Network Error.", response.code(), String.valueOf(e.getMessage()));
                }
                final boolean success = verified;
                mainHandler.post(() -> {
                    if (success) {
                        configService.setsIsVerify(true);
                        LatestUserInfo latest = LatestLoginInfoManager.getLatestUserInfo();
                        if (latest != null && latest.gameUserInfo != null) {
                            latest.gameUserInfo.setVerified(true);
                        }
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(result);
                    }
                });
            }
        });
    }

    /**
     * Forgets the current user: its token and open id in the SDK config, the latest login info and
     * the login flag.
     */
    public void dealLogout(Context context) {
        LoginLogger.d(TAG, "dealLogout");
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (configService != null) {
            configService.setUniqueId("");
            configService.setAccessToken("");
            configService.setsIsVerify(false);
        }
        LatestLoginInfoManager.setLatestUserInfo(null);
        LatestLoginInfoManager.setGsdkAccountIsLogin(false);
    }

    /**
     * Makes the latest login info match the token and open id now in the SDK config. The game user
     * info is kept when the open id is unchanged; with no open id there is no latest user.
     */
    public static void updateLatestUserInfo() {
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        String sdkOpenId = configService == null ? null : configService.getUniqueId();
        if (TextUtils.isEmpty(sdkOpenId)) {
            LatestLoginInfoManager.setLatestUserInfo(null);
            return;
        }
        LatestUserInfo previous = LatestLoginInfoManager.getLatestUserInfo();
        LatestUserInfo info = new LatestUserInfo();
        info.sdkOpenId = sdkOpenId;
        info.token = configService.getAccessToken();
        if (previous != null && TextUtils.equals(previous.sdkOpenId, sdkOpenId)) {
            info.gameUserInfo = previous.gameUserInfo;
        }
        LatestLoginInfoManager.setLatestUserInfo(info);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
