/*
 * Carries the fields of one upgrade check report, which UpgradeChecker fills in and sends through
 * UpgradeEventReporter. The defaults of -1 for isSuccess, updateCheckResult and upgradeType stay
 * in place when a callback does not set them; onUpToDate, for example, leaves upgradeType unset.
 */
package gsdk.impl.upgrade.DEFAULT

class UpgradeLogInfo {
    var versionName: String? = null
    var url: String? = null
    var isSuccess: Int? = -1
    var errorCode: Int? = 0
    var errorMsg: String? = null
    var errorCount: Int? = 0
    var updateCheckResult: Int? = -1
    var duration: Int? = 0
    var upgradeType: Int? = -1
    var minVersion: String? = "0"
    var maxVersion: String? = ""
    /**
     * String fields are quoted in the output, and a null prints as null.
     */
    override fun toString(): String {
        return "UpgradeLogInfo{" +
                "versionName='" + versionName + '\'' +
                ", url='" + url + '\'' +
                ", isSuccess=" + isSuccess +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCount=" + errorCount +
                ", updateCheckResult=" + updateCheckResult +
                ", duration=" + duration +
                ", upgrageType=" + upgradeType +
                ", minVersion='" + minVersion + '\'' +
                ", maxVersion='" + maxVersion + '\'' +
                '}'
    }
}
