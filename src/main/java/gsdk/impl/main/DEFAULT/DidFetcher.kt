package gsdk.impl.main.DEFAULT

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.ss.android.common.applog.TeaAgent
import timber.log.Timber

/**
 * Watches for the device id that device registration brings. On a first init the registration
 * itself reports success, so this only reports a timeout; on a retry (a repeat init) it reports the
 * id as soon as there is one, or the timeout.
 */
object DidFetcher {
    private const val TAG = "gsdk_init"
    private const val POLL_MS = 200L
    const val TIMEOUT_MS = 20_000L
    const val TIMEOUT_CODE = -909999

    private val handler = Handler(Looper.getMainLooper())

    fun fetchDid(config: SdkConfig?, callback: ICallback<in SdkEngineCallback>, retry: Boolean) {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        handler.post(object : Runnable {
            override fun run() {
                val did = TeaAgent.getServerDeviceId()
                if (!TextUtils.isEmpty(did)) {
                    if (retry) {
                        callback.onSuccess(SdkEngineCallback().apply { this.did = did; code = 0 })
                    }
                    return
                }
                if (System.currentTimeMillis() >= deadline) {
                    Timber.tag(TAG).e("fetch did timeout, appId = %s", config?.appId)
                    callback.onFailed(SdkEngineCallback().apply { code = TIMEOUT_CODE; message = "fetch did timeout" })
                    return
                }
                handler.postDelayed(this, POLL_MS)
            }
        })
    }
}
