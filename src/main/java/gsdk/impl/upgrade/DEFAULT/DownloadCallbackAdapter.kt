/*
 * Turns the downloader's listener events into Bundles for a DownloadCallback, and logs start,
 * success and failure through UpgradeLogger along the way. Each handled event copies the task id,
 * the connection URL and, where it applies, the byte counts out of DownloadInfo. A null info gives
 * id -1, byte counts of 0 and a null URL. Prepare, retry, retry-delay, pause, cancel, first-start
 * and first-success events are ignored, and a null callback leaves only the logging.
 */
package gsdk.impl.upgrade.DEFAULT

import android.os.Bundle
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo

/**
 * The callback may be null; every forward uses a safe call, so events are then dropped without
 * error.
 */
class DownloadCallbackAdapter(private val callback: DownloadCallback?) : IDownloadListener {

    override fun onPrepare(info: DownloadInfo?) {
    }

    /**
     * The start Bundle carries only the id and URL, with no byte counts.
     */
    override fun onStart(info: DownloadInfo?) {
        UpgradeLogger.instance.logStart(info?.toString())
        val data = Bundle()
        data.putInt("downloadTaskId", info?.id ?: -1)
        data.putString("connectionUrl", info?.connectionUrl)
        callback?.onStart(data)
    }

    override fun onProgress(info: DownloadInfo?) {
        val data = Bundle()
        data.putInt("downloadTaskId", info?.id ?: -1)
        data.putString("connectionUrl", info?.connectionUrl)
        data.putLong("curByte", info?.curBytes ?: 0)
        data.putLong("totalByte", info?.totalBytes ?: 0)
        callback?.onProgress(data)
    }

    override fun onRetry(info: DownloadInfo?, error: BaseException?) {
    }

    override fun onSuccessed(info: DownloadInfo?) {
        UpgradeLogger.instance.logSuccess()
        val data = Bundle()
        data.putInt("downloadTaskId", info?.id ?: -1)
        data.putString("connectionUrl", info?.connectionUrl)
        data.putLong("curByte", info?.curBytes ?: 0)
        data.putLong("totalByte", info?.totalBytes ?: 0)
        callback?.onSuccess(data)
    }

    /**
     * Failure Bundles add the error text under throwableMsg. The error code picks the callback
     * method, so 1006 goes to onFailedSpecial and any other code goes to onFailed.
     */
    override fun onFailed(info: DownloadInfo?, error: BaseException) {
        UpgradeLogger.instance.logFailed(error.toString())
        val data = Bundle()
        data.putInt("downloadTaskId", info?.id ?: -1)
        data.putLong("curByte", info?.curBytes ?: 0)
        data.putLong("totalByte", info?.totalBytes ?: 0)
        data.putString("connectionUrl", info?.connectionUrl)
        data.putString("throwableMsg", error.toString())
        // error code 1006 is reported through its own callback
        if (error.errorCode == 1006) {
            callback?.onFailedSpecial(data)
        } else {
            callback?.onFailed(data)
        }
    }

    override fun onFirstStart(info: DownloadInfo?) {
    }

    override fun onFirstSuccess(info: DownloadInfo?) {
    }

    override fun onRetryDelay(info: DownloadInfo?, error: BaseException?) {
    }

    override fun onPause(info: DownloadInfo?) {
    }

    override fun onCanceled(info: DownloadInfo?) {
    }
}
