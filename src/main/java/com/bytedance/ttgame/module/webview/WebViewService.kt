package com.bytedance.ttgame.module.webview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCallback
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.module.webview.api.aidl.AsyncCommand
import com.bytedance.ttgame.module.webview.api.aidl.Command
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * The commands that the SDK's web pages call by name (registerCommand, handleWebAsyncAction), as
 * the real-name page's bridge (RealNameBridgeModule) uses them: the page and the command run in
 * the app's one process here, so a command is found and run directly. The SDK's own web page
 * activity (MainByteWebActivity) is not in this build, so showWebView opens no page.
 */
class WebViewService : IWebViewService {

    companion object {
        const val TAG = "WebViewService"
    }

    /** Commands by type (0 sync, 1 async), then by name. */
    private val commands = ConcurrentHashMap<Int, ConcurrentHashMap<String, Command>>()

    private var userInfoContext: BsdkUserInfoContext? = null

    override fun registerCommand(type: Int, command: Command) {
        commands.getOrPut(type) { ConcurrentHashMap() }[command.name()] = command
    }

    override fun handleWebAsyncAction(activity: Activity?, type: Int, action: String, params: Map<String, Any>?, callback: IWebAidlResultCallback) {
        val command = commands[type]?.get(action)
        if (command is AsyncCommand) {
            command.execute(activity, params ?: HashMap<String, Any>(), callback)
        } else {
            Timber.tag(TAG).w("no async command %s", action)
            callback.onError(action, GSDKError(-1, "no command $action"))
        }
    }

    override fun setUserInfoContext(userInfoContext: BsdkUserInfoContext?) {
        this.userInfoContext = userInfoContext
    }

    override fun showWebView(context: Context?, title: String?, url: String?) {
        Timber.tag(TAG).w("no web page activity in this build: %s", url)
    }

    override fun showWebView(context: Context?, title: String?, url: String?, extras: Bundle?) {
        Timber.tag(TAG).w("no web page activity in this build: %s", url)
    }

    override fun showWebViewWithCallback(activity: Activity?, title: String?, url: String?, extras: Bundle?,
                                         headers: Map<String, String>?, callback: IWebViewErrorCallback?) {
        Timber.tag(TAG).w("no web page activity in this build: %s", url)
        callback?.onError(GSDKError(-1, "no web page activity"))
    }

    override fun isConcaveDevice(): Int = 0
}
