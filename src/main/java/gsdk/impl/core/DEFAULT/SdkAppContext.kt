/*
 * Implements AppContext by combining facts about the installed package, read through AppInfoUtil,
 * with values from an optional SdkConfig. Both constructor arguments may be null. When config is
 * missing or unset, the config-backed getters fall back to the package's own values or to fixed
 * defaults. The A/B getters and the feedback key carry no data and return null or zero.
 */
package gsdk.impl.core.DEFAULT

import android.content.Context
import android.text.TextUtils

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.StringUtil
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.NumberUtils
import com.ss.android.common.AppContext

class SdkAppContext(
    private val context: Context? = null,
    private val config: SdkConfig? = null
) : AppContext {
    override fun getContext(): Context? {
        return context
    }

    /**
     * Takes the app label from the installed package, whereas getAppName takes its name from
     * config.
     */
    override fun getStringAppName(): String? {
        return AppInfoUtil.getAppName(context)
    }

    override fun getAppName(): String? {
        return config?.appName;
    }

    override fun getVersion(): String? {
        return AppInfoUtil.getAppVersionName(context)
    }

    /**
     * Precedence is a non-empty channel_data, then a non-empty channel, then "bsdk". For example,
     * channel_data empty with channel "store" returns "store", and a null config returns "bsdk".
     */
    override fun getChannel(): String? {
        return if (TextUtils.isEmpty(config?.channel_data)) {
            if (StringUtil.isNullOrEmpty(config?.channel)) {
                BSDK_CHANNEL
            } else {
                config?.channel
            }
        } else {
            config?.channel_data
        }
    }

    /**
     * Uses the same precedence as getChannel, so both methods always return the same value.
     */
    override fun getTweakedChannel(): String? {
        return if (TextUtils.isEmpty(config?.channel_data)) {
            if (StringUtil.isNullOrEmpty(config?.channel)) {
                BSDK_CHANNEL
            } else {
                config?.channel
            }
        } else {
            config?.channel_data
        }
    }

    override fun getDeviceId(): String? {
        return ""
    }

    override fun getVersionCode(): Int {
        return AppInfoUtil.getAppVersionCode(context)
    }

    /**
     * A null config and an updateVersionCode of 0 both count as unset and fall back to the
     * manifest version code. For example, 0 with a package version code of 42 returns 42.
     */
    override fun getUpdateVersionCode(): Int {
        return if (config == null || config.updateVersionCode == 0) {
            AppInfoUtil.getAppVersionCode(context)
        } else {
            config!!.updateVersionCode
        }
    }

    override fun getManifestVersionCode(): Int {
        return AppInfoUtil.getAppVersionCode(context)
    }

    override fun getManifestVersion(): String? {
        return AppInfoUtil.getAppVersionName(context)
    }

    /**
     * With a null config, a null appId is passed to NumberUtils.getInteger together with 1807.
     */
    override fun getAid(): Int {
        return NumberUtils.getInteger(config?.appId, 1807)
    }

    override fun getFeedbackAppKey(): String? {
        return null
    }

    override fun getAbVersion(): String? {
        return null
    }

    override fun getAbClient(): String? {
        return null
    }

    override fun getAbFeature(): String? {
        return null
    }

    override fun getAbGroup(): String? {
        return null
    }

    override fun getAbFlag(): Long {
        return 0
    }

    /**
     * This is the last-resort channel, used when config supplies neither channel_data nor channel.
     */
    companion object {
        private const val BSDK_CHANNEL = "bsdk"
    }
}
