/*
 * Handles the response to an image upload that the server security-checks, reporting to an
 * UploadImgCallback and recording an upload_pic_security_check result through MediaUploadHelper.
 * The constructor map supplies "file_path" and "extra", and extra is passed back on every
 * callback. Success needs an HTTP success and body code 0. Other responses give -180004, or
 * -180014 when the server code is -11005, and a missing response gives -183001.
 */
package com.bytedance.ttgame.module.mediaupload

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.mediaupload.api.Response
import com.bytedance.ttgame.module.mediaupload.api.UploadImageResult
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback
import gsdk.impl.mediaupload.DEFAULT.MediaUploadHelper
import gsdk.impl.mediaupload.DEFAULT.ReviewResult
import gsdk.impl.mediaupload.DEFAULT.SdkMonitorReporter

class UploadImageResponseCallback internal constructor(
    private val map: Map<String, Any?>,
    private val callback: UploadImgCallback,
    private val activity: Activity
) : Callback<Response<ReviewResult>> {
    override fun onResponse(
        call: Call<Response<ReviewResult>>?,
        response: SsResponse<Response<ReviewResult>>?
    ) {
        if (response != null && response.isSuccessful && response.body().code == 0) {
            val result = response.body().data
            val isReviewResult = result?.isReviewResult
            // Only an approved image keeps its path: true yields the map's file_path, while false
            // or null yields an empty string, which is also what accessImage receives.
            var filePath: String? = if (isReviewResult == true) {
                map["file_path"] as String?
            } else {
                ""
            }
            // The code and message come straight from the body, so the code is always 0 on this
            // branch.
            callback.onUploadSuccess(
                UploadImageResult(
                    response.body().code,
                    response.body().message,
                    response.body().data?.isReviewResult,
                    filePath,
                    "",
                    "",
                    MediaUploadHelper.accessImage(activity, filePath)
                ),
                map["extra"] as String?
            )
            SdkMonitorReporter.reportStatus("gsdk_mediaupload_status_all", 0)
            // A null review flag counts as unsafe, the same as false.
            val isSafe = isReviewResult == true
            MediaUploadHelper.reportResult(
                "upload_pic_security_check",
                isSafe,
                response.body().code,
                response.body().message ?: ""
            )
        } else {
            // For example, server body code -11005 maps to -180014. Every other failure, including
            // a null response, stays -180004.
            var errorCode = -180004
            if (response?.body()?.code == -11005) {
                errorCode = -180014
            }
            callback.onUploadFailed(
                GSDKError(
                    errorCode,
                    activity.resources.getString(R.string.gsdk_mediaupload_review_error)
                ), map["extra"] as String?
            )
            // Failures are recorded with the body code rather than the HTTP status, falling back
            // to -180004 and the localized review message.
            MediaUploadHelper.reportResult(
                "upload_pic_security_check",
                false,
                response?.body()?.code ?: -180004,
                response?.body()?.message
                    ?: activity.resources.getString(R.string.gsdk_mediaupload_review_error)
            )
        }
    }

    /**
     * Runs when no response arrived; the caller gets -183001 with the extra value, and the check
     * is recorded as failed with the same code.
     */
    override fun onFailure(
        call: Call<Response<ReviewResult>>?, e: Throwable
    ) {
        callback.onUploadFailed(
            GSDKError(
                -183001,
                activity.resources.getString(R.string.gsdk_mediaupload_review_error)
            ), map["extra"] as String?
        )
        MediaUploadHelper.reportResult(
            "upload_pic_security_check",
            false,
            -183001,
            activity.resources.getString(R.string.gsdk_mediaupload_review_error)
        )
    }

}
