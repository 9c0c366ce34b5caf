/*
 * Holds one check's version, URL, result, error and version-range fields; the result starts at -1
 * and the error count at 0.
 */
package gsdk.impl.upgrade.DEFAULT

internal class UpgradeInfo {
    var versionName: String? = null
    var url: String? = null
    var updateCheckResult: Int? = -1
    var errorCode: Int? = 0
    var errorMsg: String? = null
    var errorCount: Int? = 0
    var minVersion: String? = null
    var maxVersion: String? = null
}
