/*
 * Exposes core SDK facilities to other modules through one service object. Most calls go to the
 * ICoreInternalService fetched from ModuleManager on each call. Language, logging, emulator
 * detection, location, permission and debug-flag calls go to their own helpers, and the web and
 * logging factories build fresh objects. Every method brackets its work with
 * moduleApiMonitor.onApiEnter before and onApiExit after, passing the module tag, interface name,
 * class name, method name, parameter type names and return type name. Value-returning methods call
 * onApiExit inside also, so the exit is recorded after the result is computed but before it is
 * returned. If a delegate throws, onApiExit is not reached for that call.
 */
package com.bytedance.ttgame.main.internal

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.channel.PermissionController
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.LogManager
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.loccom.impl.LocationCommon
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import gsdk.impl.main.DEFAULT.EmulatorDetector
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/**
 * Holds no state beyond the monitor. The core service is looked up through ModuleManager again on
 * every call rather than kept in a field, so each method sees whatever is registered at the moment
 * it runs.
 */
class MainInternalService : IMainInternalService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The !! turns a missing ICoreInternalService registration into a NullPointerException here,
     * before onApiExit runs. setDebug calls this method too, so that call logs its own enter and
     * exit pair nested inside setDebug's pair.
     */
    override fun getAppContext(): Context {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getAppContext", arrayOf(), "android.content.Context")
        // also hands the context back unchanged while it records the exit, so the caller gets
        // exactly the core service's value.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getAppContext().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getAppContext", arrayOf(), "android.content.Context")
        }
    }


    /**
     * The result stays nullable: a null from the core service reaches the caller as is, and the
     * exit record is written either way.
     */
    override fun getDeviceId(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getDeviceId", arrayOf(), "java.lang.String")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getDeviceId().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getDeviceId", arrayOf(), "java.lang.String")
        }
    }

    override fun getInstallId(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getInstallId", arrayOf(), "java.lang.String")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getInstallId().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getInstallId", arrayOf(), "java.lang.String")
        }
    }

    /**
     * The context argument, null included, is handed to the core service unchanged, while this
     * method's own return type is a non-null String.
     */
    override fun getPangoLinkChannel(context: Context?): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getPangoLinkChannel", arrayOf("android.content.Context"), "java.lang.String")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getPangoLinkChannel(context).also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getPangoLinkChannel", arrayOf("android.content.Context"), "java.lang.String")
        }
    }

    /**
     * The result arrives through the callback, not a return value. onApiExit marks only the return
     * of detect, and whether the callback has fired by then depends on EmulatorDetector.
     */
    override fun isEmulator(callback: ICallback<EmulatorResult>?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "isEmulator", arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        EmulatorDetector.getInstance().detect(callback)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "isEmulator", arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    /**
     * Same forward-and-bracket shape as getAppContext: the config object comes straight from the
     * core service, and a missing service throws at the !!.
     */
    override fun getSdkConfig(): SdkConfig {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getSdkConfig", arrayOf(), "com.bytedance.ttgame.core.SdkConfig")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getSdkConfig().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getSdkConfig", arrayOf(), "com.bytedance.ttgame.core.SdkConfig")
        }
    }

    /**
     * The monitor records the return type as the raw java.util.Map name, without the String and
     * Any type arguments, since generic types are erased on the JVM.
     */
    override fun getChannelConfig(): Map<String, Any> {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getChannelConfig", arrayOf(), "java.util.Map")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getChannelConfig().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getChannelConfig", arrayOf(), "java.util.Map")
        }
    }

    /**
     * Both sendLog overloads report the same method name to the monitor, so the parameter-type
     * array is the only thing that tells this two-argument call apart from the three-argument one.
     */
    override fun sendLog(event: String, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendLog", arrayOf("java.lang.String", "org.json.JSONObject"), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.sendLog(event, obj)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendLog", arrayOf("java.lang.String", "org.json.JSONObject"), "void")
    }

    /**
     * The flag is forwarded untouched, and its effect is decided by the core service's own
     * sendLog. Here event may be null, unlike in the two-argument overload.
     */
    override fun sendLog(flag: Boolean, event: String?, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendLog", arrayOf("boolean", "java.lang.String", "org.json.JSONObject"), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.sendLog(flag, event, obj)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendLog", arrayOf("boolean", "java.lang.String", "org.json.JSONObject"), "void")
    }

    /**
     * Forwards to the core service with the same event and payload; obj may be null.
     */
    override fun monitorCommonLog(event: String, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "monitorCommonLog", arrayOf("java.lang.String", "org.json.JSONObject"), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.monitorCommonLog(event, obj)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "monitorCommonLog", arrayOf("java.lang.String", "org.json.JSONObject"), "void")
    }

    /**
     * The three JSON objects are passed on in the order they arrive, obj1, obj, obj2, and any of
     * them, as well as event, may be null.
     */
    override fun monitorEvent(event: String?, obj1: JSONObject?, obj: JSONObject?, obj2: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "monitorEvent", arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.monitorEvent(event, obj1, obj, obj2)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "monitorEvent", arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"), "void")
    }

    /**
     * Plain pass-through of the core service's environment string, bracketed by the monitor.
     */
    override fun getEnv(): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getEnv", arrayOf(), "java.lang.String")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getEnv().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getEnv", arrayOf(), "java.lang.String")
        }
    }

    /**
     * Goes to LogManager in this module rather than to the core service. The monitor names the
     * nested enum by its JVM binary name, IMainInternalService$LogLevel, with $ escaped inside the
     * Kotlin string.
     */
    override fun alog(level: IMainInternalService.LogLevel, tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "alog", arrayOf("com.bytedance.ttgame.main.internal.IMainInternalService\$LogLevel", "java.lang.String", "java.lang.String"), "void")
        LogManager.log(level, tag, msg)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "alog", arrayOf("com.bytedance.ttgame.main.internal.IMainInternalService\$LogLevel", "java.lang.String", "java.lang.String"), "void")
    }

    /**
     * Answered by LanguageManager, which is referenced by its full package name because it is not
     * imported.
     */
    override fun getCurrentLanguage(): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getCurrentLanguage", arrayOf(), "java.lang.String")
        return com.bytedance.ttgame.main.internal.language.LanguageManager.getCurrentLanguage().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getCurrentLanguage", arrayOf(), "java.lang.String")
        }
    }

    /**
     * A null context is accepted and handed to LanguageManager as is. The method's own declared
     * return type is a non-null Context.
     */
    override fun changeContextLocale(context: Context?): Context {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "changeContextLocale", arrayOf("android.content.Context"), "android.content.Context")
        return com.bytedance.ttgame.main.internal.language.LanguageManager.changeContextLocale(context)
                .also {
                    moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "changeContextLocale", arrayOf("android.content.Context"), "android.content.Context")
                }
    }

    /**
     * Takes no arguments and returns nothing; the core service decides which headers are updated.
     */
    override fun appLogUpdateCustomHeaders() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "appLogUpdateCustomHeaders", arrayOf(), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.appLogUpdateCustomHeaders()
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "appLogUpdateCustomHeaders", arrayOf(), "void")
    }

    /**
     * Each call builds a new WebSettingsProvider, so no settings object is shared between web
     * views. Its toSetting does the actual configuration.
     */
    override fun generateWebSettings(): IAgentWebSettings<*> {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "generateWebSettings", arrayOf(), "com.just.agentweb.IAgentWebSettings")
        return WebSettingsProvider().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "generateWebSettings", arrayOf(), "com.just.agentweb.IAgentWebSettings")
        }
    }

    /**
     * Each call returns a new SslErrorWebViewClient, whose SSL-error dialog is wired to
     * SslProceedListener and SslCancelListener.
     */
    override fun newSslWebViewClient(): WebViewClient {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "newSslWebViewClient", arrayOf(), "com.just.agentweb.WebViewClient")
        return SslErrorWebViewClient().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "newSslWebViewClient", arrayOf(), "com.just.agentweb.WebViewClient")
        }
    }

    /**
     * Builds a fresh tree on each call. Planting it in Timber is left to the caller, as nothing
     * here does so.
     */
    override fun newThreadAwareDebugTree(): Timber.DebugTree {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "newThreadAwareDebugTree", arrayOf(), "timber.log.Timber\$DebugTree")
        return ThreadAwareDebugTree().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "newThreadAwareDebugTree", arrayOf(), "timber.log.Timber\$DebugTree")
        }
    }

    /**
     * type is passed through unchecked. Which values are accepted, and what happens with any other
     * value, is up to the core service.
     */
    override fun getExecutor(type:Int):ExecutorService {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getExecutor", arrayOf("int"), "java.util.concurrent.ExecutorService")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getExecutor(type).also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getExecutor", arrayOf("int"), "java.util.concurrent.ExecutorService")
        }
    }

    /**
     * Forwards to the core service; the same !! lookup rule as the other delegating methods
     * applies.
     */
    override fun getScheduledExecutor(): ScheduledExecutorService {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getScheduledExecutor", arrayOf(), "java.util.concurrent.ScheduledExecutorService")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getScheduledExecutor().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getScheduledExecutor", arrayOf(), "java.util.concurrent.ScheduledExecutorService")
        }
    }

    /**
     * The flag is read from the core service, while setDebug below writes through DebugFlagManager
     * instead.
     */
    override fun isDebug(): Boolean {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "isDebug", arrayOf(), "boolean")
        return ModuleManager.getService(ICoreInternalService::class.java)!!.isDebug().also {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "isDebug", arrayOf(), "boolean")
        }
    }

    /**
     * true calls startDebug and false calls stopDebug, each with the application context.
     * getAppContext is called through this, so its monitor records appear nested between this
     * method's enter and exit.
     */
    override fun setDebug(debug: Boolean) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "setDebug", arrayOf("boolean"), "void")
        if(debug){
            DebugFlagManager.get().startDebug(this.getAppContext())
        }else{
            DebugFlagManager.get().stopDebug(this.getAppContext())
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "setDebug", arrayOf("boolean"), "void")
    }

    /**
     * The map may be null and is forwarded as is, along with the interface name.
     */
    override fun sendItfStatistics(interfaceName: String, map: Map<String, Any>?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendItfStatistics", arrayOf("java.lang.String", "java.util.Map"), "void")
        ModuleManager.getService(ICoreInternalService::class.java)!!.sendItfStatistics(interfaceName, map)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendItfStatistics", arrayOf("java.lang.String", "java.util.Map"), "void")
    }

    /**
     * Answered by LocationCommon rather than the core service.
     */
    override fun geoNameIdWhiteList(): Boolean {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "geoNameIdWhiteList", arrayOf(), "boolean")
       return LocationCommon.geoNameIdWhiteList()
           .also {
               moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "geoNameIdWhiteList", arrayOf(), "boolean")
           }
    }


    /**
     * Hands all three arguments, any of which may be null, to
     * PermissionController.checkPermission. Any result goes through listener, not a return value,
     * so onApiExit marks only the return of that call.
     */
    override fun requestPermission(activity: Activity?, permissions: Array<out String>?, listener: IPermissionReqListener?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "requestPermission", arrayOf("android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"), "void")
        PermissionController.checkPermission(activity,permissions,listener)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "requestPermission", arrayOf("android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"), "void")
    }

    /**
     * The arguments have the shape of Activity.onRequestPermissionsResult and are handed to
     * PermissionController unchanged. permissions and grantResults are non-null here; only
     * activity may be null.
     */
    override fun dispatchPermissionResult(activity: Activity?, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "dispatchPermissionResult", arrayOf("android.app.Activity", "int", "java.lang.String[]", "int[]"), "void")
        PermissionController.dispatchPermissionResult(activity,requestCode,permissions,grantResults)
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "dispatchPermissionResult", arrayOf("android.app.Activity", "int", "java.lang.String[]", "int[]"), "void")
    }
}
