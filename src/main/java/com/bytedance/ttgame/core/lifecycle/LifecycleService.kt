/*
 * Connects the SDK's lifecycle interface to a single GeneralLifecycleCallback, which init creates
 * and registers with the Application. The other methods then forward flag changes, callback
 * registration and activity lookups to that callback. Each public method first hands its arguments
 * to PatchProxy. Unless that yields a result, it wraps its real work in
 * moduleApiMonitor.onApiEnter and onApiExit calls that name the interface, this class, the method,
 * its parameter type names and its return type. Calls made before init find lifecycleCallback
 * null, so they do nothing or return null.
 */
package com.bytedance.ttgame.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.lang.ref.WeakReference

class LifecycleService : ILifecycleService {

    companion object {
        // Hot-patch hook; when PatchProxy returns a result, the method body is skipped.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written only by init; while it is null every forwarding method below is a no-op and both
     * getters return null.
     */
    private var lifecycleCallback : GeneralLifecycleCallback ?= null

    /**
     * Exposed as a plain Java field; gets one onApiEnter/onApiExit pair for each public call on
     * this instance that completes normally.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The context must be an Application instance because it is cast for registration; any other
     * Context makes that cast throw, after onApiEnter has been recorded but before onApiExit.
     */
    override fun init(application: Context, config: SdkConfig, ignoreMainActivity : Boolean) {
        // The boolean is handed to PatchProxy as a Byte, 1 for true and 0 for false, the same way
        // the boolean flags in GLogService.init are passed.
        if (PatchProxy.proxy(arrayOf<Any?>(application, config, (if (ignoreMainActivity) 1 else 0).toByte()), this, changeQuickRedirect, false, "a78ca2045fca0c38461e679af61c2647") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "init", arrayOf("android.content.Context", "com.bytedance.ttgame.core.SdkConfig", "boolean"), "void")
        lifecycleCallback = GeneralLifecycleCallback(config, application)
        // The flag is set before registration, so the callback already carries it when the
        // platform delivers its first activity event.
        if (ignoreMainActivity) lifecycleCallback?.ignoreMainActivityFlag()
        (application as Application).registerActivityLifecycleCallbacks(lifecycleCallback)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "init", arrayOf("android.content.Context", "com.bytedance.ttgame.core.SdkConfig", "boolean"), "void")
    }

    override fun afterSdkInitialized() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "8ea606cb655b400cedf848e48c1f5790") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "afterSdkInitialized", arrayOf<String>(), "void")
        // Forwards to the callback; before init nothing happens.
        lifecycleCallback?.changFlagAfterSdkInitialized()
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "afterSdkInitialized", arrayOf<String>(), "void")
    }

    /**
     * Accepts the SDK's own callback type, while unregister below takes the platform's
     * ActivityLifecycleCallbacks; both are handed straight to the GeneralLifecycleCallback.
     */
    override fun registerActivityLifecycleCallbacks(callback: IActivityLifecycleCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "474a50a9c0deadb8d8e6aff14e6282e5") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "registerActivityLifecycleCallbacks", arrayOf("com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback"), "void")
        lifecycleCallback?.registerActivityLifecycleCallbacks(callback)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "registerActivityLifecycleCallbacks", arrayOf("com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback"), "void")
    }

    override fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "cb6873e32c3d56d69167c8d2b79f478e") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "unregisterActivityLifecycleCallbacks", arrayOf("android.app.Application\$ActivityLifecycleCallbacks"), "void")
        lifecycleCallback?.unregisterActivityLifecycleCallbacks(callback)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "unregisterActivityLifecycleCallbacks", arrayOf("android.app.Application\$ActivityLifecycleCallbacks"), "void")
    }

    /**
     * A patched result is cast unchecked to WeakReference<Activity>?, which the Suppress
     * annotation covers; otherwise the callback's reference is returned, or null before init.
     * Callers still need to check get() for null, since the referenced Activity may already have
     * been collected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getMainActivity(): WeakReference<Activity>? {val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "471667daea0bcb2b513ef7efd788236c") ; if (result != null) return result.result as WeakReference<Activity>? ; moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getMainActivity", arrayOf<String>(), "java.lang.ref.WeakReference") ; val patchProxyReturn =  lifecycleCallback?.getMainActivity() ; moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getMainActivity", arrayOf<String>(), "java.lang.ref.WeakReference") ; return patchProxyReturn; }

    /**
     * Same flow as getMainActivity, but the reference comes from the callback's getTopActivity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTopActivity(): WeakReference<Activity>? {val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "b22b39cf3eeeebc12803cf03954f8a4d") ; if (result != null) return result.result as WeakReference<Activity>? ; moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getTopActivity", arrayOf<String>(), "java.lang.ref.WeakReference") ; val patchProxyReturn =  lifecycleCallback?.getTopActivity() ; moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getTopActivity", arrayOf<String>(), "java.lang.ref.WeakReference") ; return patchProxyReturn; }

}
