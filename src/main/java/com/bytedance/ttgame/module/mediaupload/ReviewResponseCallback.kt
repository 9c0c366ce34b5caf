/*
 * Turns the outcome of an image review request into ReviewImgCallback calls plus monitoring. An
 * HTTP success with body code 0 passes the review flag to the caller and records status 0 under
 * gsdk_mediaupload_status_all. Any other response yields -180004, and a missing response yields
 * -183001; both also go to UploadErrorReporter.
 */
package com.bytedance.ttgame.module.mediaupload

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.mediaupload.api.Response
import com.bytedance.ttgame.module.mediaupload.api.ReviewImageResult
import com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback
import gsdk.impl.mediaupload.DEFAULT.ReviewResult
import gsdk.impl.mediaupload.DEFAULT.SdkMonitorReporter
import gsdk.impl.mediaupload.DEFAULT.UploadErrorReporter

class ReviewResponseCallback internal constructor(
    private val callback: ReviewImgCallback,
    private val activity: Activity
) : Callback<Response<ReviewResult>> {
    override fun onResponse(
        call: Call<Response<ReviewResult>>?,
        response: SsResponse<Response<ReviewResult>>?
    ) {
        if (response != null && response.isSuccessful && response.body().code == 0) {
            val result = response.body().data
            // If data is null, ReviewImageResult receives null rather than false, so callers must
            // handle three states.
            callback.onReviewSuccess(
                ReviewImageResult(result?.isReviewResult)
            )
            SdkMonitorReporter.reportStatus("gsdk_mediaupload_status_all", 0)
        } else {
            val errorCode = -180004
            callback.onReviewFailed(
                GSDKError(
                    errorCode,
                    activity.resources.getString(R.string.gsdk_mediaupload_review_error)
                )
            )
            // The reporter gets the HTTP status, or -180004 without a response, and the server
            // message when present. For example, HTTP 500 reports 500 while the caller sees
            // -180004.
            UploadErrorReporter.reportError(
                response?.code() ?: errorCode,
                response?.body()?.message
                    ?: activity.resources.getString(R.string.gsdk_mediaupload_review_error)
            )
        }
    }

    /**
     * Both the caller and the reporter get -183001 with the review error text.
     */
    override fun onFailure(
        call: Call<Response<ReviewResult>>?,
        e: Throwable
    ) {
        callback.onReviewFailed(
            GSDKError(
                -183001,
                activity.resources.getString(R.string.gsdk_mediaupload_review_error)
            )
        )
        UploadErrorReporter.reportError(
            -183001,
            activity.resources.getString(R.string.gsdk_mediaupload_review_error)
        )
    }

}
