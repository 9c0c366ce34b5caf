/*
 * Declares the passport endpoint that receives the authorization code. DouYinOpenAuthManager calls
 * it with the platform id and code as query parameters.
 */
package com.bytedance.ttgame.channel.openauth;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

public interface PassportApi {
    @POST("/passport/auth/update_authorize_info")
    Call<PassportResponse> updateAuthorizeInfo(@AddCommonParam boolean isDouyin,
                                               @Query("platform_app_id") String platformId,
                                               @Query("code") String code);
}
