/*
 * Declares two endpoints that return DouYinAuthResponse. The GET to douyin_access_token sends the
 * map as query parameters. The form-encoded POST to douyin_oauth sends the same kind of map as
 * form fields.
 */
package com.bytedance.ttgame.module.share.net

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

interface IDouYinAuthApi {
    @GET("/gsdk/video_record/douyin_access_token")
    fun checkAuthStatus(@QueryMap params: Map<String, String>): Call<DouYinAuthResponse>

    @FormUrlEncoded
    @POST("/gsdk/video_record/douyin_oauth")
    fun douyinAuth(@FieldMap params: Map<String, String>): Call<DouYinAuthResponse>
}
