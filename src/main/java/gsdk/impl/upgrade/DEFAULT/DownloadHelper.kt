package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.os.Bundle
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import com.ss.android.socialbase.downloader.downloader.Downloader
import java.io.File

/**
 * 下载升级安装包（socialbase 下载器）到 <外部文件目录>/upgrade/，进度与结果交给 onUpdate：
 * (下载 id, 已下载字节, 总字节, 状态)，状态 1 开始，2 下载中，3 完成，4 失败，5 空间不足。
 */
class DownloadHelper {

    fun start(activity: Activity, data: UpgradeCheckResponse.Data,
              onUpdate: (downloadId: Int, curBytes: Long, totalBytes: Long, status: Int) -> Unit) {
        val dir = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "upgrade")
        val name = "upgrade_${data.version ?: "latest"}.apk"

        fun report(bundle: Bundle, status: Int) {
            onUpdate(bundle.getInt("downloadTaskId"), bundle.getLong("curByte"), bundle.getLong("totalByte"), status)
        }

        val id = Downloader.with(activity)
            .url(data.url)
            .name(name)
            .savePath(dir.path)
            .retryCount(UpdateDialogManager.downloadSettings?.optInt("retry_count", 0) ?: 0)
            .mainThreadListener(DownloadCallbackAdapter(object : DownloadCallback {
                override fun onStart(data: Bundle) = report(data, 1)
                override fun onProgress(data: Bundle) = report(data, 2)
                override fun onSuccess(data: Bundle) = report(data, 3)
                override fun onFailed(data: Bundle) = report(data, 4)
                override fun onFailedSpecial(data: Bundle) = report(data, 5)
            }))
            .download()
        UpdateDialogManager.downloadStarted(id)
    }
}
