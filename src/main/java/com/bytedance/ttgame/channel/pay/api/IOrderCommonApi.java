/*
 * Declares the v3 order-creation call. It is a form-encoded POST to /gsdk/v3/payment/create_order
 * that sends each map entry as a form field and reads the reply as OrderResponse; unlike the older
 * call, the path starts with a slash.
 */
package com.bytedance.ttgame.channel.pay.api;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.module.pay.api.OrderResponse;

import java.util.Map;

@Keep
public interface IOrderCommonApi {
    @FormUrlEncoded
    @POST("/gsdk/v3/payment/create_order")
    Call<OrderResponse> createOrderV3(@AddCommonParam boolean isCommonParam,
                                      @FieldMap Map<String, String> tenantParams);
}
