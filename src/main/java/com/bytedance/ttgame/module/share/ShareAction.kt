/*
 * Runs a background Douyin video share for a TTShareModel and reports each outcome through the
 * model's eventCallBack. It first checks for a Douyin key, a Douyin login or bound Douyin name,
 * and an installed Douyin app. It then asks DouYinAuthHelper for stored credentials. With an open
 * id and access token, it hands the video URL to DouYinVideoShare, whose upload returns a vid that
 * a second call posts. Without credentials it starts a Douyin authorization; the resulting code
 * goes to the callback kept in mActivityCallback, is exchanged for credentials, and then follows
 * the same upload-and-post path.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.share.api.IShareAction
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.ShareInnerTools
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus
import com.bytedance.ttgame.module.share.net.DYVideoUploadData
import com.bytedance.ttgame.module.share.net.DYVidoeCreateData
import com.bytedance.ttgame.module.share.net.DouYinAuthResponse
import com.bytedance.ttgame.module.share.net.DouYinVideoResponse
import com.bytedance.ttgame.module.share.net.IDYAuthCallback
import com.bytedance.ttgame.module.share.net.IDYVideoCallback
import gsdk.impl.share.douyin.DouYinAuthHelper
import gsdk.impl.share.douyin.DouYinVideoShare
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * Singleton: the private constructor leaves instance as the only way to get an object.
 */
