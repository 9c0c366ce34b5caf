/*
 * Turns a file or content Uri into a filesystem path, and the method depends on the Android
 * version. On Q and later, content is copied into a temp file under the app's external pictures
 * directory and the copy's path is returned. From KitKat to P the path is read from the provider's
 * _data column, following document-provider rules. Before KitKat the _data column is queried
 * directly. Failed queries and failed copies come back as null rather than as exceptions.
 */
package gsdk.impl.mediaupload.DEFAULT

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.random.Random

/**
 * @Description 从URI获取绝对路径的工具类
 */
object MediaPathResolver {
    /**
     * 依据Uri获取绝对路径
     * @param context 上下文
     * @param uri 头地址
     * @return 绝对路径
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        var path: String? = null
        // On API 29 and later the path returned for content is a copy's, not the original file's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = copyContentToFile(context, uri)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = getPathFromDocument(context, uri)
            } else {
                path = getPathByQuery(context, uri)
            }
        }

        return path
    }

    private fun getPathByQuery(context: Context, uri: Uri): String? {
        return queryDataColumn(context, uri, null, null)
    }

    /**
     * Only reached from the KitKat-or-later branch of getPathFromUri, so the DocumentsContract
     * calls are not flagged for lower API levels.
     */
    @SuppressLint("NewApi")
    private fun getPathFromDocument(context: Context, uri: Uri): String? {
        var path: String? = null
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            // Document Uris from any other authority match neither branch and leave path null.
            if (isMediaDocument(uri)) {
                // Media document ids have the form type:id, so "image:42" gives row id "42" for
                // the _id=? lookup; an id with no colon gives "", which matches no row.
                val parts = documentId.split(":".toRegex()).toTypedArray()
                val rowId = parts.getOrNull(1) ?: ""
                val selectionArgs = arrayOf(rowId)
                    path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs)
            } else if (isDownloadsDocument(uri)) {
                // The document id is used as the numeric row id under public_downloads. A "raw:" id
                // holds the path itself; another non-numeric id ("msf:12") has no row there.
                val rowId = documentId.toLongOrNull()
                // For example, "raw:/sdcard/a.jpg" returns "/sdcard/a.jpg" unchanged, and "123"
                // queries public_downloads/123.
                path = if (documentId.startsWith("raw:")) documentId.substring(4) else if (rowId == null) null else
                    queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), rowId), null, null)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // MediaStore (and general)
            path = queryDataColumn(context, uri, null, null)
        } else if ("file" == uri.scheme) {
            // File
            path = uri.path
        }
        return path
    }

    /**
     * 根据Uri提取Media文件路径
     *
     * @param context       上下文
     * @param uri           Uri
     * @param selection     筛选
     * @param selectionArgs 筛选参数
     * @return 文件路径
     */
    private fun queryDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Returns the _data value of the first row. The result is null when the cursor is null or
        // empty, or when anything throws, including a missing column from getColumnIndexOrThrow.
        // The cursor is closed in every case.
        var path: String? = null
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection,
                selection, selectionArgs, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }

        return path
    }

    /**
     * 判断Uri是否是Media Document
     * @param uri Uri
     * @return true or false
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * 判断Uri是否是Downloads Document
     * @param uri Uri
     * @return true or false
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * file类型的uri直接取路径；content类型的uri先将所对应的文件拷贝到应用目录做转存，再将转存后的文件的路径输出
     * @param context 上下文
     * @param uri URI
     * @return 转存文件的绝对路径
     */
    private fun copyContentToFile(context: Context, uri: Uri): String? {
        // A file Uri returns its own path without copying, a content Uri is copied first, and any
        // other scheme returns null.
        var file : File? = null
        // Turns false only when copying throws, so the path of a half-written copy is never
        // returned.
        var enableCopy = true
        if ("file" == uri.scheme && uri.path != null) {
            file = File(uri.path!!)
        } else if ("content" == uri.scheme) {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val extension = MediaFileUtils.getExtensionFromUri(context, uri)
                inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    // The prefix is the current millis followed by a random number from 0 to 9998,
                    // and createTempFile adds its own unique part between the prefix and the
                    // suffix.
                    val name = System.currentTimeMillis().toString() + Random.nextInt(9999).toString()
                    // A null or empty extension falls back to ".jpg".
                    val suffix = ".${if (extension.isNullOrEmpty()) "jpg" else extension}"
                    val outputFile = File.createTempFile(
                        name,
                        suffix, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    )
                    outputStream = FileOutputStream(outputFile)
                    // android.os.FileUtils.copy needs API 29, which matches this being reached
                    // only on Q and later.
                    FileUtils.copy(inputStream, outputStream)
                    file = outputFile
                }
            } catch (e: Exception) {
                enableCopy = false
            } finally {
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e : Exception) {}
            }
        }

        return if (enableCopy) file?.absolutePath else null
    }
}
