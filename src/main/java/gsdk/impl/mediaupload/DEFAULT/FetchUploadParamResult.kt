/*
 * Holds the upload settings the server returns as JSON, with Gson filling each field from the
 * snake_case key in its annotation. UploadTaskLauncher hands this object to ImageUploader as is.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * The token, host and counts are declared non-null, but Gson sets fields reflectively, so a key
 * missing from the JSON can leave them null or zero. Only the last three fields are declared
 * nullable.
 */
data class FetchUploadParamResult(

    /**
     * 上传图片的签名
     */
    @SerializedName("vcloud_token")
    var vcloudToken: String,

    /**
     * 上传图片的主机地址
     */
    @SerializedName("vcloud_host")
    var vcloudHost: String,

    /**
     *　文件上传失败重试次数
     */
    @SerializedName("file_retry_count")
    var fileRetryCount: Int,

    /**
     *　文件分块重试次数
     */
    @SerializedName("slice_retry_count")
    var sliceRetryCount: Int,

    /**
     * 文件分块超时时间
     */
    @SerializedName("slice_timeout")
    var sliceTimeout: Int,

    /**
     *　上传图片使用的socket数量
     */
    @SerializedName("socket_num")
    var socketNum: Int,

    /**
     *　请求上传连续失败次数
     */
    @SerializedName("max_fail_times")
    var maxFailTimes: Int,

    /**
     * 图片最大限制上传大小
     */
    @SerializedName("max_image_volumn")
    var maxImageVolumn: Int,

    /**
     * 图片压缩尺寸比例
     */
    @SerializedName("image_ratio")
    var imageRatio: String?,

    /**
     * 云上传模板串
     */
    @SerializedName("vcloud_template")
    var vcloudTemplate: String?,

    /**
     * 云上传CDN地址
     */
    @SerializedName("vcloud_cdn_host")
    var vcloudCdnHost: String?

)