class ShareAction private constructor(): IShareAction {
    companion object {
        /**
         * SYNCHRONIZED means concurrent first accesses still build exactly one ShareAction.
         */
        val instance: ShareAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareAction()
        }
    }

    /**
     * The !! throws when the monitor service is not registered, so the first access to instance
     * fails in that case.
     */
    var moduleLogger: IModuleLogger = ModuleManager.getService(ISdkMonitorLogService::class.java)!!
            .newModuleLogger("share_behind")

    var logService: IGLogService = ModuleManager.getService(IGLogService::class.java)!!

    var mActivityCallback: IDYActivityCallback? = null

    /**
     * The checks run in a fixed order: key, login or binding, then app installed. The first
     * failure reports its code and returns before any authorization starts.
     */
    override fun shareContentBehind(activity: Activity, shareModel: TTShareModel, withAnchor: Boolean) {
        val douyinKey = ModuleManager.getService(IShareService::class.java)!!.getDouyinKey()
        // A null or empty key reports 10002 before the Douyin factory is initialized.
        if (douyinKey.isNullOrEmpty()) {
            shareModel.eventCallBack?.onShareResultEvent(shareResult(10002, "douyin key is null", shareModel))
            return
        }

        // The share is refused with 11004 only when both hold: the login way is not "douyin" and
        // no aweme name is bound. Either one alone is enough to continue.
        if ((ModuleManager.getService(IGameSdkConfigService::class.java)!!.getLoginWay() != "douyin")
                && (ModuleManager.getService(IGameSdkConfigService::class.java)!!.getAwemeName().isNullOrEmpty())) {
            shareModel.eventCallBack?.onShareResultEvent(shareResult(11004, "not login with douyin or not bind douyin",
                shareModel))
            return
        }

        // The factory is initialized with the key on every call, before the API object is created
        // from it.
        DouYinOpenApiFactory.init(DouYinOpenConfig(douyinKey))
        val douyinApi = DouYinOpenApiFactory.create(activity)

        // The douyin_login value is the literal true, since the check above already passed.
        moduleLogger.d("shareContentBehind", "douyin_login:${true} install:${douyinApi.isAppInstalled}")
        logService.d("share_behind", "shareContentBehind douyin_login:${true} install:${douyinApi.isAppInstalled}")

        // douyin not install
        if (!douyinApi.isAppInstalled) {
            shareModel.eventCallBack?.onShareResultEvent(shareResult(10011, "douyin not installed",
                shareModel))
            return
        }

        // Creates the download folder before authorization, so both credential paths receive an
        // existing directory.
        val downloadPath: String = getDownloadPath(activity)
        // Each call replaces the previous callback, so only the latest share's path, anchor flag
        // and model receive an authorization result. Nothing in this class invokes it.
        mActivityCallback = getDYActivityCallback(downloadPath, withAnchor, shareModel)

         // With stored credentials the share proceeds directly; on failure the onFailed below
         // renews authorization instead of reporting an error.
         DouYinAuthHelper.checkAuthStatus2(object : IDYAuthCallback {
            override fun onAuthSuccess(response: DouYinAuthResponse) {
                var openId: String?
                var accessToken: String?

                response.data?.apply {
                    // A missing video URL is reported as a result. onFailed here resolves to this
                    // callback's own method, so empty credentials start the authorization request
                    // below instead of reporting a result.
                    if (shareModel.videoUrl.isNullOrEmpty()) {
                        shareModel.eventCallBack?.onShareResultEvent(shareResult(10061, "video path is null",
                            shareModel))
                        return
                    }

                    openId = dyOpenId
                    accessToken = dyAccessToken

                    // Both values must be non-empty. For example, an empty access token falls to
                    // onFailed and triggers re-authorization.
                    if (!openId.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
                        val path: String = getDownloadPath(activity)
                        shareModel.eventCallBack?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE)
                        // The properties are read again here, not the checked locals; the status
                        // event is sent before the upload begins.
                        doVideoShare(path, withAnchor, dyOpenId!!, dyAccessToken!!, shareModel)
                    } else {
                        // This onFailed is the callback's own method, so it starts authorization
                        // rather than reporting a result.
                        onFailed(10002, "server success but get null data")
                    }
                } ?: onFailed(10002, "server success but get null data")
            }

            // Logs the failure and asks Douyin to authorize. The outcome then arrives through the
            // activity callback, not through this object.
            override fun onFailed(code: Int, msg: String) {
                logService.w("share_behind", "auth failed: code: ${code} msg: ${msg}")

                val authRequest = Authorization.Request()
                // Requests video creation as the required scope, plus the two internal video
                // scopes as optional.
                authRequest.scope = "video.create"
                authRequest.optionalScope1 = "internal.video.list,internal.video.data"
                authRequest.state = "ww"
                // Names the activity class that receives the authorization response.
                authRequest.callerLocalEntry = "com.bytedance.ttgame.module.share.DYShareCallbackActivity"

                // Sends the renew status before authorize. If the API is null, 11000 is reported
                // instead.
                douyinApi?.let {
                    shareModel.eventCallBack?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_AUTH_RENEW)
                    it.authorize(authRequest)
                } ?: run {
                    shareModel.eventCallBack?.onShareResultEvent(shareResult(11000,
                        "douyin auth failed", shareModel))
                }
            }
        })
    }

    /**
     * The folder lives under the app's external cache directory and is created only when it is
     * absent.
     */
    private fun getDownloadPath(activity: Activity) : String{
        val dir = File(activity.externalCacheDir, "ttgshare_download")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * Maps an internal code and message through ShareInnerTools.convertCode and tags the result
     * with the model's share type.
     */
    private fun shareResult(code: Int, msg: String, shareModel: TTShareModel) : TTShareResult {
        return TTShareResult(ShareInnerTools.convertCode(code, msg, null), shareModel.shareType)
    }

    /**
     * Two-stage share. The upload runs first, and its vid feeds shareVideo; a null videoUrl or
     * missing vid is passed on as an empty string.
     */
    private fun doVideoShare(downloadPath: String, withAnchor: Boolean, openId: String,
                             accessToken: String, shareModel: TTShareModel) {
        //本地下载视频
        DouYinVideoShare.downloadAndUploadVideo(downloadPath, openId, accessToken,
            shareModel.videoUrl ?: "", object : IDYVideoCallback<DYVideoUploadData> {
                // The post is created only after the upload succeeds. Upload and post failures are
                // each reported with their own code and message.
                override fun onSuccess(response: DouYinVideoResponse<DYVideoUploadData>) {
                    logService.d("share_behind","res:${response}")

                    DouYinVideoShare.shareVideo(withAnchor, openId, accessToken,
                        response.data?.video?.vid ?: "", shareModel,
                        object : IDYVideoCallback<DYVidoeCreateData> {
                            override fun onSuccess(response: DouYinVideoResponse<DYVidoeCreateData>) {
                                logService.d("share_behind", response.data.toString())
                                // Success is reported only after the second stage, the post
                                // creation, has completed.
                                shareModel.eventCallBack?.onShareResultEvent(shareResult(ShareInnerTools.SHARE_SUCCESS, "success", shareModel))
                            }

                            override fun onFailed(code: Int, msg: String) {
                                logService.w("share_behind",
                                    "create error code: ${code} msg: ${msg}")
                                shareModel.eventCallBack?.onShareResultEvent(
                                    shareResult(code, msg, shareModel))
                            }
                        })
                }

                // An upload failure ends the share; shareVideo is never called.
                override fun onFailed(code: Int, msg: String) {
                    logService.w("share_behind", "update error code: ${code}  msg: ${msg}")
                    shareModel.eventCallBack?.onShareResultEvent(shareResult(code, msg, shareModel))
                }
            }
        )
    }

    /**
     * Builds the handler for the authorization result, capturing the download path, anchor flag
     * and model of this share.
     */
    private fun getDYActivityCallback(downloadPath: String, withAnchor: Boolean,
                                      model: TTShareModel): IDYActivityCallback {
        return object : IDYActivityCallback {
            override fun onSuccess(authcode: String?) {
                // A non-empty code is exchanged for credentials. An empty or null code is routed
                // to onFail.
                if (!authcode.isNullOrEmpty()) {
                    DouYinAuthHelper.authorizeByCode(authcode, object : IDYAuthCallback {
                        override fun onAuthSuccess(response: DouYinAuthResponse) {
                            logService.d("share_behind", response.data.toString())
                            val openId = response.data?.dyOpenId
                            val accessToken = response.data?.dyAccessToken
                            // Only null is checked here, unlike the empty-string check on the
                            // stored-credential path; an empty token still proceeds to
                            // doVideoShare.
                            if (openId == null || accessToken == null) {
                                // Unlike the stored-credential check, this onFailed reports the
                                // error to the caller and does not retry authorization.
                                onFailed(10002, "server success but get null data")
                                return
                            }
                            model.eventCallBack?.onStatusEvent(TTShareStatus.SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE)
                            doVideoShare(downloadPath, withAnchor, openId,
                                    accessToken, model)
                        }

                        override fun onFailed(code: Int, msg: String) {
                            logService.d("share_behind",
                                "douyin auth request error code: ${code} msg: ${msg}")
                            model.eventCallBack?.onShareResultEvent(shareResult(code, msg, model))
                        }
                    })
                } else {
                    // Reports -1 with isCancel false, so a missing code is not treated as a user
                    // cancel.
                    onFail("douyin auth success but authcoed null", -1, false)
                }
            }

            override fun onFail(errMas: String?, errorCode: Int, isCancel: Boolean) {
                logService.d("share_behind",
                    "auth activity error msg: ${errMas} code: ${errorCode}  cancel: ${isCancel}")
                // A null message is reported as an empty string, and isCancel appears only in the
                // log.
                model.eventCallBack?.onShareResultEvent(shareResult(errorCode, errMas ?: "", model))
            }
        }
    }

    /**
     * Receives the outcome of the Douyin authorization: an auth code on success, or a message,
     * code and cancel flag on failure.
     */
    interface IDYActivityCallback {
        fun onSuccess(authcode: String?)

        fun onFail(errMas: String?, errorCode: Int, isCancel: Boolean)

    }
}
