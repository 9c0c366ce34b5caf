/*
 * Declares the HTTP call that creates an order. It is a form-encoded POST to
 * gsdk/payment/create_order that sends each map entry as one form field and reads the reply as
 * OrderResponse.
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
public interface IOrderApi {
    @FormUrlEncoded
    @POST("gsdk/payment/create_order")
    Call<OrderResponse> createOrder(@AddCommonParam boolean isCommonParam,

                                    @FieldMap Map<String, String> tenantParams);
}
