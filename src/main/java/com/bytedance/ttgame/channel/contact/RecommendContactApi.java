package com.bytedance.ttgame.channel.contact;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

/**
 * The SDK server's contact recommendation: the player's token and the hashed phone numbers of
 * their contacts; the answer carries the recommended players.
 */
public interface RecommendContactApi {
    @FormUrlEncoded
    @POST("gsdk/contact/recommend")
    Call<RecommendContactResponse> recommend(@FieldMap Map<String, String> params);

    class RecommendContactResponse {
        public int code;
        public String message;
        public Object data;
    }
}
