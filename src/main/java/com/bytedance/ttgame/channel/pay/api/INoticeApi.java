package com.bytedance.ttgame.channel.pay.api;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse;

import java.util.Map;

/**
 * Notice of a paid order, sent to the URL the channel adapter names.
 */
@Keep
public interface INoticeApi {
    @FormUrlEncoded
    @POST
    Call<NoticeServerResponse> notice(@Url String url, @FieldMap Map<String, String> params);
}
