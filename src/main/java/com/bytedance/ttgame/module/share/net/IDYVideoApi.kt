/*
 * Declares two POST endpoints that send open_id and access_token as query parameters. The create
 * call takes a JSON request body and the upload call takes a multipart file part. Each returns a
 * Call wrapping a DouYinVideoResponse typed by its own data class.
 */
package com.bytedance.ttgame.module.share.net

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.bytedance.retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface IDYVideoApi {

    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("/video/create")
    fun createVideo(@Query("open_id") openId: String, @Query("access_token") accessToken: String, @Body fields: RequestBody): Call<DouYinVideoResponse<DYVidoeCreateData>>

    @Multipart
    @POST("/video/upload")
    fun uploadVideo(@Query("open_id") openId: String, @Query("access_token") accessToken: String, @Part video: MultipartBody.Part): Call<DouYinVideoResponse<DYVideoUploadData>>
}
