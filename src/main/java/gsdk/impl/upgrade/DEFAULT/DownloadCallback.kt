/*
 * Receives each download event as a Bundle, and one kind of failure gets its own method.
 */
package gsdk.impl.upgrade.DEFAULT

import android.os.Bundle

interface DownloadCallback {

    fun onStart(data: Bundle)
    fun onProgress(data: Bundle)
    fun onSuccess(data: Bundle)
    fun onFailed(data: Bundle)
    fun onFailedSpecial(data: Bundle)
}
