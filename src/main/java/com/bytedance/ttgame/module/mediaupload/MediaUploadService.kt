/*
 * Brokers picking a local image, uploading it and fetching image URLs, all on top of async network
 * calls and helper activities. There are two upload paths, chosen by need_review. With review,
 * acquireUploadParams feeds checkThenUploadVCloud, and a finished upload goes to requestReview.
 * Without review, requestUploadImage feeds checkThenUploadVCloud, which reports success directly.
 * Picking goes through ProxyPermissionActivity or MediaAccessActivity; a ResultReceiver then calls
 * back into the service or the caller. The caller's params map is shared and mutated along the
 * way, so internal_call and file_path persist across re-entries. Companion flags and pathWhiteList
 * hold process-wide state.
 */
package com.bytedance.ttgame.module.mediaupload

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.os.ResultReceiver

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.PermissionUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback
import com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback
import com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback
import com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService
import com.bytedance.ttgame.module.mediaupload.api.Response
import com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback
import com.bytedance.ttgame.module.mediaupload.api.UploadImageResult
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback
import com.bytedance.ttgame.module.rn.api.IRNService
import com.bytedance.ttgame.module.secure.api.ISecureService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

import gsdk.impl.mediaupload.DEFAULT.FetchUploadParamResult
import gsdk.impl.mediaupload.DEFAULT.ImageInfo
import gsdk.impl.mediaupload.DEFAULT.ImageInfoData
import gsdk.impl.mediaupload.DEFAULT.ImageInfoReq
import gsdk.impl.mediaupload.DEFAULT.MediaFileUtils
import gsdk.impl.mediaupload.DEFAULT.MediaPathResolver
import gsdk.impl.mediaupload.DEFAULT.MediaUploadApi
import gsdk.impl.mediaupload.DEFAULT.MediaUploadHelper
import gsdk.impl.mediaupload.DEFAULT.NoAuditInfoData
import gsdk.impl.mediaupload.DEFAULT.QueryUrlReq
import gsdk.impl.mediaupload.DEFAULT.SdkMonitorReporter
import gsdk.impl.mediaupload.DEFAULT.UploadErrorReporter
import gsdk.impl.mediaupload.DEFAULT.UploadImageBridgeModule
import gsdk.impl.mediaupload.DEFAULT.UploadListener
import gsdk.impl.mediaupload.DEFAULT.UploadTaskLauncher

import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Stateless per call apart from the companion flags and pathWhiteList. Every public entry point
 * validates its input, reports the outcome through MediaUploadHelper or UploadErrorReporter, and
 * answers through exactly one failure callback or starts async work that answers later.
 */
class MediaUploadService : IMediaUploadService {
    /**
     * Every public method calls onApiEnter first and onApiExit before each return, so a new early
     * return needs its own onApiExit. Exit fires when the method returns, which is before any
     * enqueued request or launched activity has finished.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The upload_pic_* strings are step names passed as the first argument to sendLog and
     * reportResult, so each reported outcome is tagged with the stage that produced it.
     */
    companion object {
        // 开始选择图片或拍照
        const val UPLOAD_PIC_START = "upload_pic_start"

        // 参数校验
        const val UPLOAD_PIC_PARAMS_CHECK = "upload_pic_params_check"

        // 授权访问
        const val UPLOAD_PIC_AUTHORIZE = "upload_pic_authorize"

        // 点击手机拍照
        const val UPLOAD_PIC_CLICK_PHONE_SHOOT = "upload_pic_click_phone_shoot"

        // 点击手机相册
        const val UPLOAD_PIC_CLICK_PHONE_PHOTO_LIB = "upload_pic_click_phone_photo_lib"

        // 上传图片校验
        const val UPLOAD_PIC_CHECK_PIC = "upload_pic_check_pic"

        // 获取上传参数
        const val UPLOAD_PIC_GET_UPLOAD_PARAMS = "upload_pic_get_upload_params"

        // 上传图片到视频云
        const val UPLOAD_PIC_UPLOAD_VIDEO_CLOUD = "upload_pic_upload_video_cloud"

        // 图片安全校验
        const val UPLOAD_PIC_SECURITY_CHECK = "upload_pic_security_check"

        // accessLocalImage sends 600 and oneKeyUploadGameImage sends 601 to
        // ProxyPermissionActivity as the request code. The receivers branch on the result code,
        // and treat 203, 603 and 604 as a finished pick.
        const val REQUEST_CODE_PERMISSION_ONE_KEY = 601

        const val REQUEST_CODE_PERMISSION = 600
        const val REQUEST_CODE_CAMERA = 603
        const val REQUEST_CODE_SELECT = 604

        private const val BOE_CN_URL = "https://boe-cn.example/"
        private const val BOE_OVERSEA_URL = "https://boe-oversea.example/"

        // Read once, when the companion is first initialised; the hard cast requires
        // IMainInternalService to be registered by then. requestUploadImage writes it into params
        // and parses it with toInt, so it must be numeric.
        private val appId: String =
            (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).getSdkConfig().appId
        // When true, requestReview and fastRequestReview send the config's uniqueId as currentUid;
        // otherwise they send null.
        var mIsBoe: Boolean =
            (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).getSdkConfig().mIsBoe

        // Starts false. Only accessLocalImage and oneKeyUploadGameImage read it, and while it is
        // true they fail at once with -182003.
        var mIsEmulator = false


        const val TAG = "{gsdk_mediaupload}"
        // Key used both to register the remote settings listener and to read the settings object
        // in onUpdate.
        const val SETTINGS_ID = "gsdk_media_upload"

        // Fallback limits on the image aspect ratio, used only when the server's imageRatio is
        // missing or does not parse into two numbers. The limit is 1.8 when the image goes to
        // review and 2.8 when it does not.
        private const val IMAGE_MAX_RATIO_UPLOAD = 1.8
        private const val IMAGE_MAX_RATIO_UPLOAD_NO_REVIEW = 2.8

        /**调用成功 */
        const val CODE_SUCCESS = 0

        /**当前图片数量超过上限 */
        const val CODE_LIMIT_ERROR = -11004
        // Only these two values are accepted as mediaType; any other value fails with -180006
        // before a permission or activity is started.
        const val MEDIA_TYPE_PHOTO_ALBUM = 1
        const val MEDIA_TYPE_CAMERA = 2

        // server_id and role_id are required only when need_review is "false". They are then sent
        // in NoAuditInfoData.
        const val KEY_ROLE_ID = "role_id"
        const val KEY_SERVER_ID = "server_id"

        // 游戏plat_app_id
        const val KEY_APP_ID = "app_id"

        // 裁剪宽的比例
        const val KEY_ASPECT_X = "aspect_x"

        // 裁剪高的比例
        const val KEY_ASPECT_Y = "aspect_y"
        // The extra value is never read by this class. It is passed back unchanged as the second
        // argument of every upload callback, so a caller can match the answer to the request.
        const val KEY_EXTRA = "extra"

        // 图片信息回传数据
        const val KEY_RESULT_RECEIVER = "result_receiver"

        // 请求类型，相册 or 相机
        const val KEY_SOURCE_TYPE = "source_type"

        // 访问结果
        const val KEY_STATUS = "status"

        // 错误码
        const val KEY_ERROR_CODE = "error_code"

        // 错误原因
        const val KEY_ERROR_MSG = "error_msg"

        // 图片本地路径
        const val KEY_FILE_PATH = "file_path"

        // 是否内部调用无码自主上传
        const val KEY_INTERNAL_CALL = "internal_call"

        // 是否裁剪图片
        const val KEY_NEED_CROP = "need_crop"

        // 图片token
        const val KEY_IMAGE_TOKEN = "image_token"

        // 安全策略
        const val KEY_SECURITY_POLICY = "security_policy"

        // 是否需要审核，默认为true
        const val KEY_NEED_REVIEW = "need_review"

        // 权限列表
        const val KEY_PERMISSIONS = "permissions"

        // 权限请求返回码
        const val KEY_REQUEST_CODE = "request_code"

        // uri是否为空
        const val KEY_IS_URI_EMPTY = "is_uri_empty"
    }

