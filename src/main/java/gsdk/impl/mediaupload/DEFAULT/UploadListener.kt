package gsdk.impl.mediaupload.DEFAULT

/**
 * Receives progress, then at most one terminal result per ImageUploader upload.
 */
interface UploadListener {
    /**
     * 上传进度
     * @param progress 进度
     */
    fun onProgress(progress: Long)
    /**
     * 上传完成
     * @param info ImageInfo
     */
    fun onSuccess(info: ImageInfo)

    /**
     * 上传失败
     * @param errorCode 错误码
     * @param errorMsg 错误说明
     */
    fun onError(errorCode: Int, errorMsg: String?)
}
