/*
 * Starts one image upload by building an ImageUploader for the path and calling initUploader at
 * once.
 */
package gsdk.impl.mediaupload.DEFAULT

object UploadTaskLauncher {
fun startUpload(
    fetchUploadParamResult: FetchUploadParamResult?,
    path: String,
    listener: UploadListener
) {
    ImageUploader(fetchUploadParamResult, path, listener).initUploader()
}
}
