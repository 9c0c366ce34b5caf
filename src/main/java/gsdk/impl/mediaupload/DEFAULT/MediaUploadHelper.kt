/*
 * Shared helpers for the media upload module. They read an image file's dimensions, type and size
 * without loading its pixels, and forward upload results and image statistics to the main internal
 * service found through ModuleManager. The statistics calls go through private builders that put
 * defaults in place of missing values. reportResult also sends each failure to UploadErrorReporter
 * before it logs.
 */
package gsdk.impl.mediaupload.DEFAULT

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.mediaupload.api.AccessImageResult

import java.io.File

import org.json.JSONObject

object MediaUploadHelper {
fun reportImageStatistics(
    event: String?,
    imageUuid: String?,
    taskId: String?,
    imageWidth: Int?,
    imageHeight: Int?
) {
    sendSingleItfStatistics(event, imageUuid, taskId, imageWidth, imageHeight)
}

fun reportBatchImageStatistics(
    event: String?,
    imageUuids: Array<String>?,
    taskId: String?,
    imageWidth: Int?,
    imageHeight: Int?
) {
    sendBatchItfStatistics(event, imageUuids, taskId, imageWidth, imageHeight)
}

/**
 * Returns null only for a null path. A missing or unreadable file still gives a result:
 * BitmapFactory leaves outWidth and outHeight at -1, and file.length() returns 0.
 */
fun accessImage(context: Context, path: String?): AccessImageResult? {
    if (path == null) return null
    val file = File(path)
    var uri = Uri.parse(path)
    // 路径没有scheme时，转换为文件Uri
    if (uri == null || TextUtils.isEmpty(uri.scheme)) {
        // From Android Q on, a content Uri under the app's mediafileprovider authority is used.
        // getUriForFile throws if the file lies outside the provider's configured paths.
        // A file outside those paths (a path the game gave, or "") keeps a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = try { FileProvider.getUriForFile(
                context,
                context.packageName + ".mediafileprovider",
                file
            ) } catch (e: IllegalArgumentException) { Uri.fromFile(file) }
        } else {
            uri = Uri.fromFile(file)
        }
    }

    // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth and
    // outHeight without allocating a bitmap. It decodes the raw path, not the Uri built above.
    val option = BitmapFactory.Options()
    option.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, option)
    val mimeType = MediaFileUtils.getMimeType(context, uri)
    // The extension is taken from the Uri string, so a Uri without a file suffix gives an empty
    // extension.
    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())

    val fileSize = file.length()
    // Code 0 and an empty message are passed for every result built here.
    val accessImageResult = AccessImageResult(
        0,
        "",
        uri.toString(),
        path,
        option.outWidth,
        option.outHeight,
        mimeType,
        extension,
        fileSize
    )
    return accessImageResult
}

/**
 * The log always carries status, error code and message. For example, success=false with code 5 is
 * first sent to UploadErrorReporter and then logged as status 0 with error_code 5.
 */
fun reportResult(event: String, success: Boolean, errorCode: Int, msg: String) {
    if (!success) {
        UploadErrorReporter.reportError(errorCode, msg)
    }
    val jsonObject = JSONObject().apply {
        put("status", if (success) 1 else 0)
        put("error_code", errorCode)
        put("error_msg", msg)
    }
    sendLog(event, jsonObject)
}

fun sendLog(event: String, param: JSONObject) {
    val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
    // If the service is not registered, the log is dropped quietly, while the statistics builders
    // below use !! and throw instead.
    mainInternalService?.sendLog(event, param)
}


private fun sendSingleItfStatistics(
    event: String?,
    imageUuid: String?,
    taskId: String?,
    imageWidth: Int?,
    imageHeight: Int?
) {
    // A null task id becomes "" and null sizes become 0, but a null image uuid is stored as null.
    val params = mutableMapOf<String, Any?>()
    params["image_uuid"] = imageUuid
    params["task_id"] = taskId ?: ""
    params["image_width"] = imageWidth ?: 0
    params["image_height"] = imageHeight ?: 0
    ModuleManager.getService(IMainInternalService::class.java)!!
        .sendItfStatistics(event, params)
}

private fun sendBatchItfStatistics(
    event: String?,
    imageUuids: Array<String>?,
    taskId: String?,
    imageWidth: Int?,
    imageHeight: Int?
) {
    val params = mutableMapOf<String, Any?>()
    // A null uuid array leaves the image_uuids key out of the map rather than sending null.
    imageUuids?.let {
        params["image_uuids"] = it
    }
    params["task_id"] = taskId ?: ""
    params["image_width"] = imageWidth ?: 0
    params["image_height"] = imageHeight ?: 0
    ModuleManager.getService(IMainInternalService::class.java)!!
        .sendItfStatistics(event, params)
}
}
