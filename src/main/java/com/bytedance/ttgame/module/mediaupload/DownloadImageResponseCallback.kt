/*
 * Turns the outcome of a single-image download request into calls on a DownloadImgCallback,
 * handing back the requested url unchanged, and sends every failure to UploadErrorReporter as
 * well. A request that never got a response is reported as -183001. A response that is missing, is
 * not an HTTP success, or has a nonzero body code is reported to the caller as -180005.
 */
package com.bytedance.ttgame.module.mediaupload

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.mediaupload.api.DownLoadImageResult
import com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback
import com.bytedance.ttgame.module.mediaupload.api.Response
import gsdk.impl.mediaupload.DEFAULT.UploadErrorReporter

class DownloadImageResponseCallback internal constructor(
    private val callback: DownloadImgCallback,
    private val activity: Activity,
    private val url: String?
) : Callback<Response<DownLoadImageResult>> {
    /**
     * Runs when no response arrived; the caller and the reporter both get -183001 with the same
     * localized message.
     */
    override fun onFailure(
        call: Call<Response<DownLoadImageResult>>?,
        e: Throwable?
    ) {
        callback.onDownloadFailed(
            GSDKError(
                -183001,
                activity.resources.getString(R.string.gsdk_mediaupload_download_image_error)
            ), url
        )
        UploadErrorReporter.reportError(
            -183001,
            activity.resources.getString(R.string.gsdk_mediaupload_download_image_error)
        )
    }

    override fun onResponse(
        call: Call<Response<DownLoadImageResult>>?,
        response: SsResponse<Response<DownLoadImageResult>>?
    ) {
        // HTTP success alone is not enough, because the body code must also be 0. Null data on
        // success becomes DownLoadImageResult(null), so onDownloadSuccess never gets a null
        // result.
        if (response != null && response.isSuccessful && response.body().code == 0) {
            callback.onDownloadSuccess(
                response.body().data ?: DownLoadImageResult(null),
                url
            )
        } else {
            val errorCode = -180005
            callback.onDownloadFailed(
                GSDKError(
                    errorCode,
                    activity.resources.getString(R.string.gsdk_mediaupload_download_image_error)
                ), url
            )
            // The reporter gets the HTTP status when a response exists, falling back to -180005,
            // and the server message when present. For example, HTTP 200 with body code 3 reports
            // 200 while the caller still sees -180005.
            UploadErrorReporter.reportError(
                response?.code() ?: errorCode,
                response?.body()?.message
                    ?: activity.resources.getString(R.string.gsdk_mediaupload_download_image_error)
            )
        }
    }

}
