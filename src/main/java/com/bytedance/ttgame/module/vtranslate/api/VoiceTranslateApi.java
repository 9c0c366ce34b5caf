/*
 * Both calls return a Call and take a RequestContext as @ExtraInfo. That context goes to the
 * network layer with the request, not into the URL or the body.
 */
package com.bytedance.ttgame.module.vtranslate.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttnet.http.RequestContext;

import java.util.Map;

import gsdk.impl.voice.DEFAULT.TranslateResponse;

/**
 * 语音翻译接口（相对 GSDK_SERVER_URL）：translate 翻译已上传的语音（按 voiceId），translateV2
 * 翻译随请求发出的本地语音（JSON：voice_id、language_code、region_code、target_language、
 * voice_data（Base64）、aid、access_token）。
 */
public interface VoiceTranslateApi {
    @GET("gsdk/voice/translate")
    Call<TranslateResponse> translate(@Query("voice_id") String voiceId, @Query("target_language") String language,
                                      @ExtraInfo RequestContext context);

    /**
     * The map is sent as the request body, so the whole encoded voice file travels in a single
     * request.
     */
    @POST("gsdk/voice/translate_local")
    Call<TranslateResponse> translateV2(@Body Map<String, Object> params, @ExtraInfo RequestContext context);
}
