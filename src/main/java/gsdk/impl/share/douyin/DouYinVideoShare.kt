/*
 * Uploads a video file to the Douyin open API and creates a post from a video id, reporting each
 * step through an IDYVideoCallback. downloadAndUploadVideo either first fetches the video into a
 * local directory through the share service's download config or uses the given path as is, then
 * hands the local file to uploadVideoRequest as a multipart upload. shareVideo builds the JSON for
 * a post and, when asked, first fetches anchor data from AnchorSdk before createVideoRequest sends
 * it. Both network steps share one Retrofit instance and map HTTP, empty-body and open API errors
 * to separate failure codes.
 */
package gsdk.impl.share.douyin

import com.bytedance.game.share.video.sdk.anchor.AnchorSdk
import com.bytedance.game.share.video.sdk.anchor.ResultCallback2
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.net.DYVideoUploadData
import com.bytedance.ttgame.module.share.net.DYVidoeCreateData
import com.bytedance.ttgame.module.share.net.DouYinVideoResponse
import com.bytedance.ttgame.module.share.net.IDYVideoApi
import com.bytedance.ttgame.module.share.net.IDYVideoCallback
import com.bytedance.ug.sdk.share.impl.utils.f
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 抖音视频相关操作
 */
object DouYinVideoShare {

    /**
     * Points at the Douyin open API host rather than the SDK server. It is built once on first use
     * of the object and, like logService, throws on that first use if its service is missing.
     */
    private val retrofit: IRetrofit =
        ModuleManager.getService(IRetrofitService::class.java)!!
            .createNewRetrofit("https://open.douyin.com/")


    private val logService: IGLogService = ModuleManager.getService(IGLogService::class.java)!!

    private fun getLogService(): IGLogService {
        return logService
    }

    //下载视频
    fun downloadAndUploadVideo(downloadPath: String, openId: String, accessToken: String, videoPath: String, callback: IDYVideoCallback<DYVideoUploadData>) {
        // When f.a(videoPath) is true the video is downloaded into downloadPath and uploaded from
        // there; otherwise videoPath itself is uploaded as a local file.
        if (f.a(videoPath)) {
            // The millisecond timestamp gives each download its own file name in downloadPath.
            val fileName = "share_video_${System.currentTimeMillis()}.mp4"
            // Computed before the download starts, so onSuccessed uploads from the same directory
            // and name that were handed to onDownloadFile.
            val filePath = File(downloadPath, fileName).absolutePath
            val shareService = ModuleManager.getService(IShareService::class.java)!!
            shareService.downloadConfig.onDownloadFile(fileName, downloadPath, videoPath, object : OnTTDownloadListener {
                override fun onStart() {
                    getLogService().d(ShareBehindConstants.SHARE_BEHIND, "start download")
                }

                override fun onProgress(progress: Int) {
                    getLogService().d(ShareBehindConstants.SHARE_BEHIND, "download progress: $progress")
                }

                override fun onSuccessed() {
                    getLogService().d(ShareBehindConstants.SHARE_BEHIND, "download success: $filePath")
                    uploadVideoRequest(filePath, openId, accessToken, callback)
                }

                override fun onFailed(throwable: Throwable?) {
                    getLogService().d(ShareBehindConstants.SHARE_BEHIND, "download failed")
                    // A failed or cancelled download still goes on to uploadVideoRequest, with the
                    // literal path "null". That method answers onFailed(10063) whenever no file
                    // exists at the given path.
                    uploadVideoRequest("null", openId, accessToken, callback)
                }

                override fun onCanceled() {
                    getLogService().d(ShareBehindConstants.SHARE_BEHIND, "download cancel")
                    uploadVideoRequest("null", openId, accessToken, callback)
                }
            })

        } else {
            uploadVideoRequest(videoPath, openId, accessToken, callback)
        }

    }

