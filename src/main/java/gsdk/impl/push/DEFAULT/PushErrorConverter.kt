package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.base.GSDKError

/**
 * The push module's errors as the game gets them: -1002 a bad parameter, -1004 too many local
 * notifications.
 */
object PushErrorConverter {
    @JvmStatic
    fun convert(code: Int, message: String): GSDKError = GSDKError(code, message)
}
