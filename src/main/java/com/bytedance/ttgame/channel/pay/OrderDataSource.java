/*
 * Builds the order parameters and adds the access token when the config service holds one. It then
 * picks the encrypted or the plain endpoint by isCrypt. The request runs asynchronously, and its
 * outcome reaches the callback as onSuccess only when the body's code is 0, and as onFailed in
 * every other case.
 */
package com.bytedance.ttgame.channel.pay;

import android.app.Activity;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.pay.api.IOrderApi;
import com.bytedance.ttgame.channel.pay.api.IOrderCommonApi;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.OrderParams;
import com.bytedance.ttgame.module.pay.api.OrderResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import static com.bytedance.ttgame.channel.commondep.CryptUtilKt.encrypt;
import static com.bytedance.ttgame.channel.commondep.CryptUtilKt.isCrypt;

/**
 * Creates the server order of a pay. With encryption on, the v3 path gets the parameters in
 * encrypt_msg; otherwise the plain path gets them as form fields. A transport failure or an
 * answer with no body is reported as code -1.
 */
public class OrderDataSource {
    private static final String TAG = "OrderDataSource";

    public void createOrder(Activity activity, OrderParams orderParams, final ICallback<? super OrderResponse> callback) {
        Map<String, String> params = orderParams.toMap();
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // The token is added only when both the config service and its token exist; otherwise the
        // order goes without access_token.
        if (configService != null && configService.getAccessToken() != null) {
            params.put("access_token", configService.getAccessToken());
        }
        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        Call<OrderResponse> call;
        if (isCrypt()) {
            Map<String, String> v3Params = new HashMap<>();
            // The whole map, access_token included, is packed into this single field, so no order
            // parameter is sent as a field of its own.
            v3Params.put("encrypt_msg", encrypt(params));
            call = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                    .create(IOrderCommonApi.class).createOrderV3(true, v3Params);
        } else {
            call = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                    .create(IOrderApi.class).createOrder(true, params);
        }
        call.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, SsResponse<OrderResponse> response) {
                OrderResponse body = response == null ? null : response.body();
                // A null body gets a built answer with code -1 and the text "empty answer", so
                // onFailed never receives null from this callback.
                if (body == null) {
                    callback.onFailed(new OrderResponse().setCode(-1).setMessage("empty answer"));
                } else if (body.getCode() != 0) {
                    callback.onFailed(body);
                } else {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                Timber.tag(TAG).e("create order failed: %s", String.valueOf(t));
                // The failure's text is String.valueOf of the Throwable, for example
                // "java.net.SocketTimeoutException: timeout" for a timeout.
                callback.onFailed(new OrderResponse().setCode(-1).setMessage(String.valueOf(t)));
            }
        });
    }
}
