/*
 * Waits until the main activity exists and the SDK has initialized, then fires BootManager trigger
 * 4 on the main thread after a delay. The delay is read from the cached gsdk_middleware settings
 * and defaults to 2000 ms. Every other lifecycle hook is a no-op.
 */
package com.bytedance.ttgame.core.init

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import timber.log.Timber

class MainActivityTaskLifecycleCallback : IActivityLifecycleCallback {
    private val TAG = "MainTaskCallback"

    override fun onMainActivityCreatedAfterSdkInitialized() {
        var delayTime = 2000L
        try {
            // A null service (through !!) or a failed lookup throws here. The catch logs it and
            // keeps the 2000 ms default, so the trigger is still posted.
            delayTime = ModuleManager.getService(ICacheService::class.java)!!.optJsonObject("gsdk_middleware")
                .optLong("boot_manager_main_task_delay_time", 2000L)

        } catch (e: Throwable) {
            Timber.tag(TAG).e("get gsdk_middleware settings error $e")
        }
        // Posting to the main looper runs the trigger on the UI thread whichever thread reached
        // this hook. That thread can be the one that called changFlagAfterSdkInitialized rather
        // than the activity callback.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            //触发MainActivity Job
            BootManager.getInstance().onTrigger(4)
        }, delayTime)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onLaunchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
