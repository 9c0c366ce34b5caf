/*
 * Implements ICloudService as a thin layer over a CloudManager instance that is fetched lazily
 * from CloudManager.getInstance(). Every method first offers PatchProxy the chance to answer
 * instead, then reports entry to ModuleApiMonitor, calls ensureInit, delegates to the manager and
 * reports exit. fetchValue turns string keys into calls on specific manager getters or config
 * fields. isHideLoginWay lets only some login ways reach the manager. Callers need no fixed call
 * order, because each method runs ensureInit itself; init just does it up front.
 */
package com.bytedance.ttgame.module.cloud

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback
import com.bytedance.ttgame.module.cloud.api.RequestState
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import gsdk.impl.main.DEFAULT.CloudManager

class CloudService : ICloudService {

    companion object{

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the manager that every method delegates to. It is public and mutable, so a value set
     * from outside is kept: ensureInit only fills it while it is still null.
     */
    var cloudManager: CloudManager? = null

    /**
     * One monitor per service instance. Every public method except ensureInit calls onApiEnter and
     * onApiExit on it with the same module tag, interface name and class name, plus that method's
     * name, parameter type names and return type name.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Sets up the manager eagerly. Skipping it is harmless, because every other method also calls
     * ensureInit before it touches cloudManager.
     */
    override fun init() {
        // If PatchProxy returns a non-null result, the method returns at once, so neither the
        // monitor calls nor ensureInit run.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "e2dc7c94b94056cd14c8ee4780aa76e4") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "init", arrayOf(), "void")
        ensureInit()
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "init", arrayOf(), "void")
    }

