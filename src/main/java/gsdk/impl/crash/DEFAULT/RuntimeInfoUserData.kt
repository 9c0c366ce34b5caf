/*
 * Collects runtime facts for crash reports in one mutable map, which getUserData returns directly.
 * The build identifiers, CPU architecture and SDK version are set at construction. The root flag
 * is computed on the first report unless setRootFlag ran earlier. Thread and memory figures are
 * refreshed only for Java, launch and native crashes. Keys are overwritten in place and never
 * removed, so values persist across calls.
 */
package gsdk.impl.crash.DEFAULT

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.sdk.module.utils.DeviceInfo

class RuntimeInfoUserData : AttachUserData {
    internal val infoMap: MutableMap<String, String> = HashMap()


    init {
        infoMap["git_sha"] = "c2deeef935"
        infoMap["git_branch"] = "release_3.12.0.0"
        val abi = System.getProperty("os.arch") ?: ""
        infoMap["abi"] = abi
        // The config service must be registered before this class is constructed, otherwise the !!
        // throws NullPointerException.
        val sdkVersion = ModuleManager.getService(IGameSdkConfigService::class.java)!!.sdkVersion
        infoMap["sdkVersion"] = sdkVersion
    }

    fun getInfoMap(): Map<String, String> {
        return infoMap
    }


    /**
     * Until this holds a non-empty value, updateRootFlag derives it from DeviceInfo.isRooted() and
     * keeps the result, so the device check runs only once.
     */
    private var rootFlag = ""

    fun setRootFlag(flag: String) {
        rootFlag = flag
    }

    fun getRootFlag(): String {
        return rootFlag
    }

    override fun getUserData(type: CrashType?): Map<String, String> {
        // Other crash types receive whatever thread figures an earlier call stored, because the
        // map is never cleared.
        if (type == CrashType.JAVA || type == CrashType.LAUNCH || type == CrashType.NATIVE) {
            putThreadOomInfo()
        }
        updateRootFlag()
        // Returns the live map rather than a copy, so later updates are visible to anyone holding
        // it.
        return infoMap
    }


    private fun updateRootFlag() {
        if (rootFlag.isEmpty()) {
            rootFlag = DeviceInfo.isRooted().toString()
        }
        infoMap["root"] = rootFlag
    }

    /**
     * The numbers are converted to strings because the crash user data map holds only strings.
     */
    private fun putThreadOomInfo() {
        val threadOomInfo = DeviceInfo.getThreadOOMInfo()
        infoMap["vmPeak"] = threadOomInfo.vmPeak.toString()
        infoMap["vmSize"] = threadOomInfo.vmSize.toString()
        infoMap["fdCount"] = threadOomInfo.fdCount.toString()
        infoMap["maxFdCount"] = threadOomInfo.maxFdCount.toString()
        infoMap["threadCount"] = threadOomInfo.threadCount.toString()
    }
}
