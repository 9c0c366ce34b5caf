/*
 * Turns the outcome of a multi-image download request, whose payload is a map of strings, into
 * calls on a DownloadImagesCallback, handing back the requested url. A failure without a response
 * gives -183001. A bad or rejected response gives -180005. Both also go to UploadErrorReporter.
 */
package com.bytedance.ttgame.module.mediaupload

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback
import com.bytedance.ttgame.module.mediaupload.api.Response
import gsdk.impl.mediaupload.DEFAULT.UploadErrorReporter

class DownloadImagesResponseCallback internal constructor(
    private val callback: DownloadImagesCallback,
    private val activity: Activity,
    private val url: String?
) : Callback<Response<Map<String, String>>> {
    override fun onFailure(
        call: Call<Response<Map<String, String>>>?,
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
        call: Call<Response<Map<String, String>>>?,
        response: SsResponse<Response<Map<String, String>>>?
    ) {
        // The body is cast to Response<Any?> only to read its code and data. The data is then cast
        // to a nullable map of nullable strings, so null data reaches onDownloadSuccess as null.
        if (response != null && response.isSuccessful && (response.body() as Response<Any?>).code == 0) {
            callback.onDownloadSuccess(
                (response.body() as Response<Any?>).data as Map<String?, String?>?,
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
            // The reporter gets the HTTP status, or -180005 when there is no response, plus the
            // server message or the localized fallback. The caller always sees -180005 on this
            // branch.
            UploadErrorReporter.reportError(
                response?.code() ?: errorCode,
                (response?.body() as Response<Any?>?)?.message
                    ?: activity.resources.getString(R.string.gsdk_mediaupload_download_image_error)
            )
        }
    }

}
