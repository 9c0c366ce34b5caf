package gsdk.impl.rn.DEFAULT

import android.app.Activity
import android.net.Uri
import java.io.File

/**
 * Turns the image a page picked (a file or content URI) into a file path the share SDK can read:
 * a file URI gives its path, a content URI is copied into the cache folder.
 */
class ImageUriHelper {
    companion object {
        fun getFilePath(activity: Activity, uri: Uri): String? {
            if (uri.scheme == "file") {
                return uri.path
            }
            if (uri.scheme != "content") {
                return null
            }
            return try {
                val target = File(activity.cacheDir, "share_" + (uri.lastPathSegment ?: "image").replace('/', '_'))
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                } ?: return null
                target.absolutePath
            } catch (e: Exception) {
                null
            }
        }
    }
}
