/*
 * Declares the HTTP endpoints of the gimage service. Each call returns a Call wrapping a Response,
 * and the caller still has to execute it. Calls that take a flag use it to choose whether common
 * parameters are added.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.module.mediaupload.api.DownLoadImageResult
import com.bytedance.ttgame.module.mediaupload.api.Response

internal interface MediaUploadApi {
    /**
     * The result is a map of strings inside the Response wrapper.
     */
    @POST("gimage/api/v1/image/urls/batch")
    fun requestBatchImageUrls(
        @Body requestData: QueryUrlReq,
        @AddCommonParam withCommonParams: Boolean
    ) : Call<Response<Map<String, String>>>

    @GET("gimage/api/v1/image/url")
    fun getImageUrl(
            @Query("image_uuid") uuid: String,
            @Query("width") width: Int?,
            @Query("height") height: Int? ) : Call<Response<DownLoadImageResult>>

    /**
     * Its FetchUploadParamResult carries the token, host and retry settings that ImageUploader
     * reads.
     */
    @GET("gimage/api/v1/vcloud/params")
    fun getVcloudParams(
            @Query("image_token") token: String
    ) : Call<Response<FetchUploadParamResult>>

    @POST("gimage/api/v1/review")
    fun submitReview(
            @Query("gsdk_open_id") openId: String?,
            @AddCommonParam withCommonParams: Boolean,
            @Body body: ImageInfoReq) : Call<Response<ReviewResult>>

    @POST("gimage/api/v1/review/redo")
    fun redoReview(
            @Query("gsdk_open_id") openId: String?,
            @AddCommonParam withCommonParams: Boolean,
            @Body body: Map<String, String>) : Call<Response<ReviewResult>>

    /**
     * Returns the same FetchUploadParamResult type as getVcloudParams.
     */
    @POST("gimage/api/v1/no-audit/upload")
    fun uploadWithoutAudit(
            @AddCommonParam withCommonParams: Boolean,
            @Body audience : NoAuditInfoData
    ) : Call<Response<FetchUploadParamResult>>
}
