/*
 * Gathers the access token and the caller's extra fields into one parameter map and queries the
 * goods API on the SDK server. isCrypt chooses the form: plain form fields, or the whole map
 * encrypted into a single encrypt_msg field. Both paths end in deliver or a direct onFailed, so
 * the callback receives a RocketGoods result shaped by PayInnerTools either way. Transport
 * failures report code -1 with the throwable's text.
 */
package com.bytedance.ttgame.channel.pay;

import android.content.Context;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.pay.api.IGoodsApi;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.pay.Data;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import static com.bytedance.ttgame.channel.commondep.CryptUtilKt.decrypt;
import static com.bytedance.ttgame.channel.commondep.CryptUtilKt.encrypt;
import static com.bytedance.ttgame.channel.commondep.CryptUtilKt.isCrypt;

/**
 * Loads the goods of the player's activities from the server. The answer goes through
 * PayInnerTools.convertToGoods; a v3 answer's data is decoded first, and one that does not decode
 * fails with the crypt error text.
 */
public class ActivityGoodsDataSource {

    public void queryActivityGoods(Context context, QueryGoodsParams queryParams, Map<String, String> extra,
                                   final ICallback<? super RocketGoods> callback) {
        Map<String, String> params = new HashMap<>();
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // With no config service or no token, the token is left out rather than sent as null.
        if (configService != null && configService.getAccessToken() != null) {
            params.put("access_token", configService.getAccessToken());
        }
        if (extra != null) {
            // Extras are added after the token, so an access_token key in extra replaces it.
            params.putAll(extra);
        }
        IGoodsApi api = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(IGoodsApi.class);
        if (isCrypt()) {
            Map<String, String> v3Params = new HashMap<>();
            // In crypt mode the token and the extras travel only inside encrypt_msg.
            v3Params.put("encrypt_msg", encrypt(params));
            api.queryGoodsV3(true, v3Params).enqueue(new Callback<RocketGoodsResponseV3>() {
                @Override
                public void onResponse(Call<RocketGoodsResponseV3> call, SsResponse<RocketGoodsResponseV3> response) {
                    RocketGoodsResponseV3 body = response == null ? null : response.body();
                    if (body == null) {
                        // A missing body is passed to deliver as null, which leaves convertToGoods
                        // to decide the result.
                        deliver(null, callback);
                        return;
                    }
                    Data data = null;
                    // An answer without an encrypted message is delivered with null data, carrying
                    // the body's own code and message instead of failing.
                    if (body.getEncryptMessage() != null) {
                        String json = decrypt(body.getEncryptMessage());
                        try {
                            data = new Gson().fromJson(json, Data.class);
                        } catch (RuntimeException e) {
                            data = null;
                        }
                        if (data == null) {
                            // Returning here skips deliver, so no success can follow for data that
                            // does not decode.
                            callback.onFailed(PayInnerTools.convertToGoods(-397000, PayInnerTools.getCryptErrorMessage()));
                            return;
                        }
                    }
                    // The decoded data is rewrapped as a plain RocketGoodsResponse, so both paths
                    // share deliver.
                    deliver(new RocketGoodsResponse(body.getCode(), body.getMsg(), data), callback);
                }

                @Override
                public void onFailure(Call<RocketGoodsResponseV3> call, Throwable t) {
                    callback.onFailed(PayInnerTools.convertToGoods(-1, String.valueOf(t)));
                }
            });
        } else {
            api.queryGoods(true, params).enqueue(new Callback<RocketGoodsResponse>() {
                @Override
                public void onResponse(Call<RocketGoodsResponse> call, SsResponse<RocketGoodsResponse> response) {
                    deliver(response == null ? null : response.body(), callback);
                }

                @Override
                public void onFailure(Call<RocketGoodsResponse> call, Throwable t) {
                    callback.onFailed(PayInnerTools.convertToGoods(-1, String.valueOf(t)));
                }
            });
        }
    }

    private static void deliver(RocketGoodsResponse response, ICallback<? super RocketGoods> callback) {
        // goods.isSuccess decides which single callback method receives the converted result.
        RocketGoods goods = PayInnerTools.convertToGoods(response);
        if (goods.isSuccess()) {
            callback.onSuccess(goods);
        } else {
            callback.onFailed(goods);
        }
    }
}
