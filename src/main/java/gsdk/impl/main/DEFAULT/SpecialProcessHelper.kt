package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

/**
 * The SDK's special processes (the Thanos hunter process): they get no full init, only what they
 * need to run the boot tasks that run in every process.
 */
object SpecialProcessHelper {
    fun isSpecialProcess(context: Context): Boolean = ProcessUtils.isInThanosHunterProcess(context)

    fun initSpecialProcess(context: Context) {
        SdkCoreData.appContext = context
        BootManager.getInstance().onTrigger(1)
    }
}
