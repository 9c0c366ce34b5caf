package com.bytedance.ttgame.module.cloud;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.util.Map;

/**
 * The cloud config of the SDK, asked of the server at ChannelConstants.GSDK_SERVER_URL. The path
 * has no leading slash, so it resolves under the base URL.
 */
@Keep
public interface CloudApi {
    /**
     * Each map entry (channel_id) is sent as one form field; the answer is a RequestCloudResponse.
     */
    @FormUrlEncoded
    @POST("gsdk/cloud/config")
    LiveData<ApiResponse<RequestCloudResponse>> requestCloud(@FieldMap Map<String, String> params);
}
