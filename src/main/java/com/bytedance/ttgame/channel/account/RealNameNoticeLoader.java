/*
 * Sends the current access token and the given upload info as a form POST to the SDK server,
 * without waiting for the answer. The outcome is only logged under TAG through LoginLogger, from
 * OkHttp's callback thread.
 */
package com.bytedance.ttgame.channel.account;

import com.bytedance.ttgame.channel.utils.LoginLogger;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes the real-name result a channel reports (its uploadInfo) on to the SDK server, for the
 * current user; nobody waits for the answer.
 */
public class RealNameNoticeLoader {
    public static final String TAG = "account_service";
    /** Path of the notice under the SDK server (ChannelConstants.GSDK_SERVER_URL). */
    public static final String REAL_NAME_NOTICE_PATH = "gsdk/account/real_name_notice";

    /**
     * One client serves every notice, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public void realNameMsgNotice(String uploadInfo) {
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // A missing config service or token leaves the token null. It is then sent as an empty
        // string, and a null uploadInfo is sent the same way.
        String token = configService == null ? null : configService.getAccessToken();
        FormBody body = new FormBody.Builder()
                .add("access_token", token == null ? "" : token)
                .add("upload_info", uploadInfo == null ? "" : uploadInfo)
                .build();
        Request request = new Request.Builder()
                .url(ChannelConstants.GSDK_SERVER_URL + REAL_NAME_NOTICE_PATH)
                .post(body)
                .build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLogger.e(TAG, "real name notice failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LoginLogger.d(TAG, "real name notice: " + response.code());
                // The body is never read, so closing the response is what hands the connection
                // back to the pool.
                response.close();
            }
        });
    }
}
