/*
 * Runs an upgrade check through UpgradeChecker2, times it, and reports the outcome as an
 * UpgradeLogInfo event before passing it to an optional listener. A start event and a log line go
 * out first. The wrapped callback then fills in result, duration and error details on a log object
 * created for this check. Results that are not forced are rewritten so the allowed range runs from
 * "0" to the offered version.
 */
package gsdk.impl.upgrade.DEFAULT

import android.os.SystemClock
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

class UpgradeChecker {
    /**
     * This field is read when each result arrives, so a listener set after checkUpgrade but before
     * the response is still called.
     */
    private var listener: UpgradeCallback? = null

    fun setListener(listener: UpgradeCallback?) {
        this.listener = listener
    }

    fun checkUpgrade(parameter: String?, url: String?, versionCode: String?) {
        UpgradeEventReporter.instance.reportStart(versionCode)
        UpgradeLogger.instance.logCheck(parameter, url, versionCode)

        // Uptime is used so that wall-clock changes do not skew the duration; the difference is
        // cast to Int milliseconds.
        val sendTime = SystemClock.uptimeMillis()
        // All callbacks of this check share one log object, so fields set by an earlier retry stay
        // set in later reports.
        val log = UpgradeLogInfo()
        log.versionName = versionCode

        UpgradeChecker2.getInstance().checkUpgrade(parameter, url, versionCode, object : UpgradeCallback {
            override fun onUpgradeAvailable(data: UpgradeCheckResponse.Data) {
                UpgradeLogger.instance.logResponse(data)
                // For example, type 0 with version "5.2" gets minVersion "0" and maxVersion "5.2";
                // other types keep the server values.
                if (data.forceUpdateType == 0) {
                    data.maxVersion = data.version
                    data.minVersion = "0"
                }

                log.url = data.url
                log.isSuccess = 1
                log.updateCheckResult = 1
                log.duration = (SystemClock.uptimeMillis() - sendTime).toInt()
                log.upgradeType = data.forceUpdateType
                log.maxVersion = data.maxVersion
                log.minVersion = data.minVersion

                UpgradeEventReporter.instance.reportResult(log)

                listener?.onUpgradeAvailable(data)
            }

            override fun onUpToDate() {
                UpgradeLogger.instance.logUpToDate()
                log.isSuccess = 1
                log.duration = (SystemClock.uptimeMillis() - sendTime).toInt()
                log.updateCheckResult = 0

                UpgradeEventReporter.instance.reportResult(log)

                listener?.onUpToDate()
            }

            override fun onRetry(errorCode: Int, errorMsg: String, retry: Int) {
                UpgradeLogger.instance.logError(errorCode, errorMsg)
                log.isSuccess = 0
                log.duration = (SystemClock.uptimeMillis() - sendTime).toInt()
                log.errorCode = errorCode
                log.errorMsg = errorMsg
                log.errorCount = retry
                log.updateCheckResult = 0

                UpgradeEventReporter.instance.reportResult(log)

                // the listener is only told about errors outside the 1..5 retry range
                if (retry in 1..5) {
                    return
                }

                listener?.onRetry(errorCode, errorMsg, retry)
            }
        })
    }

    companion object
}
