/*
 * Wraps one TTImageXUploader that sends a single local file and relays its callbacks to an
 * optional UploadListener. initUploader builds the uploader, sets it up from the fetched config
 * and starts it. The uploader then calls onNotify: progress is passed on, a finished upload
 * becomes an ImageInfo, and a failure goes both to the listener and to monitoring. The uploader is
 * closed when the finished or failed callback arrives. If building the uploader throws, the
 * listener gets -182001 and that error is reported as well.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.mediaupload.R
import com.ss.ttuploader.TTImageXInfo
import com.ss.ttuploader.TTImageXUploader
import com.ss.ttuploader.TTImageXUploaderListener
import com.ss.ttuploader.UploadEventManager

internal class ImageUploader(private val config: FetchUploadParamResult?,
                             private val path: String,
                             val listener: UploadListener?) {
    /**
     * Stays null until createUploader returns, so if setup throws, the later close calls do
     * nothing.
     */
    var uploader : TTImageXUploader? = null
        private set
    private val uploaderListener = object : TTImageXUploaderListener {
        override fun onNotify(type: Int, value: Long, ttImageXInfo: TTImageXInfo?) {
            // Only types 1, 3 and 4 are handled; any other notify type is ignored.
            when (type) {
                // 上传进度
                1 -> {
                    listener?.onProgress(value)
                }
                // 上传完成
                3 -> {
                    uploader?.close()

                    // When the finished callback carries no info, onSuccess is skipped and the
                    // listener gets no result at all.
                    if (ttImageXInfo != null) {
                        listener?.onSuccess(ImageInfo().also {
                            it.mFileIndex = ttImageXInfo.mFileIndex
                            it.mProgress = ttImageXInfo.mProgress
                            it.mErrcode = ttImageXInfo.mErrcode
                            it.mStoreUri = ttImageXInfo.mStoreUri
                            it.mMediaInfo = ttImageXInfo.mMediaInfo
                        })
                    }
                }
                // 上传失败
                4 -> {
                    uploader?.close()

                    // The message is the localized error text followed directly by the uploader's
                    // error code.
                    listener?.onError(-180003,
                            ModuleManager.getService(IMainInternalService::class.java)!!.appContext
                                    .resources.getString(R.string.gsdk_mediaupload_upload_vcloud_error) + ttImageXInfo?.mErrcode)
                    // Reports the uploader's error code cut down to Int, or -180003 when there is
                    // no info, together with the image events from the upload event manager.
                    UploadErrorReporter.reportError(
                        ttImageXInfo?.mErrcode?.toInt() ?: -180003,
                        UploadEventManager.instance.popAllImageEvents().toString()
                    )
                }
            }
        }
    }

    fun initUploader() {
        try {
            // createUploader also calls start, so callbacks can arrive as soon as this assignment
            // completes.
            uploader = createUploader(config, path, uploaderListener)
        } catch (e: Exception) {
            listener?.onError(-182001, ModuleManager.getService(IMainInternalService::class.java)!!.appContext
                .resources.getString(R.string.gsdk_mediaupload_uploader_error))

            UploadErrorReporter.reportError(
                -182001,
                "init image uploader failed"
            )
        }
    }

    /**
     * Any null config field, or a null config, falls back to its default, so a null config gives
     * 30 connection failures, 2 slice retries, 1 file retry, 1 socket and a 40 slice timeout. The
     * listener is set before start() so that no early callback is missed.
     */
    private fun createUploader(config: FetchUploadParamResult?, path: String,
                               listener: TTImageXUploaderListener) = TTImageXUploader().apply {
        setUploadToken(config?.vcloudToken)

        //使用https
        setEnableHttps(1)

        //设置文件路径数组
        setFilePath(1, arrayOf(path))

        //设置TTUploader域名
        setImageUploadDomain(config?.vcloudHost)

        //设置listener
        setListener(listener)

        //设置连接失败重试次数
        setMaxFailTime(config?.maxFailTimes?:30)

        //设置分片重试次数
        setSliceReTryCount(config?.sliceRetryCount?:2)

        //设置文件重试次数
        setFileRetryCount(config?.fileRetryCount?:1)

        //设置同时执行的分片数量
        setSocketNum(config?.socketNum?:1)

        //设置单个分片上传超时时间
        setSliceTimeout(config?.sliceTimeout?:40)

        //内部使用自带文件读，无需客户设置DataReader
        setMediaDataReader(FileMediaDataReader(path), 1)

        //start
        start()
    }

    companion object {
        private val debugEnabled: Boolean =
                ModuleManager.getService(IMainInternalService::class.java)!!.getSdkConfig().mIsDebug
    }
}
