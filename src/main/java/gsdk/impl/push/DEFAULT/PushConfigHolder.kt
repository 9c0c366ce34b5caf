package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.module.push.api.PushConfig

/**
 * Where the push SDK's parts read the push settings: the ones PushManager.init was given.
 */
class PushConfigHolder private constructor() {
    companion object {
        private val instance = PushConfigHolder()

        @JvmStatic
        fun getInstance(): PushConfigHolder = instance
    }

    fun getPushConfig(): PushConfig? = PushManager.getInstance().pushConfig
}
