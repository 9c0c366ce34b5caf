package com.bytedance.ttgame.channel.account.api;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The real-name page's requests to its server (RealNameBridgeModule's fetch command): a form POST
 * to the URL the page names, answered with JSON ({status_code, message, data}).
 */
@Keep
public interface RealNameApi {
    @FormUrlEncoded
    @POST
    Call<JsonObject> sendPostRequest(@Url String url, @AddCommonParam boolean addCommonParams,
                                     @FieldMap Map<String, Object> params);
}
