/*
 * Turns the pay parameters into form fields and posts them to the URL the caller gives, through a
 * Retrofit built on the SDK server base. The answer is sorted into onSuccess or onFailed on the
 * given callback. A transport error also ends in onFailed, so each request's answer or error
 * reaches one of the two.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.pay.api.INoticeApi;
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server that an order was paid. onSuccess gets the answer when its code is 0;
 * otherwise onFailed gets the answer, or null when there is none.
 */
public class NoticeServer {

    public void noticeServer(String url, HashMap<String, Object> params, final ICallback<? super NoticeServerResponse> callback) {
        // Entries whose value is null are left out. The others become text through String.valueOf,
        // so an Integer 600 is sent as "600" and true as "true".
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(INoticeApi.class)
                .notice(url, fields).enqueue(new Callback<NoticeServerResponse>() {
                    @Override
                    public void onResponse(Call<NoticeServerResponse> call, SsResponse<NoticeServerResponse> response) {
                        // A missing response is handled like an answer with no body.
                        NoticeServerResponse body = response == null ? null : response.body();
                        if (body != null && body.isSuccess()) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailed(body);
                        }
                    }

                    @Override
                    public void onFailure(Call<NoticeServerResponse> call, Throwable t) {
                        // There is no answer on this path, so the callback must accept null.
                        callback.onFailed(null);
                    }
                });
    }
}
