/*
 * Sends voice-module log messages through a single module logger named gsdk_voice_service, fetched
 * from the SDK monitor log service on first use of the object. Each helper fixes a tag and a
 * level, so callers pass only the message text.
 */
package gsdk.impl.voice.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService

internal object VoiceLog {
    /**
     * The !! makes first access throw if the monitor log service isn't registered.
     */
    private val logger: IModuleLogger = ModuleManager.getService(ISdkMonitorLogService::class.java)!!.newModuleLogger(
                        "gsdk_voice_service"
        )

    @JvmStatic
    fun logMonitor(msg: String) {
        logger.d("voice_monitor", msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        logger.e("voice_monitor", msg, null)
    }

    @JvmStatic
    fun logPermission(msg: String) {
        logger.w("voice_permission", msg, null)
    }

    @JvmStatic
    fun logStartPlay(msg: String) {
        logger.d("voice_start_play", msg)
    }

    @JvmStatic
    fun logStopPlay(msg: String) {
        logger.d("voice_stop_play", msg)
    }

    @JvmStatic
    fun logCancelRecord(msg: String) {
        logger.d("voice_cancel_record", msg)
    }

    @JvmStatic
    fun logStartRecord(msg: String) {
        logger.d("voice_start_record", msg)
    }

    @JvmStatic
    @JvmOverloads
    fun logStopRecord(cancel: Boolean? = false, msg: String) {
        // Only an explicit false picks the stop tag, so true and null both log as a cancel.
        logger.d(if (cancel == false) "voice_stop_record" else "voice_cancel_record",msg )
    }

    @JvmStatic
    fun logReleaseRecord(msg: String) {
        logger.d("voice_release_record", msg)
    }
}
