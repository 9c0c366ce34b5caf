/*
 * Builds a single UrlConfig when the object is first accessed, and every getUrlConfig call returns
 * that same instance. Each endpoint group lists its addresses in order, with the primary collector
 * host given before the backup host.
 */
package gsdk.impl.core.DEFAULT

import com.ss.android.common.applog.UrlConfig

/** AppLog endpoints handed to the log SDK. */
object UrlConfigHolder {
    /**
     * The arguments are positional and unnamed, so their order has to match the UrlConfig
     * constructor's parameter order.
     */
    private val urlConfig: UrlConfig = UrlConfig(
        arrayOf(
            "https://log.primary-collector.example/service/2/app_log/",
            "https://applog.backup-collector.example/service/2/app_log/"
        ),
        arrayOf(
            "https://rtlog.primary-collector.example/service/2/app_log/",
            "https://rtapplog.backup-collector.example/service/2/app_log/"
        ),
        arrayOf(
            "https://log.primary-collector.example/service/2/device_register/",
            "https://log.primary-collector.example/service/2/device_register/"
        ),
        "https://ichannel.primary-collector.example/service/2/app_alert_check/",
        "https://log.primary-collector.example/service/2/log_settings/",
        arrayOf(
            "https://log.primary-collector.example/service/2/app_log/",
            "https://applog.backup-collector.example/service/2/app_log/"
        ),
        "https://log.primary-collector.example/service/2/log_settings/",
        "https://dpprofile.backup-collector.example"
    )

    /**
     * Returns the one instance created during object initialisation.
     */
    fun getUrlConfig(): UrlConfig {
        return urlConfig
    }
}