    /**
     * Lazy setup that the `cloudManager!!` in every other method relies on. After it runs once,
     * later calls do not call getInstance again. If getInstance returned null, the field would
     * stay null and the next `!!` would throw a NullPointerException.
     */
    private fun ensureInit() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "4cb1a874d76520028132aa5f237ea9be") != null) {
            return
        }
        if (cloudManager == null) {
            this.cloudManager = CloudManager.getInstance()
        }
    }

    override fun fetchValue(key: String?): Any? {
        // For methods with a return value, a non-null PatchProxyResult supplies the value through
        // its result field. The methods with a Boolean, String or RequestState return type cast it
        // to that type.
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, "31d23e8c37d391f368a0db8eb057970c")
        if (result != null) {
            return result.result
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", arrayOf("java.lang.String"), "")
        ensureInit()
        // The key is matched exactly and is case-sensitive. Each branch returns whatever type that
        // getter produces, which is why the return type is Any?. For example, "age_limit" gives
        // getAgeLimit(), while "Age_Limit", an unknown key or a null key all fall through to else.
        return cloudManager!!.let {
            when (key) {
                "gate_type" -> {
                    it.getGateType()
                }

                "gate_cd" -> {
                    it.getGateCd()
                }

                "little_helper" -> {
                    it.getLittleHelper()
                }

                "bind_limit" -> {
                    it.getBindLimit()
                }

                "multi_bind_status" -> {
                    it.getMultiBindStatus()
                }

                "pass_emulator" -> {
                    it.getPassEmulator()
                }

                "pass_emulator_payment" -> {
                    it.getPassEmulatorPayment()
                }

                "display_visitor" -> {
                    it.getDisplayVisitor()
                }

                "unlimited_visitor_status" -> {
                    it.getUnlimitedVisitorStatus()
                }

                "login_list" -> {
                    it.getLoginList()
                }

                "is_can_unbind" -> {
                    it.isCanUnbind()
                }

                "identity_type" -> {
                    it.getIdentityType()
                }

                "identity_is_can_skip" -> {
                    it.isIdentityCanSkip()
                }

                "identity_verify_type" -> {
                    it.getIdentityVerifyType()
                }

                "protocol_check" -> {
                    it.getProtocolCheck()
                }

                "protocol_url" -> {
                    it.userProtocolUrl()
                }

                "policy_url" -> {
                    it.privatePolicyUrl()
                }

                "zb_protocol_url" -> {
                    it.getZbProtocolUrl()
                }

                "display_visitor_conf" -> {
                    it.getDisplayVisitorConf()
                }

                "logo_url" -> {
                    it.getLogoUrl()
                }

                "one_key_conf" -> {
                    it.getOneKeyConf()
                }

                "hide_login_way" -> {
                    // "hide_login_way", "to_resolve_domains" and "game_net_quality_report" have no
                    // getter of their own. They are read as fields on the object that getConfig()
                    // returns.
                    it.getConfig().hide_login_way
                }

                "age_limit" -> {
                    it.getAgeLimit()
                }

                "to_resolve_domains" -> {
                    it.getConfig().to_resolve_domains
                }

                "game_net_quality_report" -> {
                    it.getConfig().game_net_quality_report
                }

                else -> {
                    "0"
                }
            }
        }.apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", arrayOf("java.lang.String"), "")
        }
    }

    /**
     * Forwards to the manager's isRequestSuccess and wraps the call with the monitor's enter and
     * exit reports.
     */
    override fun isRequestSuccess(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "cef298a26ae97519241fe79cc0889d67")
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isRequestSuccess", arrayOf(), "boolean")
        ensureInit()
        return cloudManager!!.isRequestSuccess().apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isRequestSuccess", arrayOf(), "boolean")
        }
    }

    /**
     * The key, possibly null, goes to the manager unchanged, and the manager's RequestState comes
     * back as is. This class does not check or map the key.
     */
    override fun getRequestState(key: String?): RequestState {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, "c8d5e49b842e20892c24312cc839da5e")
        if (result != null) {
            return result.result as RequestState
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getRequestState", arrayOf("java.lang.String"), "com.bytedance.ttgame.module.cloud.api.RequestState")
        ensureInit()
        return cloudManager!!.getRequestState(key).apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getRequestState", arrayOf("java.lang.String"), "com.bytedance.ttgame.module.cloud.api.RequestState")
        }
    }

    /**
     * Overload that starts a load tagged with a source string. It returns once the manager's
     * loadCloudInfo returns, then reports exit.
     */
    override fun loadCloudInfo(source: String) {
        if (PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, "00c7cff6ecd0cb16b615804b988e0210") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", arrayOf("java.lang.String"), "void")
        ensureInit()
        cloudManager!!.loadCloudInfo(source)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", arrayOf("java.lang.String"), "void")
    }

    /**
     * Overload that hands a callback, possibly null, straight to the manager. Any
     * ProtocolAddressData result reaches the caller through that callback, not through this
     * method.
     */
    override fun loadCloudInfo(callback: ICloudServiceCallback<ProtocolAddressData>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "d468c048e768094c418bd05c34e5641e") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", arrayOf("com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"), "void")
        ensureInit()
        cloudManager!!.loadCloudInfo(callback)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", arrayOf("com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"), "void")
    }

    override fun setHasByteHistoryAccount(hasByteHistoryAccount: Boolean) {
        // The Boolean is packed as a Byte, 1 for true and 0 for false, in the argument array
        // passed to PatchProxy. For example, true becomes (1).toByte().
        if (PatchProxy.proxy(arrayOf<Any>((if (hasByteHistoryAccount) 1 else 0).toByte()), this, changeQuickRedirect, false, "387425dbe55cb433f1ad9605f9ae6c50") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "setHasByteHistoryAccount", arrayOf("boolean"), "void")
        ensureInit()
        // The manager's setter returns Unit. apply still runs the exit report, and the method
        // returns that Unit.
        return cloudManager!!.setHasByteHistoryAccount(hasByteHistoryAccount).apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "setHasByteHistoryAccount", arrayOf("boolean"), "void")
        }
    }

    /**
     * Reads the flag from the manager's hasByteHistoryAccount(), not from any state in this class,
     * so a value set through setHasByteHistoryAccount is seen only if the manager keeps it.
     */
    override fun getHasByteHistoryAccount(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "a428e9129df050bb4464e2bf3aaad357")
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getHasByteHistoryAccount", arrayOf(), "boolean")
        ensureInit()
        return cloudManager!!.hasByteHistoryAccount().apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getHasByteHistoryAccount", arrayOf(), "boolean")
        }
    }

    /**
     * Same URL as fetchValue("protocol_url") returns, but typed as String, and with its own
     * PatchProxy check and monitor reports.
     */
    override fun userProtocolUrl(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "7e0465145f57726c8c7c779d935d2222")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "userProtocolUrl", arrayOf(), "java.lang.String")
        ensureInit()
        return cloudManager!!.userProtocolUrl().apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "userProtocolUrl", arrayOf(), "java.lang.String")
        }
    }

    /**
     * Same URL as fetchValue("policy_url") returns, typed as String, with its own PatchProxy check
     * and monitor reports.
     */
    override fun privatePolicyUrl(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "74b6e5be982c48a5b1f6d76cc79ecba4")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "privatePolicyUrl", arrayOf(), "java.lang.String")
        ensureInit()
        return cloudManager!!.privatePolicyUrl().apply {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "privatePolicyUrl", arrayOf(), "java.lang.String")
        }
    }

    /**
     * Unlike fetchValue("hide_login_way"), which returns the raw config field, this answers yes or
     * no for a single numeric login way.
     */
    override fun isHideLoginWay(way: Int): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(way), this, changeQuickRedirect, false, "a738816a1e8b918715532df842cf0741")
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isHideLoginWay", arrayOf("int"), "boolean")
        ensureInit()
        // only these login ways are looked up in the cloud config, all others are never hidden
        return when (way) {
            // For example, way 13 is passed to cloudManager.isHideLoginWay(13). Way 5 returns
            // false without calling the manager, so a config entry for it has no effect here. To
            // let a new way be hidden, add it to this list.
            3, 4, 13, 14, 16 -> {
                cloudManager!!.isHideLoginWay(way)
            }

            else -> false
        }.apply {
            // The exit report runs for both the delegated and the default-false branch, because
            // apply is attached to the whole when expression.
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isHideLoginWay", arrayOf("int"), "boolean")
        }
    }

}