    /**
     * Posts the local file as a multipart part named "video", authenticated by openId and
     * accessToken, and reports the outcome on the callback.
     */
    private fun uploadVideoRequest(filePath: String, openId: String, accessToken: String, callback: IDYVideoCallback<DYVideoUploadData>) {
        val fileContent = File(filePath)
        // A missing file is reported synchronously, before any request is made.
        if (!fileContent.exists()) {
            callback.onFailed(10063, "video file not exist")
            return
        }

        // The body reads the file only when the request is written, so the file must still exist
        // when the enqueued call runs.
        val requestFile = fileContent.asRequestBody("video/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("video", fileContent.name, requestFile)
        val douYinVideoApi = retrofit.create(IDYVideoApi::class.java)
        douYinVideoApi.uploadVideo(openId, accessToken, body).enqueue(object
            : com.bytedance.retrofit2.Callback<DouYinVideoResponse<DYVideoUploadData>> {

            override fun onResponse(call: com.bytedance.retrofit2.Call<DouYinVideoResponse<DYVideoUploadData>>,
                                    response: com.bytedance.retrofit2.SsResponse<DouYinVideoResponse<DYVideoUploadData>>?) {
                // Logged before any checks, so failed replies leave a trace too; response may be
                // null here, hence the safe calls.
                getLogService().d(ShareBehindConstants.SHARE_BEHIND, "request upload ${response?.body()}")
                // Upload failure codes are the HTTP status (-1 when there is no response object),
                // 11002 for an empty body, and data.errorCode for a rejected upload. Unlike the
                // auth replies, success is judged from errorCode inside data, and a missing data
                // fails with -1. For example, HTTP 200 with data.errorCode 5 gives onFailed(5,
                // ...).
                if (response == null || !response.isSuccessful) {
                    callback.onFailed(response?.code() ?: -1, "request error code")
                    return
                }

                if (response.body() == null) {
                    callback.onFailed(11002, "request success but body null")
                    return
                }

                if (response.body()!!.data == null || response.body()!!.data!!.errorCode != 0) {
                    callback.onFailed(response.body()!!.data?.errorCode ?: -1, "request open API(upload) error: $response")
                    return
                }


                callback.onSuccess(response.body()!!)
            }

            override fun onFailure(call: com.bytedance.retrofit2.Call<DouYinVideoResponse<DYVideoUploadData>>, t: Throwable) {
                // Transport failures reuse 11002, the empty-body code, with the exception text.
                callback.onFailed(11002, t.toString())
            }

        })
    }


    /**
     * withAnchor = true 时先获取锚点信息，再创建视频
     * withAnchor = false 则表示无锚点
     */
    fun shareVideo(withAnchor: Boolean, openId: String, accessToken: String, vid: String, shareModel: TTShareModel, callback: IDYVideoCallback<DYVidoeCreateData>) {

        // The post body holds video_id plus text, where text is the title (or "" when null)
        // followed by each hashtag as "#tag ". Title "Go" with tags [a, b] gives "Go#a #b ".
        val jsonValue = JSONObject()
        jsonValue.put("video_id", vid)
        val builder = StringBuilder(shareModel.title ?: "")
        shareModel.hashTag?.let {
            for (tag in it) {
                builder.append("#$tag ")
            }
        }
        jsonValue.put("text", builder)

        if (withAnchor) {
            // The anchor lookup is keyed by gameExtra, which is null when dyAnchorAppInfo is
            // absent. Its result arrives asynchronously, and createVideoRequest runs from inside
            // that callback.
            AnchorSdk.getInstance().getAnchorInfo2(shareModel.dyAnchorAppInfo?.gameExtra, object : ResultCallback2 {
                override fun onResult(code: Int, content: String?) {
                    // A nonzero code is only logged; the post is still created with whatever
                    // content came back.
                    if (code != 0) {
                        getLogService().d("TikTokAnchorObject", "onDone: 获取锚点信息错误，code = $code")
                    }
                    jsonValue.put("game_id", AnchorSdk.getInstance().sdkConfig.mGameId ?: "")
                    // org.json drops a key put with a null value, so a null content leaves
                    // game_content out of the body.
                    jsonValue.put("game_content", content)
                    createVideoRequest(openId, accessToken, jsonValue, callback)
                }
            })
        } else {
            createVideoRequest(openId, accessToken, jsonValue, callback)
        }

    }

    private fun createVideoRequest(openId: String, accessToken: String, jsonValue: JSONObject, callback: IDYVideoCallback<DYVidoeCreateData>) {
        // The whole JSON object is sent as the application/json request body.
        val body = jsonValue.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val videoApi = retrofit.create(IDYVideoApi::class.java)
        videoApi.createVideo(openId, accessToken, body).enqueue(object : com.bytedance.retrofit2.Callback<DouYinVideoResponse<DYVidoeCreateData>> {
            override fun onResponse(call: com.bytedance.retrofit2.Call<DouYinVideoResponse<DYVidoeCreateData>>,
                                    response: com.bytedance.retrofit2.SsResponse<DouYinVideoResponse<DYVidoeCreateData>>?) {
                getLogService().d(ShareBehindConstants.SHARE_BEHIND, "request create ${response?.body()}")
                // Same checks as the upload reply, but 11001 is the code for an empty body and for
                // transport failures.
                if (response == null || !response.isSuccessful) {
                    callback.onFailed(response?.code() ?: -1, "request error code")
                    return
                }

                if (response.body() == null) {
                    callback.onFailed(11001, "request success but body null")
                    return
                }

                if (response.body()!!.data == null || response.body()!!.data!!.errorCode != 0) {
                    callback.onFailed(response.body()!!.data?.errorCode ?: -1, "request open API(create) error: $response")
                    return
                }

                callback.onSuccess(response.body()!!)
            }

            override fun onFailure(call: com.bytedance.retrofit2.Call<DouYinVideoResponse<DYVidoeCreateData>>, t: Throwable) {
                callback.onFailed(11001, t.toString())
            }

        })
    }
}
