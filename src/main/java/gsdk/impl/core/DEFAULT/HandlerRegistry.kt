package gsdk.impl.core.DEFAULT

import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.NetUtil
import com.ss.android.common.applog.TeaAgent
import org.json.JSONObject

/** The log SDK (TeaAgent and AppLog) as the SDK core sees it through BaseAppLogContextHolder. */
class HandlerRegistry : BaseAppLogContextHolder.ITeaAgent {
    override fun addCommonParams(url: String?, isApi: Boolean): String? = NetUtil.addCommonParams(url, isApi)

    override fun putCommonParams(params: MutableMap<String, String>?, override: Boolean) {
        if (params != null) {
            NetUtil.putCommonParams(params, override)
        }
    }

    override fun onNetConfigUpdate(config: JSONObject?, success: Boolean) {
        AppLog.onNetConfigUpdate(config, success)
    }

    override fun getInstallId(): String? = TeaAgent.getInstallId()

    override fun getServerDeviceId(): String? = TeaAgent.getServerDeviceId()

    override fun getUserId(): String? = AppLog.getUserId()

    override fun getSSIDs(ssids: MutableMap<String, String>?) {
        if (ssids != null) {
            AppLog.getSSIDs(ssids)
        }
    }

    override fun fetchAppLogOpenUdid(): String = AppLog.KEY_OPENUDID
}
