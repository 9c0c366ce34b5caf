package com.bytedance.ttgame.module.redpacket;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The red packets the SDK server keeps, at ChannelConstants.GSDK_SERVER_URL. relate ties the red
 * packets of this device to the signed-in user (access_token); the answer is {code, message}.
 */
@Keep
public interface RedPacketApi {
    @FormUrlEncoded
    @POST("gsdk/redpacket/relate")
    Call<JsonObject> relate(@FieldMap Map<String, String> params);
}
