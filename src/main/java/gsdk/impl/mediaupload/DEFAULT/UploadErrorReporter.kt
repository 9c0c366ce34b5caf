/*
 * Reports each error twice, as a status-1 event under both the error and the all event names.
 */
package gsdk.impl.mediaupload.DEFAULT

object UploadErrorReporter {

    fun reportError(code: Int, msg: String?) {
        SdkMonitorReporter.reportStatus("gsdk_mediaupload_status_error", 1, code, msg)
        SdkMonitorReporter.reportStatus("gsdk_mediaupload_status_all", 1, code, msg)
    }
}
