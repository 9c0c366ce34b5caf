package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

/**
 * Sub-process trimming: once the game enables it, the SDK's work stays in the main process, and a
 * sub-process can ask whether it is running trimmed.
 */
object SubProcessTrimManager {
    @Volatile
    private var enabled = false

    fun enableSubProcessTrim() {
        enabled = true
    }

    fun isUnderTrimSubProcess(context: Context): Boolean = enabled && !ProcessUtils.isInMainProcess(context)
}
