package com.bytedance.ttgame.channel.pay.api;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;

import java.util.Map;

/**
 * The goods list of the player's activities: the plain form, and the v3 form whose parameters go
 * in encrypt_msg and whose data comes back encoded.
 */
@Keep
public interface IGoodsApi {
    @FormUrlEncoded
    @POST("gsdk/payment/activity_goods")
    Call<RocketGoodsResponse> queryGoods(@AddCommonParam boolean isCommonParam,
                                         @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/gsdk/v3/payment/activity_goods")
    Call<RocketGoodsResponseV3> queryGoodsV3(@AddCommonParam boolean isCommonParam,
                                             @FieldMap Map<String, String> params);
}
