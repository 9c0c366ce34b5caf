/*
 * fetchVoiceUrl returns LiveData to observe, while the other three return a Call that the caller
 * must execute or enqueue.
 */
package com.bytedance.ttgame.module.voice.api;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.util.Map;

import gsdk.impl.voice.DEFAULT.UrlResponse;
import gsdk.impl.voice.DEFAULT.VoiceTokenResponse;
import gsdk.impl.voice.DEFAULT.VoiceUploadResponse;

/**
 * 语音消息的服务端接口（相对 GSDK_SERVER_URL）：上传参数、登记上传后的语音、取语音下载地址；
 * downloadVoice 按完整地址下载语音文件。
 */
public interface VoiceApi {
    @GET("gsdk/voice/download_url")
    LiveData<ApiResponse<UrlResponse>> fetchVoiceUrl(@Query("voice_id") String voiceId);

    @GET
    Call<TypedInput> downloadVoice(@Url String url);

    @GET("gsdk/voice/upload_params")
    Call<VoiceTokenResponse> fetchVoiceUploadParams();

    /**
     * Form-encoded, so each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("gsdk/voice/upload_info")
    Call<VoiceUploadResponse> uploadVoiceInfo(@FieldMap Map<String, String> params);
}
