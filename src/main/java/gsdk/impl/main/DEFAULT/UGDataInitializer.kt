package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.ss.android.common.applog.TeaAgent
import org.json.JSONObject

/**
 * User-growth data: once an install has its install id, the install is reported once, with its
 * ids, for the growth side to attribute it.
 */
object UGDataInitializer {
    private const val PREFS = "gsdk_ug_data"

    fun initUgData(context: Context?) {
        val prefs = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return
        val iid = TeaAgent.getInstallId()
        if (iid.isNullOrEmpty() || prefs.getString("reported_iid", null) == iid) {
            return
        }
        val params = JSONObject().put("install_id", iid).put("device_id", TeaAgent.getServerDeviceId())
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("ug_install", params)
        prefs.edit().putString("reported_iid", iid).apply()
    }
}