    /**
     * The emulator check is registered in every process. The RN bridge module and the settings
     * listener are registered only in the main process.
     */
    fun onInit(context: Context?, config: SdkConfig?) {
        // 注册模拟器检测，使用后台检测的结果
        (ModuleManager.getService(ISecureService::class.java) as? ISecureService)
            ?.isEmulatorBackUp(EmulatorCheckCallback2())
        if (ProcessUtils.isInMainProcess(context)) {
            // 注册RN API
            (ModuleManager.getService(IRNService::class.java) as? IRNService)
                ?.registerRNAPI(UploadImageBridgeModule())
            fetchSettings(context)
        }
    }

    /**
     * With a null context it does nothing, so pathWhiteList stays null.
     */
    private fun fetchSettings(context: Context?) {
        context ?: return

        val cacheService = ModuleManager.getService(ICacheService::class.java) as? ICacheService
        // 给service设置监听器
        cacheService?.addRemoteUpdateListener(
            SETTINGS_ID,
            object : IRemoteConfigListener {

                // Runs on each remote update. If the settings object is absent the old list is
                // kept. If the object exists but has no path_white_list, optJSONArray returns null
                // and the list is cleared.
                override fun onUpdate() {
                    try {
                        (ModuleManager.getService(ICacheService::class.java) as? ICacheService)?.let { service ->
                            service.optJsonObject(SETTINGS_ID)?.let {
                                pathWhiteList = it.optJSONArray("path_white_list")
                            }
                        }
                    }catch (e:Throwable){
                        // Any error while reading settings is only logged, so a bad update leaves
                        // the previous list in place.
                        Timber.tag(TAG).w(e.localizedMessage)
                    }
                }
            },
            false
        )
    }

