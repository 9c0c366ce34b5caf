/*
 * Keeps two shared registries. Commands are stored by type and name, and handleWebAsyncAction
 * dispatches to them. Error callbacks are stored by a random id that start puts in the page's
 * intent and that takeErrorCallback hands back once. initBridge creates the optional bridge
 * modules by reflection, once per instance. Both show paths end in start.
 */
package com.bytedance.ttgame.module.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCallback
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.module.webview.api.aidl.AsyncCommand
import com.bytedance.ttgame.module.webview.api.aidl.Command
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext
import gsdk.impl.webview.DEFAULT.BaseByteWebActivity
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 网页服务：打开 SDK 的网页（MainByteWebActivity；带请求头和错误回调时 CustomMainByteWebActivity），
 * 页面脚本可调用的命令（0 同步，1 异步），当前用户，以及屏幕是否有刘海。
 * initBridge 之后打开的页面才有 JS bridge（WebViewBridge 及 bridgeModules）。
 */
class WebViewService : IWebViewService {

    companion object {
        private const val TAG = "gsdk_webview_service"

        /** 没有该名字的命令时 handleWebAsyncAction 回调的错误码。 */
        const val ERROR_NO_COMMAND = -1

        /**
         * Shared by all instances. It is filled on the first initBridge and stays null if the
         * monitor service is absent.
         */
        @JvmField
        var logUtil: IModuleLogger? = null

        /** 每个页面都注册的其他 JS bridge 模块（已打包的才有）。 */
        private val BRIDGE_MODULE_NAMES = listOf(
            "com.bytedance.ttgame.module.share.bridge.WebShareBridgeModule",
        )

        /**
         * Throws if IGLogService is not registered, and every log call in this class goes through
         * it.
         */
        @JvmStatic
        fun getLogger(): IGLogService = ModuleManager.getService(IGLogService::class.java)!!
    }

    /**
     * Becomes true after the first initBridge and never goes back to false.
     */
    @Volatile
    var bridgeReady = false
        private set

    /** initBridge 做出的其他 JS bridge 模块，页面打开时与 WebViewBridge 一起注册。 */
    val bridgeModules: MutableList<Any> = java.util.concurrent.CopyOnWriteArrayList()

    private val commands = ConcurrentHashMap<Int, ConcurrentHashMap<String, Command>>()
    private val errorCallbacks = ConcurrentHashMap<String, IWebViewErrorCallback>()

    @Volatile
    var userInfoContext: BsdkUserInfoContext? = null
        private set

    fun initBridge() {
        // Checked before the bridgeReady guard, so a later call can still pick up the logger if
        // the first call found none.
        if (logUtil == null) {
            logUtil = ModuleManager.getService(ISdkMonitorLogService::class.java)?.newModuleLogger(TAG)
        }
        if (bridgeReady) return
        for (name in BRIDGE_MODULE_NAMES) {
            try {
                // Needs an accessible no-argument constructor. Any other failure is logged and
                // that module is skipped.
                bridgeModules.add(Class.forName(name).getDeclaredConstructor().newInstance())
            } catch (e: ClassNotFoundException) {
                // 该模块未打包
            } catch (e: Throwable) {
                getLogger().e(TAG, "bridge module $name failed", e)
            }
        }
        // Set even when some modules failed, so the failed ones are not retried by a later call.
        bridgeReady = true
        getLogger().i(TAG, "initBridge: ${bridgeModules.size} other bridge modules")
    }

    override fun showWebView(context: Context, title: String?, url: String?) {
        showWebView(context, title, url, null)
    }

    override fun showWebView(context: Context, title: String?, url: String?, extras: Bundle?) {
        getLogger().i(TAG, "showWebView $url")
        start(context, MainByteWebActivity::class.java, title, url, extras, null, null)
    }

    override fun showWebViewWithCallback(activity: Activity, title: String?, url: String?, extras: Bundle?,
                                         headers: MutableMap<String, String>?, callback: IWebViewErrorCallback?) {
        getLogger().i(TAG, "showWebViewWithCallback $url")
        // Only this path checks the URL; showWebView passes a null or empty URL straight to the
        // page.
        if (url.isNullOrEmpty()) {
            callback?.onError(GSDKError(BaseByteWebActivity.ERROR_PAGE, "url is empty"))
            return
        }
        start(activity, CustomMainByteWebActivity::class.java, title, url, extras, headers, callback)
    }

    private fun start(context: Context, page: Class<out Activity>, title: String?, url: String?, extras: Bundle?,
                      headers: Map<String, String>?, callback: IWebViewErrorCallback?) {
        val intent = Intent(context, page)
        // Extras go in first, so the URL and title written afterwards override any keys of the
        // same name in them.
        extras?.let { intent.putExtras(it) }
        intent.putExtra(BaseByteWebActivity.EXTRA_URL, url)
        intent.putExtra(BaseByteWebActivity.EXTRA_TITLE, title)
        if (headers != null) {
            // Copied into a HashMap because putExtra needs a Serializable value, and a plain map
            // type does not guarantee one.
            intent.putExtra(BaseByteWebActivity.EXTRA_HEADERS, HashMap(headers))
        }
        if (callback != null) {
            // The callback object cannot travel in an intent, so only a random id does. The page
            // gets the callback back through takeErrorCallback, and an entry that no page takes
            // stays in the map.
            val id = UUID.randomUUID().toString()
            errorCallbacks[id] = callback
            intent.putExtra(BaseByteWebActivity.EXTRA_ERROR_CALLBACK, id)
        }
        if (context !is Activity) {
            // Starting an activity from a non-Activity context needs a new task, or Android
            // refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** 页面的错误回调（只取一次）。 */
    fun takeErrorCallback(id: String?): IWebViewErrorCallback? = id?.let { errorCallbacks.remove(it) }

    override fun registerCommand(type: Int, command: Command) {
        // A second command with the same type and name replaces the first one.
        commands.getOrPut(type) { ConcurrentHashMap() }[command.name()] = command
    }

    override fun handleWebAsyncAction(activity: Activity, type: Int, action: String, params: MutableMap<String, Any>?,
                                      callback: IWebAidlResultCallback) {
        // The type picks the map and the action names the command. A SyncCommand's return value
        // goes to onResult at once, while an AsyncCommand gets the callback and reports through it
        // itself. An unknown type or name ends in onError with ERROR_NO_COMMAND; for example, an
        // action registered under type 0 but called with type 1 fails this way.
        when (val command = commands[type]?.get(action)) {
            is SyncCommand -> callback.onResult(action, command.execute(activity, params))
            is AsyncCommand -> command.execute(activity, params, callback)
            else -> {
                getLogger().w(TAG, "no command $action of type $type")
                callback.onError(action, GSDKError(ERROR_NO_COMMAND, "no command $action"))
            }
        }
    }

    override fun setUserInfoContext(userInfoContext: BsdkUserInfoContext?) {
        this.userInfoContext = userInfoContext
    }

    /**
     * Answers 1 or 0 rather than a boolean. The cutout is read only on Android Q and later, where
     * getCutout exists. Without an app context or window manager it answers 0, and a display with
     * no cutout returns null here.
     */
    override fun isConcaveDevice(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return 0
        val manager = ModuleManager.appContext?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return 0
        @Suppress("DEPRECATION")
        return if (manager.defaultDisplay?.cutout != null) 1 else 0
    }
}
