/*
 * Sets up the network stack in a fixed order: the game service layer first, then TTNet with an API
 * hook and a monitor hook, and finally the Cronet kernel.
 */
package gsdk.impl.core.DEFAULT

import android.app.Application
import android.content.Context

import com.bytedance.ttgame.core.monitor.TTNetMonitorHook
import com.bytedance.ttgame.core.net.TTService
import com.bytedance.ttnet.TTNetInit

object NetworkInitializer {

    /**
     * The cast throws ClassCastException when the context is not an Application.
     */
    fun init(context: Context) {
        // The caller passes the Application itself.
        val application = context as Application

        TTService.init(application)
        TTNetInit.tryInitTTNet(
            application.getApplicationContext(),
            application,
            TTNetApiHook(),
            TTNetMonitorHook(context),
            null,
            true
        )
        TTNetInit.forceInitCronetKernel()

    }

}