    /**
     * 授权访问，获得本地媒体资源url
     */
    override fun accessLocalImage(
        activity: Activity,
        mediaType: Int,
        needCrop: Boolean,
        params: Map<String, String>,
        callback: AccessImgCallback
    ) {
        // The monitor arguments must match the interface signature exactly, and the same array is
        // repeated at every exit point below.
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "accessLocalImage",
            arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"),
            "void"
        )
        // 风险环境检测
        if (mIsEmulator) {
            callback.onAccessFailed(
                GSDKError(
                    -182003,
                    activity.resources.getString(R.string.gsdk_mediaupload_media_emulator_error)
                )
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "accessLocalImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"),
                "void"
            )
            return
        }
        // A mediaType of 0 or 3, for example, fails here with -180006.
        if (mediaType != MEDIA_TYPE_PHOTO_ALBUM && mediaType != MEDIA_TYPE_CAMERA) {
            callback.onAccessFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_param_error)
                )
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "accessLocalImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"),
                "void"
            )
            return
        }

        // On API 29 and above, the album needs no permission, so null skips the prompt. Below 29,
        // the album asks for read and write storage, and the camera asks only for CAMERA.
        val permissions: Array<String>? =
            if (Build.VERSION.SDK_INT >= 29) {
                if (mediaType == MEDIA_TYPE_CAMERA) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    null
                }
            } else {
                if (mediaType == MEDIA_TYPE_CAMERA) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        // The proxy activity is started only when a non-empty list is not yet fully granted.
        // Otherwise the picker opens directly.
        if (permissions != null && permissions.isNotEmpty() && !PermissionUtil.hasPermissions(
                activity,
                permissions
            )
        ) {
            // 还未获得权限
            val intent = Intent(activity, ProxyPermissionActivity::class.java)
            // The receiver keeps the original arguments. After a grant it calls accessLocalImage
            // again through the service, and that second pass finds the permissions granted and
            // opens MediaAccessActivity.
            intent.putExtra(
                KEY_RESULT_RECEIVER,
                AccessPermissionReceiver(activity, mediaType, needCrop, params, callback)
            )
            intent.putExtra(KEY_PERMISSIONS, permissions)
            // REQUEST_CODE_PERMISSION selects the permission branch in
            // AccessPermissionReceiver.onReceiveResult.
            intent.putExtra(KEY_REQUEST_CODE, REQUEST_CODE_PERMISSION)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, MediaAccessActivity::class.java)
            try {
                // A missing aspect value defaults to 1. For example, aspect_x "4" and no aspect_y
                // gives 4 and 1; "abc" throws and is caught below.
                val aspectX = params[KEY_ASPECT_X]?.toInt() ?: 1
                val aspectY = params[KEY_ASPECT_Y]?.toInt() ?: 1
                intent.putExtra(KEY_ASPECT_X, aspectX)
                intent.putExtra(KEY_ASPECT_Y, aspectY)
            } catch (e: NumberFormatException) {
                callback.onAccessFailed(
                    GSDKError(
                        -180006,
                        activity.resources.getString(R.string.gsdk_mediaupload_param_error)
                    )
                )
                moduleApiMonitor.onApiExit(
                    "mediaupload:impl:DEFAULT",
                    "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                    "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                    "accessLocalImage",
                    arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"),
                    "void"
                )
                return
            }
            // The same receiver type handles the pick result codes and returns the chosen file
            // through AccessImgCallback.
            intent.putExtra(
                KEY_RESULT_RECEIVER,
                AccessPermissionReceiver(activity, mediaType, needCrop, params, callback)
            )
            intent.putExtra(KEY_SOURCE_TYPE, mediaType)
            intent.putExtra(KEY_NEED_CROP, needCrop)
            activity.startActivity(intent)
        }
        // Reached as soon as an activity has been started; the user's choice arrives later through
        // the receiver.
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "accessLocalImage",
            arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"),
            "void"
        )
    }

    /**
     * 上传图片，指定图片的本地路径
     */
    override fun uploadGameImage(
        activity: Activity,
        params: MutableMap<String, String>,
        callback: UploadImgCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "uploadGameImage",
            arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
            "void"
        )
        // True unless internal_call is exactly "true", compared case-sensitively, so "True" or a
        // missing key counts as an external call and logs the start step.
        if (params[KEY_INTERNAL_CALL].isNullOrEmpty() || !params[KEY_INTERNAL_CALL].equals(
                "true",
                false
            )
        ) {
            MediaUploadHelper.sendLog(UPLOAD_PIC_START, JSONObject())
        }
        val needReview = isNeedReview(params)
        // file_path is always required. image_token is required only on the review path, so a
        // no-review call may omit it.
        if (params[KEY_FILE_PATH].isNullOrEmpty() || (needReview && params[KEY_IMAGE_TOKEN].isNullOrEmpty())) {
            callback.onUploadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "uploadGameImage",
                arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        // Needed because requestUploadImage force-unwraps both values when it builds
        // NoAuditInfoData.
        if (!needReview && (params[KEY_SERVER_ID].isNullOrEmpty() || params[KEY_ROLE_ID].isNullOrEmpty())) {
            // 不审核时，客户端必须要传 server_id，role_id 才能继续上传
            callback.onUploadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_server_id_or_role_id)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_server_id_or_role_id)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "uploadGameImage",
                arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        val configService =
            ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService
        // An empty uniqueId is treated as not logged in and fails with -189800 before any network
        // call.
        if (TextUtils.isEmpty(configService.uniqueId)) {
            callback.onUploadFailed(
                GSDKError(
                    -189800,
                    activity.resources.getString(R.string.gsdk_mediaupload_not_login)
                ), params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -189800,
                activity.resources.getString(R.string.gsdk_mediaupload_not_login)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "uploadGameImage",
                arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        // Marks the caller's own map with internal_call "true". A later call with the same map,
        // such as a re-entry from UploadPermissionReceiver, skips the start log and the second
        // param-check success report.
        if (params[KEY_INTERNAL_CALL].isNullOrEmpty() || !params[KEY_INTERNAL_CALL].equals(
                "true",
                false
            )
        ) {
            // 如果不是内部接口调用"无码自主上传"，则加上该标记，并且先检验参数
            params[KEY_INTERNAL_CALL] = "true"
            MediaUploadHelper.reportResult(UPLOAD_PIC_PARAMS_CHECK, true, CODE_SUCCESS, "")
        }
        // 开始上传
        if (needReview) {
            acquireUploadParams(activity, params, callback)
        } else {
            requestUploadImage(activity, params, callback)
        }
        // Exit is reported before the enqueued request answers; success or failure reaches the
        // caller later through the callback.
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "uploadGameImage",
            arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
            "void"
        )
    }

    /**
     * 一站式上传图片，拉起图片选择框，用户选择图片后，会完成图片的上传流程
     */
    override fun oneKeyUploadGameImage(
        activity: Activity,
        mediaType: Int,
        needCrop: Boolean,
        params: MutableMap<String, String>,
        callback: UploadImgCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "oneKeyUploadGameImage",
            arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
            "void"
        )
        // 风险环境检测
        if (mIsEmulator) {
            callback.onUploadFailed(
                GSDKError(
                    -182003,
                    activity.resources.getString(R.string.gsdk_mediaupload_media_emulator_error)
                ), params[KEY_EXTRA]
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "oneKeyUploadGameImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        // 首先尝试上报
        if (params[KEY_INTERNAL_CALL].isNullOrEmpty() || !params[KEY_INTERNAL_CALL].equals(
                "true",
                false
            )
        ) {
            MediaUploadHelper.sendLog(UPLOAD_PIC_START, JSONObject())
        }

        // No file_path check here, because the path is supplied later by the picker result in
        // UploadPermissionReceiver.
        val needReview = isNeedReview(params)
        if (needReview && params[KEY_IMAGE_TOKEN].isNullOrEmpty()) {
            callback.onUploadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "oneKeyUploadGameImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }
        if (mediaType != MEDIA_TYPE_PHOTO_ALBUM && mediaType != MEDIA_TYPE_CAMERA) {
            callback.onUploadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_param_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_param_error)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "oneKeyUploadGameImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        // Validated before the picker opens, so a user is not asked to choose an image that would
        // then be rejected for missing ids.
        if (!needReview && (params[KEY_SERVER_ID].isNullOrEmpty() || params[KEY_ROLE_ID].isNullOrEmpty())) {
            // 不审核时，客户端必须要传 server_id，role_id 才能继续上传
            callback.onUploadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_server_id_or_role_id)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_server_id_or_role_id)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "oneKeyUploadGameImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        val configService =
            ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService
        if (TextUtils.isEmpty(configService.uniqueId)) {
            callback.onUploadFailed(
                GSDKError(
                    -189800,
                    activity.resources.getString(R.string.gsdk_mediaupload_not_login)
                ), params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_PARAMS_CHECK, false, -189800,
                activity.resources.getString(R.string.gsdk_mediaupload_not_login)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "oneKeyUploadGameImage",
                arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                "void"
            )
            return
        }

        // Set before the permission or picker activity starts. The receiver later passes this same
        // map into uploadGameImage or oneKeyUploadGameImage, which then skip the start log and the
        // param-check success report.
        if (params[KEY_INTERNAL_CALL].isNullOrEmpty() || !params[KEY_INTERNAL_CALL].equals(
                "true",
                false
            )
        ) {
            // 如果不是接口调用"无码自主上传"，则加上该标记
            params[KEY_INTERNAL_CALL] = "true"
            MediaUploadHelper.reportResult(UPLOAD_PIC_PARAMS_CHECK, true, CODE_SUCCESS, "")
        }
        // Unlike accessLocalImage, below API 29 the camera case also asks for both storage
        // permissions. On API 29 and above, the album still needs none.
        val permissions: Array<String>? =
            if (Build.VERSION.SDK_INT >= 29) {
                if (mediaType == MEDIA_TYPE_CAMERA) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    null
                }
            } else {
                if (mediaType == MEDIA_TYPE_CAMERA) {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        if (permissions != null && permissions.isNotEmpty() && !PermissionUtil.hasPermissions(
                activity,
                permissions
            )
        ) {
            // 还未获得权限
            val intent = Intent(activity, ProxyPermissionActivity::class.java)
            intent.putExtra(
                KEY_RESULT_RECEIVER,
                UploadPermissionReceiver(activity, mediaType, needCrop, params, callback)
            )
            intent.putExtra(KEY_PERMISSIONS, permissions)
            // The receiver checks storage and camera grants for 601 and then re-enters
            // oneKeyUploadGameImage.
            intent.putExtra(KEY_REQUEST_CODE, REQUEST_CODE_PERMISSION_ONE_KEY)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, MediaAccessActivity::class.java)
            try {
                val aspectX = params[KEY_ASPECT_X]?.toInt() ?: 1
                val aspectY = params[KEY_ASPECT_Y]?.toInt() ?: 1
                intent.putExtra(KEY_ASPECT_X, aspectX)
                intent.putExtra(KEY_ASPECT_Y, aspectY)
            } catch (e: NumberFormatException) {
                // An unparsable aspect fails as a parameter error, and no picker is opened.
                callback.onUploadFailed(
                    GSDKError(
                        -180006,
                        activity.resources.getString(R.string.gsdk_mediaupload_param_error)
                    ), params[KEY_EXTRA]
                )
                MediaUploadHelper.reportResult(
                    UPLOAD_PIC_PARAMS_CHECK, false, -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_param_error)
                )
                moduleApiMonitor.onApiExit(
                    "mediaupload:impl:DEFAULT",
                    "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                    "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                    "oneKeyUploadGameImage",
                    arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
                    "void"
                )
                return
            }
            // For a pick result, the receiver stores the chosen path under file_path and calls
            // uploadGameImage with the same params map.
            intent.putExtra(
                KEY_RESULT_RECEIVER,
                UploadPermissionReceiver(activity, mediaType, needCrop, params, callback)
            )
            intent.putExtra(KEY_SOURCE_TYPE, mediaType)
            intent.putExtra(KEY_NEED_CROP, needCrop)
            activity.startActivity(intent)
        }
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "oneKeyUploadGameImage",
            arrayOf("android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"),
            "void"
        )
    }

    /**
     * Delegates to the compressed variant with null width and height, so the server is asked for
     * the image with no target size.
     */
    override fun fetchGameImage(
        activity: Activity,
        uuid: String,
        currentUid: String?,
        callback: DownloadImgCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameImage",
            arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"),
            "void"
        )
        fetchGameCompressImage(activity, uuid, currentUid, null, null, callback)
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameImage",
            arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"),
            "void"
        )
    }

    /**
     * Batch form of fetchGameImage, also with null sizes.
     */
    override fun fetchGameImages(
        activity: Activity,
        uuids: Array<String>?,
        currentUid: String?,
        callback: DownloadImagesCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameImages",
            arrayOf("android.app.Activity","java.lang.String[]","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"),
            "void"
        )
        fetchGameCompressImages(activity, uuids, currentUid, null, null, callback)
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameImages",
            arrayOf("android.app.Activity","java.lang.String[]","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"),
            "void"
        )
    }

    override fun fetchGameCompressImage(
        activity: Activity,
        uuid: String,
        currentUid: String?,
        width: Int?,
        height: Int?,
        callback: DownloadImgCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameCompressImage",
            arrayOf("android.app.Activity","java.lang.String","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"),
            "void"
        )
        // Statistics are reported before validation, so a blank uuid is still counted.
        MediaUploadHelper.reportImageStatistics("fetchGameRescaleImage", uuid, currentUid, width, height)
        // isBlank also rejects whitespace-only ids such as "  ", not only empty strings.
        if (uuid.isBlank()) {
            callback.onDownloadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_download_uuid_empty)
                ), currentUid
            )
            UploadErrorReporter.reportError(
                -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_download_uuid_empty)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "fetchGameCompressImage",
                arrayOf("android.app.Activity","java.lang.String","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"),
                "void"
            )
            return
        }
        // The URL lookup is async; DownloadImageResponseCallback delivers the result or the error,
        // together with currentUid.
        getRetrofit().create(
            MediaUploadApi::class.java
        ).getImageUrl(uuid, width, height)
            .enqueue(DownloadImageResponseCallback(callback, activity, currentUid))
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameCompressImage",
            arrayOf("android.app.Activity","java.lang.String","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"),
            "void"
        )
    }

    override fun fetchGameCompressImages(
        activity: Activity,
        uuids: Array<String>?,
        currentUid: String?,
        width: Int?,
        height: Int?,
        callback: DownloadImagesCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameCompressImages",
            arrayOf("android.app.Activity","java.lang.String[]","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"),
            "void"
        )
        // Reported before validation, even for a null array.
        MediaUploadHelper.reportBatchImageStatistics("fetchGameRescaleImages", uuids, currentUid, width, height)
        // A null or empty array is rejected, but individual elements are not checked, so an array
        // holding a blank id goes to the server.
        if (uuids.isNullOrEmpty()) {
            callback.onDownloadFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_download_uuid_empty)
                ), currentUid
            )
            UploadErrorReporter.reportError(
                -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_download_uuid_empty)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "fetchGameCompressImages",
                arrayOf("android.app.Activity","java.lang.String[]","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"),
                "void"
            )
            return
        }
        // All ids go in one QueryUrlReq with the shared width and height, so one response covers
        // the whole array.
        getRetrofit().create(
            MediaUploadApi::class.java
        ).requestBatchImageUrls(QueryUrlReq(uuids, width, height), true)
            .enqueue(DownloadImagesResponseCallback(callback, activity, currentUid))
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fetchGameCompressImages",
            arrayOf("android.app.Activity","java.lang.String[]","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"),
            "void"
        )
    }

    override fun fastRequestReview(
        activity: Activity,
        params: MutableMap<String, String>,
        callback: ReviewImgCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fastRequestReview",
            arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback"),
            "void"
        )
        // Only image_token is validated; all other entries are forwarded as given.
        if (params[KEY_IMAGE_TOKEN].isNullOrEmpty()) {
            callback.onReviewFailed(
                GSDKError(
                    -180006,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
                )
            )
            UploadErrorReporter.reportError(
                -180006,
                activity.resources.getString(R.string.gsdk_mediaupload_image_path_or_token_error)
            )
            moduleApiMonitor.onApiExit(
                "mediaupload:impl:DEFAULT",
                "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
                "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
                "fastRequestReview",
                arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback"),
                "void"
            )
            return
        }
        // uniqueId is sent only when mIsBoe is set; otherwise currentUID is null.
        val currentUID = if (mIsBoe)
            (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).uniqueId else null
        // The params are copied into a new mutable map before the request is built, so the request
        // holds its own snapshot of the caller's entries.
        getRetrofit().create(
            MediaUploadApi::class.java
        )
            .redoReview(currentUID, true, mutableMapOf<String, String>().apply { putAll(params) })
            .enqueue(ReviewResponseCallback(callback, activity))
        moduleApiMonitor.onApiExit(
            "mediaupload:impl:DEFAULT",
            "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService",
            "com.bytedance.ttgame.module.mediaupload.MediaUploadService",
            "fastRequestReview",
            arrayOf("android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback"),
            "void"
        )
    }

    /**
     * Created with a main-looper Handler, so onReceiveResult always runs on the main thread. It is
     * passed inside an Intent, and results come back to this same instance together with the
     * Activity, params and callback it holds.
     */
    class AccessPermissionReceiver(
        private val activity: Activity,
        private val mediaType: Int,
        private val needCrop: Boolean,
        private val params: Map<String, String>,
        private val callback: AccessImgCallback
    ) :
        ResultReceiver(Handler(Looper.getMainLooper())) {
        /**
         * Handles two kinds of result. The permission result (600) either reports a denial or
         * re-enters accessLocalImage; a pick result (203, 603, 604) ends the flow.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            if (resultCode == REQUEST_CODE_PERMISSION) {
                // Bundle.getInt returns 0 for a missing key, and PERMISSION_GRANTED is 0. A
                // permission that was never requested, such as storage in a camera-only request,
                // therefore reads as granted and passes this check.
                if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 存储权限失败
                    if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != -2
                        && resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -2
                    ) {
                        callback.onAccessFailed(
                            GSDKError(
                                -182004,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            )
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -182004,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    } else {
                        callback.onAccessFailed(
                            GSDKError(
                                -180010,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            )
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -180010,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    }
                    return
                }
                // Only camera requests check CAMERA. A value equal to PERMISSION_DENIED (-1) gives
                // -182004; any other non-granted value gives -180010.
                if (mediaType == MEDIA_TYPE_CAMERA && resultData.getInt(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (resultData.getInt(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        callback.onAccessFailed(
                            GSDKError(
                                -182004,
                                activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                            )
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -182004,
                            activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                        )
                    } else {
                        callback.onAccessFailed(
                            GSDKError(
                                -180010,
                                activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                            )
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -180010,
                            activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                        )
                    }
                    return
                }
                // After a successful grant report, it calls accessLocalImage again through the
                // registered service. With as?, a missing service means nothing happens and the
                // callback is never invoked.
                MediaUploadHelper.reportResult(UPLOAD_PIC_AUTHORIZE, true, CODE_SUCCESS, "")
                (ModuleManager.getService(IMediaUploadService::class.java) as?
                        IMediaUploadService)
                    ?.accessLocalImage(activity, mediaType, needCrop, params, callback)
            } else if (resultCode == 203 || resultCode == REQUEST_CODE_CAMERA || resultCode == REQUEST_CODE_SELECT) {
                // 结果
                if (resultData.getBoolean(KEY_IS_URI_EMPTY, false)) {
                    callback.onAccessFailed(
                        GSDKError(
                            -182002,
                            null
                        )
                    )
                    return
                }
                // A missing path is treated as a cancelled pick and fails with -180011.
                val filePath = resultData.getString(KEY_FILE_PATH)
                if (filePath == null) {
                    // 取消
                    callback.onAccessFailed(
                        GSDKError(
                            -180011,
                            activity.resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                        )
                    )
                    return
                }
                // accessImage must return non-null for this path. Its result is handed to the
                // caller as the access success.
                callback.onAccessSuccess(MediaUploadHelper.accessImage(activity, filePath)!!)
            }
        }
    }

    /**
     * 上传图片权限回调，在授权成功后会执行上传操作
     */
    class UploadPermissionReceiver(
        private val activity: Activity,
        private val mediaType: Int,
        private val needCrop: Boolean,
        private val params: MutableMap<String, String>,
        private val callback: UploadImgCallback
    ) :
        ResultReceiver(Handler(Looper.getMainLooper())) {
        /**
         * Handles three result kinds: the plain permission code (600), the one-key permission code
         * (601), and the pick codes that carry the chosen file.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // In this branch only storage grants are checked, and success goes straight to
            // uploadGameImage with the stored params.
            if (resultCode == REQUEST_CODE_PERMISSION) {
                if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 存储权限失败
                    if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != -2
                        && resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -2
                    ) {
                        callback.onUploadFailed(
                            GSDKError(
                                -182004,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -182004,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    } else {
                        callback.onUploadFailed(
                            GSDKError(
                                -180010,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -180010,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    }
                    return
                }
                // A hard cast is used here, so, unlike AccessPermissionReceiver, a missing
                // IMediaUploadService fails with an exception rather than silently.
                MediaUploadHelper.reportResult(UPLOAD_PIC_AUTHORIZE, true, CODE_SUCCESS, "")
                (ModuleManager.getService(IMediaUploadService::class.java) as
                        IMediaUploadService)
                    .uploadGameImage(activity, params, callback)
            } else if (resultCode == REQUEST_CODE_PERMISSION_ONE_KEY) {
                if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 存储权限失败
                    if (resultData.getInt(Manifest.permission.READ_EXTERNAL_STORAGE) != -2
                        && resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -2
                    ) {
                        callback.onUploadFailed(
                            GSDKError(
                                -182004,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -182004,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    } else {
                        callback.onUploadFailed(
                            GSDKError(
                                -180010,
                                activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -180010,
                            activity.resources.getString(R.string.gsdk_mediaupload_permission_deny_error)
                        )
                    }
                    return
                }
                // Same camera rule as AccessPermissionReceiver: PERMISSION_DENIED gives -182004,
                // and any other non-granted value gives -180010.
                if (mediaType == MEDIA_TYPE_CAMERA && resultData.getInt(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (resultData.getInt(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        callback.onUploadFailed(
                            GSDKError(
                                -182004,
                                activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -182004,
                            activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                        )
                    } else {
                        callback.onUploadFailed(
                            GSDKError(
                                -180010,
                                activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                            ), params[KEY_EXTRA]
                        )
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_AUTHORIZE,
                            false,
                            -180010,
                            activity.resources.getString(R.string.gsdk_mediaupload_camera_permission_deny_error)
                        )
                    }
                    return
                }
                MediaUploadHelper.reportResult(UPLOAD_PIC_AUTHORIZE, true, CODE_SUCCESS, "")
                (ModuleManager.getService(IMediaUploadService::class.java) as
                        IMediaUploadService)
                    .oneKeyUploadGameImage(activity, mediaType, needCrop, params, callback)
            } else if (resultCode == 203 || resultCode == REQUEST_CODE_CAMERA || resultCode == REQUEST_CODE_SELECT) {
                // 结果
                val filePath = resultData.getString(KEY_FILE_PATH)
                if (filePath == null) {
                    // 取消
                    callback.onUploadFailed(
                        GSDKError(
                            -180011,
                            activity.resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                        ), params[KEY_EXTRA]
                    )
                    UploadErrorReporter.reportError(
                        -180011,
                        activity.resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                    )
                    return
                }
                // Writes the picked path into the shared params map. uploadGameImage's file_path
                // check then passes, and checkThenUploadVCloud reads the same key.
                params[KEY_FILE_PATH] = filePath
                (ModuleManager.getService(IMediaUploadService::class.java) as
                        IMediaUploadService)
                    .uploadGameImage(activity, params, callback)
            }
        }
    }

    /**
     * 校验图片，需通过一系列校验条件才会上传
     */
    private fun checkThenUploadVCloud(
        activity: Activity,
        params: Map<String, String>,
        callback: UploadImgCallback,
        vcloudParam: FetchUploadParamResult
    ) {
        // A missing path becomes "", which goes on to fail the existence check with -180007.
        var imagePath = params[KEY_FILE_PATH] ?: ""
        val uri = Uri.parse(imagePath)
        // A plain path such as "/sdcard/a.jpg" has no scheme and is used as is. A value with a
        // scheme, such as a content URI, is resolved to a file path first, and an unresolved one
        // becomes "".
        if (uri != null && !TextUtils.isEmpty(uri.scheme)) {
            imagePath = MediaPathResolver.getPathFromUri(activity, uri)
                ?: ""
        }

        // 图片是否存在校验
        if (!MediaFileUtils.fileExists(imagePath)) {
            callback.onUploadFailed(
                GSDKError(
                    -180007,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_not_exist)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_CHECK_PIC, false, -180007,
                activity.resources.getString(R.string.gsdk_mediaupload_image_not_exist)
            )
            return
        }
        // 图片格式校验
        if (MediaFileUtils.getFileExtension(imagePath).isEmpty()) {
            callback.onUploadFailed(
                GSDKError(
                    -180008,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_format_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_CHECK_PIC, false, -180008,
                activity.resources.getString(R.string.gsdk_mediaupload_image_format_error)
            )
            return
        }
        // 图片宽高比校验
        val approvedRatio = vcloudParam.imageRatio?.split(":")?.mapNotNull { it.toDoubleOrNull() }
        val approvedDouble = if (approvedRatio?.size == 2) {
            approvedRatio[0] / approvedRatio[1]
        } else if (isNeedReview(params)) {
            IMAGE_MAX_RATIO_UPLOAD
        } else {
            IMAGE_MAX_RATIO_UPLOAD_NO_REVIEW
        }
        // The image is rejected only when its ratio is strictly greater than the limit. With the
        // 1.8 fallback, a ratio of exactly 1.8 still passes.
        if (MediaFileUtils.getImageAspectRatio(imagePath) > approvedDouble) {
            callback.onUploadFailed(
                GSDKError(
                    -180009,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_ratio_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_CHECK_PIC, false, -180009,
                activity.resources.getString(R.string.gsdk_mediaupload_image_ratio_error)
            )
            return
        }
        // 体积是否符合规定
        if (MediaFileUtils.getFileSizeKb(File(imagePath)) > vcloudParam.maxImageVolumn) {
            callback.onUploadFailed(
                GSDKError(
                    -180001,
                    activity.resources.getString(R.string.gsdk_mediaupload_image_size_error)
                ),
                params[KEY_EXTRA]
            )
            MediaUploadHelper.reportResult(
                UPLOAD_PIC_CHECK_PIC, false, -180001,
                activity.resources.getString(R.string.gsdk_mediaupload_image_size_error)
            )
            return
        }
        MediaUploadHelper.reportResult(UPLOAD_PIC_CHECK_PIC, true, CODE_SUCCESS, "")
        // Called only after every local check has passed. The listener routes the outcome back
        // through the same callback and params.
        UploadTaskLauncher.startUpload(vcloudParam, imagePath, object : UploadListener {
            override fun onSuccess(result: ImageInfo) {
                MediaUploadHelper.reportResult(UPLOAD_PIC_UPLOAD_VIDEO_CLOUD, true, 0, "")
                // need_review is re-evaluated from params here. This matches the path that fetched
                // vcloudParam, because params is not changed in between.
                if (isNeedReview(params)) {
                    requestReview(activity, callback, params, result)
                } else {
                    // The no-review path finishes here with a CDN URL built from the
                    // server-supplied host and template plus the returned storeUri.
                    val cdnUrl = generateVcloudCdnUrl(
                        vcloudParam.vcloudCdnHost,
                        result.storeUri,
                        vcloudParam.vcloudTemplate
                    )
                    // The result carries code 0, the local path, the CDN URL, the store URI and
                    // the accessImage info for the same local file.
                    callback.onUploadSuccess(
                        UploadImageResult(
                            0,
                            "",
                            true,
                            imagePath,
                            cdnUrl,
                            result.storeUri,
                            MediaUploadHelper.accessImage(activity, imagePath)
                        ),
                        params[KEY_EXTRA]
                    )
                    // The overall success status is reported only on the no-review path; on the
                    // review path the outcome is left to UploadImageResponseCallback.
                    SdkMonitorReporter.reportStatus(
                        "gsdk_mediaupload_status_all", 0
                    )
                }
            }

            // The caller always sees -180003. The reported code and message are the uploader's
            // own, with a fallback to the generic message.
            override fun onError(error: Int, message: String?) {
                Timber.tag(TAG).i("upload image ($imagePath) to vcloud fail")
                callback.onUploadFailed(
                    GSDKError(
                        -180003,
                        activity.resources.getString(R.string.gsdk_mediaupload_upload_vcloud_error)
                    ),
                    params[KEY_EXTRA]
                )
                MediaUploadHelper.reportResult(
                    UPLOAD_PIC_UPLOAD_VIDEO_CLOUD,
                    false,
                    error,
                    message
                        ?: activity.resources.getString(R.string.gsdk_mediaupload_upload_vcloud_error)
                )
            }

            // Progress values are forwarded unchanged, together with the extra value, on each
            // progress callback.
            override fun onProgress(bytesWritten: Long) {
                callback.onUploading(bytesWritten, params[KEY_EXTRA])
            }
        })
    }

    /**
     * 生成图片对应的cdn链接
     */
    private fun generateVcloudCdnUrl(cdnHost: String?, tosKey: String?, template: String?): String {
        return "https://${cdnHost}/${tosKey}${template}"
    }

    private fun requestReview(
        activity: Activity,
        callback: UploadImgCallback,
        params: Map<String, String>,
        imageInfo: ImageInfo
    ) {
        val currentUid = if (mIsBoe) {
            (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).uniqueId
        } else {
            null
        }
        // The image_token unwrap relies on uploadGameImage having rejected a missing or empty
        // token on the review path, which is the only path that reaches requestReview.
        getRetrofit().create(MediaUploadApi::class.java)
            .submitReview(
                currentUid, true,
                ImageInfoReq(
                    params[KEY_IMAGE_TOKEN]!!,
                    ImageInfoData(
                        true,
                        imageInfo.storeUri ?: ""
                    ),
                    "",
                    params[KEY_SECURITY_POLICY] ?: ""
                )
            )
            .enqueue(UploadImageResponseCallback(params, callback, activity))
    }

    private fun acquireUploadParams(
        activity: Activity,
        params: MutableMap<String, String>,
        callback: UploadImgCallback
    ) {
        getRetrofit().create(
            MediaUploadApi::class.java
        ).getVcloudParams(params[KEY_IMAGE_TOKEN] ?: "").enqueue(
            object : Callback<Response<FetchUploadParamResult>> {
                override fun onResponse(
                    call: Call<Response<FetchUploadParamResult>>?,
                    response: SsResponse<Response<FetchUploadParamResult>>?
                ) {
                    // All three conditions must hold: HTTP success, a body code of 0, and non-null
                    // data. Any other response falls into the failure branch.
                    if (response?.isSuccessful == true && response.body().code == 0 && response.body().`data` != null) {
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_GET_UPLOAD_PARAMS,
                            true,
                            CODE_SUCCESS,
                            ""
                        )
                        checkThenUploadVCloud(activity, params, callback, response.body().`data`!!)
                    } else {
                        callback.onUploadFailed(
                            GSDKError(
                                -180002,
                                activity.resources.getString(R.string.gsdk_mediaupload_fetch_upload_params_error)
                            ), params[KEY_EXTRA]
                        )
                        // The caller gets -180002, but the report carries the response's code()
                        // when a response exists, with the body message preferred over the local
                        // message.
                        MediaUploadHelper.reportResult(
                            UPLOAD_PIC_GET_UPLOAD_PARAMS,
                            false,
                            response?.code() ?: -180002,
                            response?.body()?.message ?: activity.resources.getString(
                                R.string.gsdk_mediaupload_fetch_upload_params_error
                            )
                        )
                    }
                }

                // Transport failures, with no response at all, map to -183001 for both the
                // callback and the report.
                override fun onFailure(
                    call: Call<Response<FetchUploadParamResult>>?,
                    e: Throwable
                ) {
                    callback.onUploadFailed(
                        GSDKError(
                            -183001,
                            activity.resources.getString(R.string.gsdk_mediaupload_fetch_upload_params_error)
                        ), params[KEY_EXTRA]
                    )
                    MediaUploadHelper.reportResult(
                        UPLOAD_PIC_GET_UPLOAD_PARAMS, false,
                        -183001, activity.resources.getString(R.string.gsdk_mediaupload_fetch_upload_params_error)
                    )
                }
            })
    }

    private fun requestUploadImage(
        activity: Activity,
        params: MutableMap<String, String>,
        callback: UploadImgCallback
    ) {
        // Overwrites any app_id the caller passed with the configured value, and the map keeps it
        // afterwards.
        params[KEY_APP_ID] = appId
        // The server and role unwraps rely on the earlier checks in uploadGameImage. toInt
        // requires appId to be numeric.
        getRetrofit().create(
            MediaUploadApi::class.java
        ).uploadWithoutAudit(true, NoAuditInfoData(
            params[KEY_APP_ID]!!.toInt(), params[KEY_SERVER_ID]!!, params[KEY_ROLE_ID]!!
        )).enqueue(object : Callback<Response<FetchUploadParamResult>> {
            override fun onResponse(
                call: Call<Response<FetchUploadParamResult>>?,
                response: SsResponse<Response<FetchUploadParamResult>>?
            ) {
                // On success the same local checks and upload run as on the review path;
                // isNeedReview then sends the finished upload to the CDN-URL branch.
                if (response?.isSuccessful == true && response.body().code == 0 && response.body().`data` != null) {
                    checkThenUploadVCloud(activity, params, callback, response.body().`data`!!)
                } else if (response?.body()?.code == CODE_LIMIT_ERROR) {
                    callback.onUploadFailed(
                        GSDKError(
                            -180013,
                            activity.resources.getString(R.string.gsdk_mediaupload_media_exceed_quantity_limit)
                        ), params[KEY_EXTRA]
                    )
                    UploadErrorReporter.reportError(
                        -180013,
                        activity.resources.getString(R.string.gsdk_mediaupload_media_exceed_quantity_limit)
                    )
                } else {
                    // Every other non-success response maps to -180012 for the caller; the report
                    // prefers the response code and body message when present.
                    callback.onUploadFailed(
                        GSDKError(
                            -180012,
                            activity.resources.getString(R.string.gsdk_mediaupload_media_request_upload_fail)
                        ), params[KEY_EXTRA]
                    )
                    UploadErrorReporter.reportError(
                        response?.code() ?: -180012,
                        response?.body()?.message ?: activity.resources.getString(
                            R.string.gsdk_mediaupload_media_request_upload_fail
                        )
                    )
                }
            }

            override fun onFailure(call: Call<Response<FetchUploadParamResult>>?, e: Throwable) {
                callback.onUploadFailed(
                    GSDKError(
                        -183001,
                        activity.resources.getString(R.string.gsdk_mediaupload_media_request_upload_fail)
                    ), params[KEY_EXTRA]
                )
                UploadErrorReporter.reportError(
                    -183001,
                    activity.resources.getString(R.string.gsdk_mediaupload_media_request_upload_fail)
                )
            }
        })
    }

    /**
     * Replaced by the remote settings listener; null until the first update supplies a list.
     */
    private var pathWhiteList: JSONArray? = null

    /**
     * Returns true for a null path or a null list. Otherwise it does a case-insensitive prefix
     * match: with list ["/data/app/"], the path "/DATA/app/x.png" gives false, while
     * "/sdcard/x.png" gives true.
     */
    @Throws(JSONException::class)
    private fun isNeedRequestPermission(imagePath: String?): Boolean {
        imagePath ?: return true
        pathWhiteList ?: return true

        // The list is re-read through !! on each pass, so every entry is compared with the list's
        // current contents.
        for (i in 0 until pathWhiteList!!.length()) {
            if (imagePath.startsWith(pathWhiteList!!.get(i).toString(), true)) {
                return false
            }
        }
        return true
    }

    /**
     * Review is the default: a missing key gives true, "false" or "FALSE" give false, and any
     * other text, such as "no" or "0", gives true.
     */
    private fun isNeedReview(params: Map<String, String?>): Boolean {
        return if (params[KEY_NEED_REVIEW] == null) {
            true
        } else {
            !params[KEY_NEED_REVIEW].equals("false", true)
        }
    }

    /**
     * Created on first use only. Kotlin's default lazy is synchronized, so concurrent first calls
     * share one instance.
     */
    private val lazyRetrofit: IRetrofit by lazy {
        RetrofitProvider.getRetrofit()
    }

    private fun getRetrofit(): IRetrofit {
        return lazyRetrofit
    }

}
