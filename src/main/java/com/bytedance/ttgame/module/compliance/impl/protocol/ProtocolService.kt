/*
 * Implements the protocol service: it opens the agreement dialog, reports a one-shot update flag,
 * and fetches the agreement and policy URLs. openProtocolPanel registers this object on the
 * default EventBus and stores the panel callback. It then builds a Bundle from getProtocolData,
 * adjusted by the launching intent's protocol_from extra, and posts a PanelOpener to the UI
 * thread. onEvent consumes the stored callback when a type-4 ProtocolManageEvent arrives.
 * protocolAddress reads cached cloud values if the cloud request already succeeded; otherwise it
 * starts loadCloudInfo with an AddressCallbackAdapter.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo
import com.bytedance.ttgame.sdk.module.core.internal.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

class ProtocolService : IProtocolService {


    /**
     * Every interface method calls onApiEnter on entry and onApiExit before each return. Both
     * calls pass matching module, interface, class, method, parameter-type and return-type
     * strings.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * These are the values of the intent's protocol_from extra. A missing extra reads as 0 and is
     * therefore handled like DEFAULT.
     */
    private var DEFAULT = 0 //没页面跳转，默认页
    private val GAME = 1 //游戏页面跳转
    private val USERCENTER = 2 //个人中心页面跳转

    /**
     * Holds at most one panel callback. Each openProtocolPanel call replaces it, and onEvent
     * clears it after the first type-4 event, so later close events are ignored until the panel is
     * opened again.
     */
    private var closeOpenPanelCallback: IProtocolPanelCallback? = null


    /**
     * Receives ProtocolManageEvent from EventBus only after openProtocolPanel has registered this
     * object. This class does not unregister it.
     */
    @Subscribe
    fun onEvent(event: ProtocolManageEvent?) {
        if (event == null) return

        // Only event type 4 is handled. Within it, the callback is invoked only for result code
        // 19. Any other code, such as 0, clears the callback without calling it.
        if (event.eventType == 4) {
            if (closeOpenPanelCallback == null) return
            Log.e("protocol", "onEvent: " + event.result.code + " ")
            // 19: the panel was closed by the user
            if (event.result.code == 19) {
                if (closeOpenPanelCallback != null) {
                    closeOpenPanelCallback?.OnPanelClosedByUser()
                }
            }
            closeOpenPanelCallback = null
        }
    }

    override fun openProtocolPanel(activity: Activity?, closeOpenPanelCallback: IProtocolPanelCallback?) {
        moduleApiMonitor.onApiEnter(
            "compliance:impl:protocol",
            IProtocolService::class.java.name,
            ProtocolService::class.java.name,
            "openProtocolPanel",
            arrayOf("android.app.Activity",IProtocolPanelCallback::class.java.name),
            "void"
        )

        // The isRegistered check keeps repeated calls from registering this object twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The parameter shares the field's name, so "this." is needed to store it. It is stored
        // before the dialog is posted. A null argument clears any earlier callback.
        this.closeOpenPanelCallback = closeOpenPanelCallback
        val intent = activity?.intent

        val bundle = Bundle()
        // This is the default list. It is null when no app context or resources are available, and
        // the GAME branch may replace it.
        bundle.putSerializable("protocol_info", getProtocolData() as Serializable?)
        // Case trace: extra 1 (GAME) uses the intent's protocol_info when present and sets both
        // panel flags. Extra 2 (USERCENTER) keeps the default list and sets the usercenter flag
        // plus SEND_EVENT_AGREEMENT to 1. Another non-zero value, such as 3, adds no flags. A null
        // intent or extra 0 takes the else branch, which sets the same flags as GAME.
        if (intent != null && intent.getIntExtra("protocol_from", 0) != DEFAULT) { //非默认页跳转
            if (intent.getIntExtra("protocol_from", 0) == GAME) {
                if (intent.getSerializableExtra("protocol_info") != null) {
                    bundle.putSerializable("protocol_info", intent.getSerializableExtra("protocol_info"))
                }
                bundle.putBoolean("is_open_protocol_panel", true)
                bundle.putBoolean("protocol_from_game", true)
                Log.e("ProtocolService", "openProtocolPanel: PROTOCOL_FROM_GAME")
            } else if (intent.getIntExtra("protocol_from", 0) == USERCENTER) {
                bundle.putBoolean("protocol_from_usercenter", true)
                bundle.putInt(Constants.SEND_EVENT_AGREEMENT, 1)
                Log.e("ProtocolService", "openProtocolPanel: PROTOCOL_FROM_USERCENTER")
            }
        } else {
            bundle.putBoolean("is_open_protocol_panel", true)
            bundle.putBoolean("protocol_from_game", true)
            Log.e("ProtocolService", "openProtocolPanel: PROTOCOL_DEFAULT")
        }
        // With a null activity nothing is posted. The callback stays stored, and the monitor exit
        // is still recorded.
        activity?.runOnUiThread(PanelOpener(activity, bundle))

        moduleApiMonitor.onApiExit(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "openProtocolPanel",
                arrayOf("android.app.Activity",IProtocolPanelCallback::class.java.name),
                "void"
        )
    }

    /**
     * Delegates with a null callback, so this overload also clears any callback stored by an
     * earlier call. The monitor records both this call and the nested one.
     */
    override fun openProtocolPanel(activity: Activity?) {
        moduleApiMonitor.onApiEnter(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "openProtocolPanel",
                arrayOf("android.app.Activity"),
                "void"
        )

        openProtocolPanel(activity, null)

        moduleApiMonitor.onApiExit(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "openProtocolPanel",
                arrayOf("android.app.Activity"),
                "void"
        )
    }

    /**
     * Builds a two-entry list, user agreement first and privacy policy second. Each entry pairs a
     * localized title from app resources with a URL from the cloud service. Returns null when the
     * app context or its resources are null. The main internal service and, past that check, the
     * cloud service must be registered, since both are unwrapped with !!.
     */
    fun getProtocolData(): ArrayList<ProtocolInfo>? {
        val cloudService = ModuleManager.getService(ICloudService::class.java)

        if (ModuleManager.getService(IMainInternalService::class.java)!!.appContext != null
                && ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources != null) {
            val protocolInfoUser = ProtocolInfo()
            protocolInfoUser.protocolTitle = ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_account_user_center_user_agreement)
            protocolInfoUser.protocolUrl = cloudService!!.userProtocolUrl()
            val protocolInfoPrivate = ProtocolInfo()
            protocolInfoPrivate.protocolTitle = ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_account_user_center_privacy_policy)
            protocolInfoPrivate.protocolUrl = cloudService.privatePolicyUrl()
            val protocolInfo = ArrayList<ProtocolInfo>()
            protocolInfo.add(protocolInfoUser)
            protocolInfo.add(protocolInfoPrivate)
            Log.e("ProtocolService", "getProtocolData,protocolInfoUser : " + protocolInfoUser + " protocolInfoPrivate : " + protocolInfoPrivate)
            return protocolInfo
        }
        Log.e("ProtocolService", "getProtocolData : null")
        return null
    }

    /**
     * Reads the updateProtocolTag flag and writes false back when it was true, so a true value is
     * reported only once. For example, two calls after the flag is set return true, then false.
     */
    override fun checkProtocolVersion(): Boolean {
        moduleApiMonitor.onApiEnter(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "checkProtocolVersion",
                arrayOf(),
                "boolean"
        )

        val updateProtocolTag = SpUtil.getSharedPreferences("updateProtocolTag", ModuleManager.getService(IMainInternalService::class.java)!!.appContext, false)
        Log.e("ProtocolService", "checkProtocolVersion: $updateProtocolTag")
        if (updateProtocolTag) {
            SpUtil.setSharedPreferences("updateProtocolTag", false, ModuleManager.getService(IMainInternalService::class.java)!!.appContext)
        }

        moduleApiMonitor.onApiExit(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "checkProtocolVersion",
                arrayOf(),
                "boolean"
        )

        return updateProtocolTag

    }

    /**
     * Delivers the URLs to callback on the activity's UI thread. When the cloud request has not
     * succeeded yet, loading starts and this method returns before the callback runs. The cached
     * path needs a non-null activity.
     */
    override fun protocolAddress(activity: Activity?, callback: ICallback<ProtocolAddressData?>?) { //首先请求cloud的数据
        moduleApiMonitor.onApiEnter(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "protocolAddress",
                arrayOf("android.app.Activity",ICallback::class.java.name),
                "void"
        )

        val cloudService = ModuleManager.getService(ICloudService::class.java)!!
        if (cloudService.isRequestSuccess) {
            val message = ProtocolAddressData()
            val protocolUrl = cloudService.fetchValue("protocol_url")
            // The callback still receives onSuccess, carrying the ProtocolAddressData from its
            // no-argument constructor with no URL set here.
            if (protocolUrl == null) {
                // a missing value ends the call here, before the cast below
                activity!!.runOnUiThread(SuccessNotifier(callback, message))
                // Early returns record the monitor exit themselves, because they skip the shared
                // exit at the end.
                moduleApiMonitor.onApiExit(
                        "compliance:impl:protocol",
                        IProtocolService::class.java.name,
                        ProtocolService::class.java.name,
                        "protocolAddress",
                        arrayOf("android.app.Activity",ICallback::class.java.name),
                        "void"
                )
                return
            }
            // The fetched value must be a String, because the cast fails for any other type.
            message.userAgreementUrl = protocolUrl as String
            val policyUrl = cloudService.fetchValue("policy_url")
            // By this point userAgreementUrl is set, so an early return delivers a message with
            // only that field filled.
            if (policyUrl == null) {
                // a missing value ends the call here, before the cast below
                activity!!.runOnUiThread(SuccessNotifier(callback, message))
                moduleApiMonitor.onApiExit(
                        "compliance:impl:protocol",
                        IProtocolService::class.java.name,
                        ProtocolService::class.java.name,
                        "protocolAddress",
                        arrayOf("android.app.Activity",ICallback::class.java.name),
                        "void"
                )
                return
            }
            message.privacyPolicy = policyUrl as String
            Log.e("ProtocolService", "protocol: $message")
            // Both URLs are set here: protocol_url as userAgreementUrl and policy_url as
            // privacyPolicy.
            activity!!.runOnUiThread(SuccessNotifier(callback, message))
        } else {
            // The cloud data is not loaded yet. The adapter answers later, on both success and
            // failure, from whatever data loadCloudInfo hands it.
            cloudService.loadCloudInfo(AddressCallbackAdapter(activity, callback))
        }

        moduleApiMonitor.onApiExit(
                "compliance:impl:protocol",
                IProtocolService::class.java.name,
                ProtocolService::class.java.name,
                "protocolAddress",
                arrayOf("android.app.Activity",ICallback::class.java.name),
                "void"
        )
    }
}
