package com.bytedance.ttgame.channel.account.api;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.channel.account.bean.TokenBean;

import java.util.Map;

/**
 * The login server's login by a ticket (LoginRequestUtil): the ticket of a login on another device
 * (verify_ticket, scene remote_device_login) is checked and that login completed.
 */
@Keep
public interface LoginApi {
    @FormUrlEncoded
    @POST("passport/auth/login_with_ticket")
    Call<TokenBean> loginWithToken(@AddCommonParam boolean addCommonParams, @FieldMap Map<String, Object> params);
}
